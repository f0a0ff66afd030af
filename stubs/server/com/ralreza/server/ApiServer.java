// Stand-in for the app's API server (not available here): a small HTTP server on this machine, at the
// app's api_base_url setting, holding the user info, income summary, share actions and reading tasks
// it is given. It answers protobuf messages, or an error status with a plain-text message:
//   GET  /user/info, /income/summary     what it holds (404 when it holds none)
//   GET  /share?target=T                 the share actions for target T, the invite code filled in
//   GET  /read/task?item_id=N            the reading task of item N
//   POST /read/submit?task_id=N          credits the task's reward to the account once (409 after)
package com.ralreza.server;

import com.google.protobuf.MessageLite;
import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.IncomeSummary;
import com.ralreza.prototype.data.proto.ReadTaskProto.ReadingTask;
import com.ralreza.prototype.data.proto.ReadTaskProto.SubmitTaskResponse;
import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareBar;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {
    public volatile UserInfo userInfo;
    public volatile IncomeSummary summary;
    public final List<ShareAction> shareActions = new ArrayList<>();
    /** by reading item id */
    public final Map<Integer, ReadingTask> tasks = new HashMap<>();
    private final Set<Integer> submitted = new HashSet<>();
    private final HttpServer server;

    public ApiServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        MessageLite reply = null;
        int status = 404;
        String error = "not found";
        switch (exchange.getRequestURI().getPath()) {
            case "/user/info":
                reply = userInfo;
                error = "no user info";
                break;
            case "/income/summary":
                reply = summary;
                error = "no income summary";
                break;
            case "/share":
                if (userInfo != null) {
                    String code = String.valueOf(userInfo.getAccount().getInviteCode());
                    ShareBar.Builder bar = ShareBar.newBuilder();
                    for (ShareAction action : shareActions) {
                        if (action.getTarget().name().equals(query.get("target"))) {
                            bar.addActions(action.toBuilder().setText(action.getText().replace("{invite_code}", code)));
                        }
                    }
                    reply = bar.build();
                }
                error = "no user info";
                break;
            case "/read/task":
                reply = tasks.get(Integer.valueOf(query.get("item_id")));
                error = "no reading task";
                break;
            case "/read/submit":
                int taskId = Integer.parseInt(query.get("task_id"));
                for (ReadingTask task : tasks.values()) {
                    if (task.getTaskId() != taskId) {
                        continue;
                    }
                    if (!submitted.add(taskId)) {
                        status = 409;
                        error = "task already submitted";
                    } else {
                        Account account = userInfo.getAccount();
                        int reward = task.getReward();
                        account = account.toBuilder().setBalance(account.getBalance() + reward)
                                .setTodayIncome(account.getTodayIncome() + reward).setTotalIncome(account.getTotalIncome() + reward).build();
                        userInfo = userInfo.toBuilder().setAccount(account).build();
                        reply = SubmitTaskResponse.newBuilder().setReward(reward).setAccount(account).build();
                    }
                }
                break;
        }
        byte[] body = reply != null ? reply.toByteArray() : error.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply != null ? 200 : status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
