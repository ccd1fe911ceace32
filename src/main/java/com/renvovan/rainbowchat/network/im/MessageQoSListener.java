/*
 * Handles the IM client's delivery reports by fingerprint. For lost messages, each one is first
 * offered to the revoke manager, and then the whole list goes to the four MessageQoSHelper
 * handlers for one-to-one and group messages and their acks. For a delivered fingerprint, the
 * revoke manager has first claim. Otherwise the one-to-one handler is tried, the group handler
 * runs only if that did not match, and read-receipt handling runs in both cases.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingManager;

import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.ArrayList;

/**
 * The IM client's delivery (QoS) events: messages the server never acknowledged are marked as
 * failed, and acknowledged ones as delivered, in one-to-one and in group chats, through
 * {@link MessageQoSHelper}. A revoke command's delivery (or loss) finishes that revoke.
 */
public class MessageQoSListener implements MessageQoSEvent {
    private static final String TAG = MessageQoSListener.class.getSimpleName();

    private final Context context;

    public MessageQoSListener(Context context) {
        this.context = context;
    }

    @Override
    public void messagesLost(ArrayList<Protocal> lostMessages) {
        Log.d(TAG, "【QoS】收到系统的未实时送达事件通知，当前共有" + lostMessages.size() + "个包QoS保证机制结束，判定为【无法实时送达】！");
        MessageRevokingManager revoking = MyApplication.getInstance(context).getMessageRevokingManager();
        for (Protocal p : lostMessages) {
            // Null entries are skipped here only; the helpers below get the list as it came.
            if (p != null)
                revoking.revokeCMDLost(context, p.getFp());
        }
        MessageQoSHelper.processMessagesLost_forLoverChat(context, lostMessages);
        MessageQoSHelper.processMessagesLost_forGroupChat(context, lostMessages);
        MessageQoSHelper.processMessagesLost_forLoverChatAck(context, lostMessages);
        MessageQoSHelper.processMessagesLost_forGroupChatAcK(context, lostMessages);
    }

    @Override
    public void messagesBeReceived(String theFingerPrint) {
        if (theFingerPrint == null)
            return;
        Log.d(TAG, "【QoS】收到对方已收到消息事件的通知，fp=" + theFingerPrint);
        // A true result means the fingerprint belonged to a revoke command, so no chat message or
        // read receipt is updated for it.
        if (MyApplication.getInstance(context).getMessageRevokingManager().revokeCMDDelivered(context, theFingerPrint))
            return;
        if (!MessageQoSHelper.processMessagesBeReceived_forLoverChat(context, theFingerPrint))
            MessageQoSHelper.processMessagesBeReceived_forGroupChat(context, theFingerPrint);
        MessageQoSHelper.processReadMessagesBeReceived(context, theFingerPrint);
    }
}
