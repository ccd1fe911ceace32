/*
 * Drives a file send in stages. It builds a FileMeta and an outgoing message under a fresh
 * fingerprint, adds that message to the group, guest or friend chat list at once, then starts an
 * upload whose listener updates the message's secondary status and progress. Each status change
 * calls the upload manager's file status observer with the file name, MD5 and path. Only on upload
 * success, and only when the context is an Activity, does the IM message go out, under the same
 * fingerprint the local copy holds.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTaskListener;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.io.File;
import java.util.Observer;

/**
 * Sends a file message: shows it in the chat at once, uploads the file (by its MD5) and, once
 * uploaded, sends the message whose body is the {@link FileMeta}.
 */
public class SendFileProcessor {
    private static final String TAG = SendFileProcessor.class.getSimpleName();

    /**
     * @param chatType {@link Const}'s chat type
     * @param toId     the friend's uid or the group's id
     */
    public static void doSendLogic(final Context context, final String toId, String toName, final String chatType
            , final String filePath, final String fileMd5) {
        // A missing file ends the call before any message is created or shown.
        final File file = new File(filePath);
        if (!file.exists()) {
            Log.w(TAG, "【发送文件】文件不存在：" + filePath);
            return;
        }
        final FileMeta fileMeta = new FileMeta(file.getName(), fileMd5, file.length(), filePath);
        // This one fingerprint marks the local message and is later passed to the send call, which
        // ties the sent message to the copy already in the list.
        final String fp = Protocal.genFingerPrint();
        final Message entity = MessageExt.createChatMsgEntity_OUTGO_FILE(fileMeta, fp);
        if (entity == null)
            return;
        // Stays pending until the first onUploading callback turns it into processing.
        entity.setSendStatusSecondary(Message.SendStatusSecondary.pending);
        // Chat type picks the list: group, then guest, and any other value goes to the friend
        // chat.
        if (Const.CHAT_TYPE_GROUP$CHAT.equals(chatType))
            GChatDataHelper.addChatMessageData_outgoing(context, toId, entity);
        else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
            TChatDataHelper.addChatMessageData_outgoing(context, toId, entity);
        else
            ChatDataHelper.addChatMessageData_outgoing(context, toId, entity);

        MyApplication.getInstance(context).getBigFileUploadManager().upload(file.getName(), fileMd5, filePath, new BigFileUploadTaskListener() {
            @Override
            public void onUploading(String fileName, String md5, String path, int process, int currentChunk, int totalChunks) {
                entity.setSendStatusSecondary(Message.SendStatusSecondary.processing);
                entity.setSendStatusSecondaryProgress(process);
                notifyStatusChanged(context, fileName, md5, path);
            }

            @Override
            public void onUploadSuccess(String fileName, String md5, String path, int chunk, int chunks, String serverKey) {
                entity.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                entity.setSendStatusSecondaryProgress(100);
                notifyStatusChanged(context, fileName, md5, path);
                // Sending needs an Activity. With any other context the message stays at processOk
                // and no IM message is sent.
                if (!(context instanceof Activity))
                    return;
                // Only the group type has its own helper. Guest and every other type are sent
                // through the friend-chat helper, unlike the three-way list choice above.
                if (Const.CHAT_TYPE_GROUP$CHAT.equals(chatType))
                    GMessageHelper.sendFileMessageAsync((Activity) context, toId, fileMeta, fp, null);
                else
                    MessageHelper.sendFileMessageAsync((Activity) context, toId, fileMeta, fp, null);
            }

            @Override
            public void onError(String fileName, String md5, String path, int errorCode, int chunk, int chunks) {
                // Marks both the upload and the message itself as failed, so the chat shows the
                // send as failed, not just the transfer.
                entity.setSendStatusSecondary(Message.SendStatusSecondary.processFaild);
                entity.setSendStatus(Message.SendStatus.sendFaild);
                notifyStatusChanged(context, fileName, md5, path);
            }

            // A pause changes nothing, so the message keeps its last status and progress.
            @Override
            public void onPause(String fileName, String md5, String path, int currentChunk, int chunks) {
            }
        });
    }

    private static void notifyStatusChanged(Context context, String fileName, String fileMd5, String filePath) {
        // The observer receives an Object array of file name, MD5 and path, which identifies the
        // file rather than the message. If no observer is registered, the status change goes
        // unannounced.
        Observer o = MyApplication.getInstance(context).getBigFileUploadManager().getFileStatusChangedObserver();
        if (o != null)
            o.update(null, new Object[]{fileName, fileMd5, filePath});
    }
}
