package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Message revoking: the revoke commands this user sent and awaits the delivery of (by the
 * command's fingerprint), and the turning of a message into a revoke notice (type 91 whose text
 * is the {@link RevokedMeta} JSON), in the local database and in memory.
 */
public class MessageRevokingManager {
    private static final String TAG = MessageRevokingManager.class.getSimpleName();

    /** Revoke commands sent and not yet delivered: command fingerprint → message to revoke. */
    private final ConcurrentHashMap<String, MessageBeRevoke> revokingMessages = new ConcurrentHashMap<>();

    /** Notes a sent revoke command, to finish the revoke once the command is delivered. */
    public void revokeStart(String fpForRevokeCmd, MessageBeRevoke beRevoke) {
        if (fpForRevokeCmd != null && beRevoke != null)
            revokingMessages.put(fpForRevokeCmd, beRevoke);
    }

    /**
     * The IM server confirmed a message. If it was one of this user's revoke commands, the
     * message is now revoked here too (database and memory) and the open chat screen is told.
     *
     * @return true if the fingerprint was a pending revoke command
     */
    public boolean revokeCMDDelivered(Context context, String fpForRevokeCmd) {
        MessageBeRevoke beRevoke = fpForRevokeCmd == null ? null : revokingMessages.remove(fpForRevokeCmd);
        if (beRevoke == null)
            return false;
        Message message = beRevoke.getMessage();
        String fpForMessage = beRevoke.getFpForMessage();
        RevokedMeta meta = constructRevokedMetaForOperator(fpForMessage
                , beRevoke.getChatType() == 2 && !message.isOutgoing() ? message.getSenderId() : null
                , beRevoke.getChatType() == 2 && !message.isOutgoing() ? message.getSenderDisplayName() : null);
        if (meta != null) {
            updateSQLiteForMessage(beRevoke.getChatType(), fpForMessage, meta);
            updateModelForMessage(meta, message, fpForRevokeCmd, fpForMessage);
        }
        BroadcastToolKits.revokeCMDRecieved_SEND(context, fpForRevokeCmd, fpForMessage);
        return true;
    }

    /**
     * A revoke command could not be delivered: it is forgotten and the open chat screen is told
     * so that it stops waiting; the message stays as it was.
     */
    public boolean revokeCMDLost(Context context, String fpForRevokeCmd) {
        MessageBeRevoke beRevoke = fpForRevokeCmd == null ? null : revokingMessages.remove(fpForRevokeCmd);
        if (beRevoke == null)
            return false;
        Log.w(TAG, "【消息撤回】撤回指令" + fpForRevokeCmd + "未能送达，撤回失败。");
        BroadcastToolKits.revokeCMDRecieved_SEND(context, fpForRevokeCmd, beRevoke.getFpForMessage());
        return true;
    }

    /** Forgets all pending revokes (at logout). */
    public void clear() {
        revokingMessages.clear();
    }

    /**
     * The revoke notice this user sends: who revokes (this user) and, where a group manager
     * revokes another member's message, whose message it is. Null without a logged-in user.
     */
    public static RevokedMeta constructRevokedMetaForOperator(String fpForMessage, String beUid, String beNickName) {
        RosterElementEntity me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        if (me == null || fpForMessage == null)
            return null;
        RevokedMeta meta = new RevokedMeta();
        meta.setFpForMessage(fpForMessage);
        meta.setUid(me.getUser_uid());
        meta.setNickName(me.getNickname());
        meta.setBeUid(beUid);
        meta.setBeNickName(beNickName);
        return meta;
    }

    /**
     * Turns the stored message into a revoke notice.
     *
     * @param chatType 0 or 1: one-to-one chat (by fingerprint), 2: group chat (by parent
     *                 fingerprint)
     * @return the number of rows changed
     */
    public static long updateSQLiteForMessage(int chatType, String fpForMessage, RevokedMeta meta) {
        Context context = MyApplication.getInstance2();
        RosterElementEntity me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        if (me == null)
            return 0;
        try {
            if (chatType == 0 || chatType == 1) {
                ChatHistoryTable t = ChatHistoryTable.getInstance(context);
                t.open();
                return t.updateForRevoke(me.getUser_uid(), fpForMessage, meta);
            } else if (chatType == 2) {
                GroupChatHistoryTable t = GroupChatHistoryTable.getInstance(context);
                t.open();
                return t.updateForRevoke(me.getUser_uid(), fpForMessage, meta);
            }
        } catch (Exception e) {
            Log.w(TAG, "【消息撤回】updateSQLiteForMessage出错：" + e.getMessage(), e);
        }
        return 0;
    }

    /** Turns the message in memory into a revoke notice. */
    public static boolean updateModelForMessage(RevokedMeta meta, Message message, String fpForRevokeCmd, String fpForMessage) {
        if (meta == null || message == null)
            return false;
        message.setMsgType(91);
        message.setText(RevokedMeta.toJSON(meta));
        Log.i(TAG, "【消息撤回】消息" + fpForMessage + "已撤回（撤回指令" + fpForRevokeCmd + "）。");
        return true;
    }

    /**
     * A message this user is revoking, with the kind of chat it belongs to.
     */
    public static class MessageBeRevoke {
        private final int chatType;
        private final Message message;

        private MessageBeRevoke(int chatType, Message message) {
            this.chatType = chatType;
            this.message = message;
        }

        /** Null for a missing message. */
        public static MessageBeRevoke create(int chatType, Message message) {
            return message == null ? null : new MessageBeRevoke(chatType, message);
        }

        public int getChatType() {
            return chatType;
        }

        public Message getMessage() {
            return message;
        }

        /** The fingerprint that names the message in a revoke notice (group: parent fp). */
        public String getFpForMessage() {
            return chatType == 2 ? message.getFingerPrintOfParent() : message.getFingerPrintOfProtocal();
        }
    }
}
