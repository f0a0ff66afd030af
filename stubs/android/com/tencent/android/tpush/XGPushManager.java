// Stand-in for the XG push service (not served by any registry here): no messages are pushed. It keeps
// this device's registration token and the accounts bound to it, and answers each call through the
// callback at once: the token on registering, the account on binding; an operation that has nothing
// to act on (unregistering an unregistered device, deleting an account that is not bound) fails.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    private static String token;
    private static final Set<String> accounts = new HashSet<>();

    private static String register() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /**
     * The callback runs at once on the calling thread in this stub, unlike the XG SDK, which
     * answers only after contacting its servers.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess(register(), 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        if (token == null) {
            callback.onFail(null, 1, "not registered");
        } else {
            token = null;
            accounts.clear();
            callback.onSuccess(null, 0);
        }
    }

    /** Binding registers the device first when it is not registered yet. */
    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        register();
        accounts.add(account);
        callback.onSuccess(account, 0);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        if (accounts.remove(account)) {
            callback.onSuccess(account, 0);
        } else {
            callback.onFail(account, 2, "account not bound");
        }
    }
}
