/*
 * Receives Firebase Cloud Messaging callbacks: each refreshed token goes to PushAllManager tagged
 * with the Google service type, and incoming messages are only logged.
 */
package cn.elrirex.push.firebase;

import android.util.Log;

import cn.elrirex.push.PushServiceType;

import com.common.lib.push.PushAllManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        PushAllManager.getInstance(getApplicationContext()).setDeviceToken(s, PushServiceType.Google);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only a debug line is written; the message content is neither read nor delivered.
        Log.d("FCM", "receiveMessage");
    }

}
