/*
 * Keeps the latest push-service device token and reports it to the server for the signed-in user.
 * setDeviceToken stores the token and its push type in prefs first, then sends them through
 * HttpMethods.pushToken only if a user is logged in. The outcome is only logged, and the singleton
 * holds the application context, so it can be reached from anywhere.
 */
package com.common.lib.push;

import android.content.Context;

import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.PrefUtil;

/**
 * Receives the device token of a push service (PushServiceType) and reports it to the server when
 * a user is signed in; the last token is kept in prefs.
 */
public class PushAllManager {

    private static final String TAG = "PushAllManager";
    private static volatile PushAllManager instance;

    private final Context context;

    private PushAllManager(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide singleton
        // never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation on the volatile field; the context argument is used only by the
     * first call that creates the instance.
     */
    public static PushAllManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAllManager.class) {
                if (instance == null) {
                    instance = new PushAllManager(context);
                }
            }
        }
        return instance;
    }

    public void setDeviceToken(String token, int pushType) {
        if (token == null || token.isEmpty()) {
            return;
        }
        // Saved before the login check, so a token that arrives while logged out is still kept.
        PrefUtil.putString(context, "pushToken", token);
        PrefUtil.putInt(context, "pushType", pushType);
        if (!DataManager.Companion.getInstance().isLogin()) {
            return;
        }
        // A null CompositeDisposable means this call joins no screen's subscriptions and is never
        // cancelled with one.
        HttpMethods.Companion.getInstance().pushToken(token, pushType, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object bean, String msg) {
                LogUtils.i(TAG, "push token reported, type " + pushType);
            }

            @Override
            public void dataError(int code, String msg) {
                LogUtils.w(TAG, "push token refused: " + code + " " + msg);
            }

            @Override
            public void connectError(Throwable e) {
                LogUtils.w(TAG, "push token not sent: " + e.getMessage());
            }
        }, null));
    }
}
