/*
 * Sends an error to the debug log and to a long toast in one call.
 */
package com.ralreza.prototype.error;

import android.content.Context;

import com.ralreza.library.log.Logger;
import com.ralreza.prototype.constants.ToastUtils;

/**
 * Logs an error under the caller's tag and shows its message.
 */
public class ErrorHandler {

    public static void handle(Context context, Exception error, String tag) {
        Logger.d(tag, String.valueOf(error));
        // The toast shows getLocalizedMessage, which for HttpClient's IOException is the server's
        // error body.
        ToastUtils.showError(context, error.getLocalizedMessage());
    }
}
