/*
 * Resends a failed outgoing group message by dispatching on its type to GMessageHelper or to the
 * shared image, voice, file and short-video processors, always with the group chat type. For
 * non-text types the old list entry is removed by fingerprint before the content is sent again.
 * Text resend instead reuses the old fingerprint and removes the old entry only after the send
 * succeeds. A null or incoming message, and any type without a case, only shows a dialog.
 * Overloads without a Message argument send again without removing anything.
 */
package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;

import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceProcessor;

/**
 * Only static helpers; the group messages provider is the shared state that every resend with a
 * Message argument changes.
 */
public class GReSendHelper {


    /**
     * fromUserID is passed to every helper as the target group id and as the conversation key for
     * removeMessage.
     */
    public static void reSend(Activity ctx ,Message msg , String fromUserID ){
        // Only outgoing messages can be resent; a null message also shows the incomplete-data
        // dialog.
        if(msg == null || !msg.isOutgoing()){
            WidgetUtils.showWithDialog(ctx, ctx.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
        }else{
            switch (msg.getMsgType()){
                case MsgHistoryType.TYPE_TEXT:// 文本
                    reSendTextMessage(ctx ,fromUserID, msg.getText() , msg);
                    break;
                case MsgHistoryType.TYPE_FILE:// 文件
                    // Assumes getTextObject() returns a FileMeta for type 5. The old list entry is
                    // removed before sending, as for the other non-text types.
                    FileMeta messageContentObject = (FileMeta) msg.getTextObject();
                    // The old file entry is gone from this point, even if the resend later fails.
                    MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);
                    // The file is sent again from its stored local path and MD5, with null for the
                    // processor's third argument.
                    reSendFileMessage(ctx ,fromUserID  ,messageContentObject.getFilePath() , messageContentObject.getFileMd5());
                    break;
                case MsgHistoryType.TYPE_VOICE:// 语音
                    // The message text is passed as the voice content to SendVoiceProcessor after
                    // the old entry is removed.
                    reSendVoiceMessage(ctx , fromUserID , msg.getText() , msg);
                    break;
                case MsgHistoryType.TYPE_IMAGE:// 图片
                    // For images, the stored text is the content handed back to the
                    // preview-and-send logic.
                    reSendImageMessage(ctx ,fromUserID , msg.getText() , msg);
                    break;
                case MsgHistoryType.TYPE_CONTACT:// 名片
                    // The stored object is cast to ContactMeta, and the card goes out under a new
                    // fingerprint after the old entry is removed.
                    reSendContactMessage(ctx ,fromUserID  ,(ContactMeta) msg.getTextObject() , msg);
                    break;
                case MsgHistoryType.TYPE_LOCATION:// 位置
                    // The location is sent again from its LocationMeta, under a fresh fingerprint.
                    reSendLocationMessage(ctx ,fromUserID , (LocationMeta)msg.getTextObject() , msg);
                    break;
                case MsgHistoryType.TYPE_SHORTVIDEO:// 小视频，重新发送
                    // Short video uses the same FileMeta path and MD5 as files, but goes through
                    // SendShortVideoProcessor.
                    FileMeta fm = (FileMeta) msg.getTextObject();
                    reSendShortVideoMessage(ctx ,fromUserID  ,fm.getFilePath() , fm.getFileMd5() , msg);
                    break;
                default:
                    // The dialog names the unsupported numeric type, so new types need their own
                    // case here.
                    WidgetUtils.showWithDialog(ctx, ctx.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为" + msg.getMsgType() + "的消息！");
                    break;
            }
        }
    }


    /**
     * Passes the Message itself so GMessageHelper can reuse its fingerprint and remove it only on
     * success.
     */
    private static void reSendTextMessage(Activity ctx , String fromUserID , String text , Message msg){
        GMessageHelper.resendPlainTextMessageAsync(ctx, fromUserID, text, null,msg);
    }

    /**
     * Sends the text as a new message with a fresh fingerprint and leaves any old entry in place.
     */
    private static void reSendTextMessage(Activity ctx , String fromUserID , String text ){
        GMessageHelper.sendPlainTextMessageAsync(ctx, fromUserID, text, null);
    }

    /**
     * Removes the old image bubble first, then hands the content to the preview-and-send logic
     * with the group chat type.
     */
    private static void reSendImageMessage(Context ctx , String fromUserID, String text , Message msg ){
        MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);

        PreviewAndSendActivity.doSendLogic(ctx
                , fromUserID
                , Const.CHAT_TYPE_GROUP$CHAT
                , text);
    }

    /**
     * Sends the voice content without removing anything.
     */
    private static void reSendVoiceMessage(Context ctx , String fromUserID , String text ){
        SendVoiceProcessor.doSendLogic(ctx, fromUserID, Const.CHAT_TYPE_GROUP$CHAT, text);
    }

    /**
     * Removes the old voice entry by its fingerprint before sending the same content again.
     */
    private static void reSendVoiceMessage(Context ctx , String fromUserID , String text ,Message msg ){
        MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);

        SendVoiceProcessor.doSendLogic(ctx, fromUserID, Const.CHAT_TYPE_GROUP$CHAT, text);
    }

    /**
     * Sends the file from its path and MD5, with null as the third argument and no removal.
     */
    private static void reSendFileMessage(Context ctx , String fromUserID, String filePath , String fileMd5 ){
        SendFileProcessor.doSendLogic(ctx
                , fromUserID
                , null
                , Const.CHAT_TYPE_GROUP$CHAT
                , filePath
                , fileMd5);
    }

    /**
     * Sends the short video from its path and MD5 without removing the old entry.
     */
    private static void reSendShortVideoMessage(Context ctx , String fromUserID, String filePath , String fileMd5 ){
        SendShortVideoProcessor.doSendLogic(ctx
                , fromUserID
                , null
                , Const.CHAT_TYPE_GROUP$CHAT
                , filePath
                , fileMd5);
    }

    /**
     * Removes the old short-video entry, then sends the same path and MD5 again.
     */
    private static void reSendShortVideoMessage(Context ctx , String fromUserID, String filePath , String fileMd5  , Message msg ){
        MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);

        SendShortVideoProcessor.doSendLogic(ctx
                , fromUserID
                , null
                , Const.CHAT_TYPE_GROUP$CHAT
                , filePath
                , fileMd5);
    }


    /**
     * Sends the card under a new fingerprint and keeps the old entry.
     */
    private static void reSendContactMessage(Activity ctx , String fromUserID ,ContactMeta contactCard ){
        GMessageHelper.sendContactMessageAsync(ctx, fromUserID, contactCard, null);
    }



    /**
     * Removes the old contact entry before sending, so a send blocked by the group checks leaves
     * no bubble.
     */
    private static void reSendContactMessage(Activity ctx , String fromUserID ,ContactMeta contactCard  , Message msg ){
        MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);

        GMessageHelper.sendContactMessageAsync(ctx, fromUserID, contactCard, null);
    }

    /**
     * Sends the location again without removing anything.
     */
    private static void reSendLocationMessage(Activity ctx , String fromUserID ,LocationMeta locationInfo  ){
        GMessageHelper.sendLocationMessageAsync(ctx, fromUserID, locationInfo, null);
    }

    /**
     * Removes the old location entry before sending the same LocationMeta under a new fingerprint.
     */
    private static void reSendLocationMessage(Activity ctx , String fromUserID ,LocationMeta locationInfo  , Message msg ){
        MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(ctx, fromUserID, msg.getFingerPrintOfProtocal(), true);

        GMessageHelper.sendLocationMessageAsync(ctx, fromUserID, locationInfo, null);
    }
}
