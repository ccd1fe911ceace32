package com.renvovan.rainbowchat.logic.chat_guest.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * Keeps the messages of temporary chats. They are stored, announced and listed as one-to-one
 * chat messages under the other user's uid.
 */
public class TChatDataHelper {

    /**
     * A temporary chat message arrived.
     *
     * @param time the message's time (0: now)
     */
    public static void addChatMessageData_incoming(Context context, String fingerPrint, MsgBody4Guest body
            , long time, boolean autoPlayTone, boolean showMessageNotification) {
        if (body == null || body.getF() == null)
            return;
        RosterElementEntity sender = new RosterElementEntity();
        sender.setUser_uid(body.getF());
        sender.setNickname(TextUtils.isEmpty(body.getNickName()) ? body.getF() : body.getNickName());
        ChatDataHelper.addChatMessageData_incoming(context, fingerPrint, sender, body.getM()
                , time > 0 ? time : ToolKits.getTimeStamp(), autoPlayTone, showMessageNotification
                , body.getTy(), body.getM2(), null);
    }

    /** A temporary chat message this user sent. */
    public static Message addChatMessageData_outgoing(Context context, String toUid, Message message) {
        return ChatDataHelper.addChatMessageData_outgoing(context, toUid, message);
    }
}
