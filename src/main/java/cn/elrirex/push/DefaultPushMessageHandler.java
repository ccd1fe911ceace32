/*
 * Supplies a push handler whose two callbacks, for raw push data and IM messages, both do nothing.
 */
package cn.elrirex.push;

import android.content.Context;

class DefaultPushMessageHandler extends PushMessageHandler {
    @Override
    public void handlePushMessageData(Context context, String data) {
    }

    @Override
    public void handleIMPushMessage(Context context, AndroidPushMessage pushMessage, int count) {
    }
}
