/*
 * Keeps one lazily created instance and offers a way to reset the app's launcher badge count on
 * vivo devices by calling a launcher content provider. The instance stores the application
 * context, but the badge method uses the context passed to it instead.
 */
package cn.elrirex.push;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.common.lib.push.PushAllManager;

public class PushNumNotificationUtils {
    private final Context context;
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile PushNumNotificationUtils instance;

    private PushNumNotificationUtils( Context context ) {
        this.context = context.getApplicationContext();
    }

    public static PushNumNotificationUtils getInstance( Context applicationContext ) {
        if ( instance == null ) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances; once one exists, later context arguments are ignored.
            synchronized ( PushAllManager.class ) {
                if ( instance == null ) {
                    instance = new PushNumNotificationUtils( applicationContext );
                }
            }
        }
        return instance;
    }

    public void clearVivoNotification(Context context) {
        Uri uri = Uri.parse("content://com.vivo.abe.provider.launcher.notification.num");
        Bundle extras = new Bundle();
        extras.putString("package", "net.elrirex.app");
        extras.putString("class", "net.elrirex.app.MainActivity");
        // A badge number of 0 clears the count shown for the named package and activity.
        extras.putInt("badgenumber", 0);
        ContentProviderClient contentProviderClient = null;
        try {
            contentProviderClient = context.getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            // If the device has no such provider, there is nothing to clear, so the method returns
            // quietly.
            if (contentProviderClient == null) {
                return;
            }
            Bundle resultBundle = contentProviderClient.call(
                    "change_badge", null, extras);
            resultBundle.getInt("result");
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The client is closed on every path where it was acquired.
            if (contentProviderClient != null) {
                contentProviderClient.close();
            }
        }
    }
}
