/*
 * Posts every notification on the one channel "default". The channel is named after the app's
 * label and created the first time the manager is fetched on Android 8.0 (API 26) or later. Older
 * systems take notifications without a channel.
 */
package com.selsatec.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** Notifications of the app, all posted on one channel. */
public class NotificationHelper {

    public static class NotificationCreator {
        public static final String DEFAULT_CHANNEL_ID = "default";

        /** The notification manager, with the app's channel created on first use. */
        public static NotificationManager getNotificationManager(Context context) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. The null check skips creation when the channel is
            // already registered, so this may run before every notification.
            if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && nm.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                        ToolKits.getAppName(context), NotificationManager.IMPORTANCE_DEFAULT));
            }
            return nm;
        }

        /** A notification with title, text and small icon that opens the intent when tapped. */
        public static Notification createNotification(Context context, PendingIntent contentIntent,
                                                      String title, String text, int iconResId) {
            // Called only for its side effect: on API 26+ the channel must exist before a
            // notification built for it is posted.
            getNotificationManager(context);
            // API 26 and later need the constructor that takes a channel id; below 26 only the one
            // without it exists.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, DEFAULT_CHANNEL_ID)
                    : new Notification.Builder(context);
            return builder.setSmallIcon(iconResId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
    }
}
