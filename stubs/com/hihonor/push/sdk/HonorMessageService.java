/* Stand-in for the Honor push SDK: there is no Honor push service here, so no token and no push ever arrive. */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service an app extends to hear of tokens and pushes; nothing here calls it. */
public abstract class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
