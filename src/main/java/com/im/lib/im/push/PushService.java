package com.im.lib.im.push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Starts the push channel once the user has agreed to the privacy terms. The device token
 * reaches the app through the channel's messaging service; without the vendor's services
 * nothing arrives and push stays silent.
 */
public class PushService {

    public static void init(Context context, String pageName) {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } catch (RuntimeException e) {
            // Firebase is not set up in this process
        }
    }
}
