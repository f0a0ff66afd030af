/*
 * Adapts the app's PushManager contract to the Tencent XG push SDK. register with a null or empty
 * account sets up the Xiaomi and Meizu channel credentials and registers the device; with an
 * account it hands off to bind, which applies the same setup and then binds that account.
 * unregister and unbind call the matching SDK removal calls. Every call passes a new
 * OperateCallback named after the operation, which only logs the result under the shared tag.
 */
package com.ralreza.prototype.push.xg;

import android.content.Context;
import android.text.TextUtils;

import com.ralreza.library.log.Logger;
import com.ralreza.prototype.push.PushManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽推送
 */

public class XgPushManager implements PushManager {
    /**
     * Shared by every OperateCallback, since the inner class reads it from the outer instance.
     */
    private final String tag = "HLXGPushManager";
    private final Context context;

    public XgPushManager(Context context) {
        this.context = context;
    }

    @Override
    public void register(String account) {
        // TextUtils.isEmpty treats null and "" alike, so both register the device only, while
        // "alice" goes on to bind.
        if (TextUtils.isEmpty(account)) {
            // Channel settings are written to the application context before registerPush.
            XGPushConfig.setMiPushAppId(context.getApplicationContext(), "YOUR_MIPUSH_APP_ID");
            XGPushConfig.setMiPushAppKey(context.getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
            XGPushConfig.enableOtherPush(context.getApplicationContext(), true);
            XGPushConfig.setMzPushAppId(context.getApplicationContext(), "YOUR_MEIZU_APP_ID");
            XGPushConfig.setMzPushAppKey(context.getApplicationContext(), "YOUR_MEIZU_APP_KEY");
            XGPushManager.registerPush(context, new OperateCallback("register"));
        } else {
            // bind applies the channel setup itself, so this branch needs none.
            bind(account);
        }
    }

    @Override
    public void unregister() {
        XGPushManager.unregisterPush(context, new OperateCallback("unregister"));
    }

    @Override
    public void bind(String account) {
        XGPushConfig.setMiPushAppId(context.getApplicationContext(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(context.getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(context.getApplicationContext(), true);
        XGPushConfig.setMzPushAppId(context.getApplicationContext(), "YOUR_MEIZU_APP_ID");
        XGPushConfig.setMzPushAppKey(context.getApplicationContext(), "YOUR_MEIZU_APP_KEY");
        XGPushManager.bindAccount(context, account, new OperateCallback("bind"));
    }

    @Override
    public void unbind(String account) {
        // Only drops the account binding; unregisterPush is not called here.
        XGPushManager.delAccount(context, account, new OperateCallback("unbind"));
    }

    /**
     * One instance per call; the operation label tells the log lines apart. Results are only
     * logged, never retried or passed back to the caller.
     */
    private final class OperateCallback implements XGIOperateCallback {
        private final String operation;

        private OperateCallback(String operation) {
            this.operation = operation;
        }

        @Override
        public void onSuccess(Object data, int flag) {
            Logger.d(tag, operation + " Success " + data + "(:" + flag + ")");
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            Logger.d(tag, operation + " fail " + data + " : " + errCode + " : " + msg);
        }
    }
}
