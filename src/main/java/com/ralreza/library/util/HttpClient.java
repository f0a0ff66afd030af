/*
 * Runs each request on a pooled background thread. It builds the url from the base url, the path
 * and the encoded parameters, then sends it with the given method. A 2xx body is parsed with the
 * protobuf parser, and the result or the caught exception is posted back through a main-thread
 * handler. get and post differ only in the method string, and both put the parameters in the
 * query, never in a body.
 */
package com.ralreza.library.util;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Calls the API server: a path under the base url with query parameters, answered by a protobuf
 * message. The callback runs on the main thread with the message, or with the error; a reply
 * other than 2xx is an IOException carrying the server's message.
 */
public class HttpClient {
    private final String baseUrl;
    /**
     * A cached pool makes a new thread when none is idle, so concurrent requests run in parallel
     * and their callbacks may arrive in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the UI thread, where views may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public <T> void get(String path, Map<String, ?> params, Parser<T> parser, BiConsumer<T, Exception> callback) {
        request("GET", path, params, parser, callback);
    }

    public <T> void post(String path, Map<String, ?> params, Parser<T> parser, BiConsumer<T, Exception> callback) {
        request("POST", path, params, parser, callback);
    }

    private <T> void request(String method, String path, Map<String, ?> params, Parser<T> parser, BiConsumer<T, Exception> callback) {
        executor.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                StringBuilder url = new StringBuilder(baseUrl).append(path);
                // The first parameter starts the query with '?' and later ones join with '&':
                // {item_id=7} on "read/task" gives "read/task?item_id=7".
                char separator = '?';
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    separator = '&';
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                connection.setRequestMethod(method);
                // Integer division keeps only the hundreds digit: 200 and 204 pass, while 304 or
                // 404 give 3 or 4 and throw.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException(read(connection.getErrorStream()));
                }
                try (InputStream in = connection.getInputStream()) {
                    result = parser.parseFrom(in);
                }
            } catch (Exception e) {
                error = e;
            }
            T finalResult = result;
            Exception finalError = error;
            mainHandler.post(() -> callback.accept(finalResult, finalError));
        });
    }

    /**
     * The \\A delimiter matches only at the start of input, so the first next() returns the whole
     * text; a null stream or one with no text gives an empty message.
     */
    private static String read(InputStream in) {
        if (in == null) {
            return "";
        }
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
