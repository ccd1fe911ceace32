package com.renvovan.rainbowchat.logic.chat_guest.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.Observer;

/**
 * Messages of the temporary chat with a user who isn't a friend (IM type 43): the body is a
 * {@link MsgBody4Guest} carrying the sender's nickname, so the receiver can show who wrote.
 */
public class TMessageHelper {
    private static final String TAG = TMessageHelper.class.getSimpleName();

    /** IM message type of a temporary chat message. */
    public static final int TYPEU_TEMP_CHAT = 43;

    /** Reads a received temporary chat message body. */
    public static MsgBody4Guest parseTempChatMsg_SERVER$TO$B_Message(String msg) {
        return new Gson().fromJson(msg, MsgBody4Guest.class);
    }

    public static void sendPlainTextMessageAsync(Activity activity, String toUid, String toNickName, String text, Observer sucessObsExtra) {
        String fp = Protocal.genFingerPrint();
        sendAsync(activity, toUid, toNickName, 0, text, fp, MessageExt.createChatMsgEntity_OUTGO_TEXT(text, fp), sucessObsExtra);
    }

    public static void sendContactMessageAsync(Activity activity, String toUid, String toNickName, ContactMeta contact, Observer sucessObsExtra) {
        String fp = Protocal.genFingerPrint();
        sendAsync(activity, toUid, toNickName, 7, new Gson().toJson(contact), fp, MessageExt.createChatMsgEntity_OUTGO_CONTACT(contact, fp), sucessObsExtra);
    }

    public static void sendLocationMessageAsync(Activity activity, String toUid, String toNickName, LocationMeta location, Observer sucessObsExtra) {
        String fp = Protocal.genFingerPrint();
        sendAsync(activity, toUid, toNickName, 8, new Gson().toJson(location), fp, MessageExt.createChatMsgEntity_OUTGO_LOCATION(location, fp), sucessObsExtra);
    }

    /** Sends a revoke notice (type 91) under the given command fingerprint; nothing is shown locally. */
    public static void sendRevokeMessageAsync(Activity activity, String fingerPrint, String toUid, String toNickName, RevokedMeta revoked, Observer sucessObsExtra) {
        sendAsync(activity, toUid, toNickName, 91, new Gson().toJson(revoked), fingerPrint, null, sucessObsExtra);
    }

    /**
     * Sends in the background; on success the local copy (if any) is added to the chat and the
     * observer is told.
     */
    private static void sendAsync(final Activity activity, final String toUid, String toNickName, int msgType
            , String content, final String fingerPrint, final Message localCopy, final Observer sucessObsExtra) {
        RosterElementEntity me = MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo();
        if (me == null || content == null)
            return;
        final MsgBody4Guest body = new MsgBody4Guest();
        body.setTy(msgType);
        body.setF(me.getUser_uid());
        body.setT(toUid);
        body.setM(content);
        body.setNickName(me.getNickname());
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                return SendDataHelper.sendMessageImpl(activity, toUid, new Gson().toJson(body), true, fingerPrint, TYPEU_TEMP_CHAT);
            }

            @Override
            protected void onPostExecute(Integer code) {
                if (code == null || code != 0) {
                    Log.e(TAG, "临时聊天消息发送失败，错误码：" + code);
                    return;
                }
                if (localCopy != null)
                    TChatDataHelper.addChatMessageData_outgoing(activity, toUid, localCopy);
                if (sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        }.execute();
    }
}
