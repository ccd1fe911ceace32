package cn.elrirex.push;

import android.content.Context;

/**
 * Handles what a push channel delivers: plain pushed data and IM messages pushed while the app
 * was away, with the count of unread messages.
 */
public abstract class PushMessageHandler {
    public abstract void handlePushMessageData(Context context, String data);

    public abstract void handleIMPushMessage(Context context, AndroidPushMessage pushMessage, int count);
}
