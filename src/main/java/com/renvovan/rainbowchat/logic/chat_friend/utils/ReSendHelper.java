/*
 * Resends a failed outgoing friend-chat message by dispatching on its type to the matching sender.
 * For images, voice, files, short videos, contacts and locations, the failed message's local
 * record is first removed by its protocol fingerprint, so it does not remain beside the newly sent
 * one. Text goes back through MessageHelper together with the original Message. Gifts are simply
 * sent again with their content. Null, incoming or unsupported messages only produce a prompt
 * dialog.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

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

public class ReSendHelper
{
	/**
	 * Precondition: msg must be non-null and outgoing, and uid must be the friend whose
	 * conversation holds it; uid is used both for the record removal and for the new send.
	 */
	public static void reSend(Activity context,Message msg, String uid)
	{
		if(msg != null && msg.isOutgoing())
		{
			// Text, image, voice and gift cases read the plain content with getText; file, short
			// video, contact and location cases cast getTextObject to their meta type, and a
			// mismatched object throws ClassCastException.
			switch(msg.getMsgType())
			{
				// 消息的类型为文本
				case MsgHistoryType.TYPE_TEXT:
					reSendTextMessage(context, uid, msg.getText(), msg);
					break;
				// 消息的类型为图片
				case MsgHistoryType.TYPE_IMAGE:
					reSendImageMessage(context, uid, msg.getText(), msg);
					break;
				// 消息的类型为语音
				case MsgHistoryType.TYPE_VOICE:
					reSendVoiceMessage(context, uid, msg.getText(), msg);
					break;
					
				case MsgHistoryType.TYPE_GIFT$SEND:
					reSendGift$For$Send(context, uid, msg.getText());
					break;
					
				case MsgHistoryType.TYPE_GIFT$GET:
					reSendGift$For$Get(context, uid, msg.getText());
					break;
				
				case MsgHistoryType.TYPE_FILE:
					FileMeta normalFileMeta = (FileMeta)msg.getTextObject();
					// The file case removes the old record here in the switch, because
					// reSendFileMessage receives only the path and MD5 and has no Message to take
					// the fingerprint from.
					MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
					.removeMessage(context, uid, msg.getFingerPrintOfProtocal(), true);
					reSendFileMessage(context, uid, normalFileMeta.getFilePath(), normalFileMeta.getFileMd5());
					break;
				
				case MsgHistoryType.TYPE_SHORTVIDEO:
					FileMeta videoFileMeta = (FileMeta)msg.getTextObject();
					reSendShortVideoMessage(context, uid, videoFileMeta.getFilePath(), videoFileMeta.getFileMd5(), msg);
					break;
				
				case MsgHistoryType.TYPE_CONTACT:
					reSendContactMessage(context, uid, (ContactMeta)msg.getTextObject(), msg);
					break;
				
				case MsgHistoryType.TYPE_LOCATION:
					reSendLocationMessage(context, uid, (LocationMeta)msg.getTextObject(), msg);
					break;
				
				default:
					// The dialog embeds the raw numeric type from getMsgType, so the unsupported
					// type is visible to the user.
					WidgetUtils.showWithDialog(context, context.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为"+msg.getMsgType()+"的消息！");
					break;
			}
		}
		else
		{
			WidgetUtils.showWithDialog(context, context.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
		}
	}
	
	/**
	 * 重发文本消息.
	 */
	private static void reSendTextMessage(Activity context,String uid , String content , Message message) {		
		// No local record is removed here; the original Message is handed to
		// resendPlainTextMessageAsync instead, with null as the fourth argument.
		MessageHelper.resendPlainTextMessageAsync(context, uid, content, null, message);
	}
	
	/**
	 * 重发图片消息.
	 */
	private static void reSendImageMessage(Context context,String uid , String content , Message message){
		// 待重发的图片消息的fp指纹
		String fingerprint = message.getFingerPrintOfProtocal();
		// 删除旧发送失败的消息的本地存储
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
		.removeMessage(context, uid, fingerprint, true);
		// The removal above runs before this call, so the failed entry is already gone when the
		// image content is sent again as a friend chat.
		PreviewAndSendActivity.doSendLogic(context,uid, Const.CHAT_TYPE_FREIDN$CHAT , content);
	}
	
	/**
	 * 重发语音消息.
	 */
	private static void reSendVoiceMessage(Context context,String uid , String content , Message message){
		// 待重发的语音消息的fp指纹
		String fingerprint = message.getFingerPrintOfProtocal();
		// 删除旧发送失败的消息的本地存储
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
		.removeMessage(context, uid, fingerprint, true);
		// Same order as for images: the old record is removed first, then the voice content is
		// sent through SendVoiceProcessor.
		SendVoiceProcessor.doSendLogic(context,uid, Const.CHAT_TYPE_FREIDN$CHAT , content);
	}
	
	/**
	 * 重发语音消息.
	 */
	@SuppressWarnings("unused")
	private static void reSendVoiceMessage(Context context,String uid , String content){		
		SendVoiceProcessor.doSendLogic(context,uid, Const.CHAT_TYPE_FREIDN$CHAT , content);
	}
	
	/**
	 * 重发礼物消息.
	 */
	private static void reSendGift$For$Send(Activity context,String uid , String content){
		// Gift resends go through the normal send path with null as the last argument, and no
		// earlier record is removed.
		MessageHelper.sendGift$For$SendMessageAsync(context, uid, content, null);
	}	
	
	/**
	 * 重发礼物消息.
	 */
	private static void reSendGift$For$Get(Activity context,String uid , String content){
		MessageHelper.sendGift$For$GetMessageAsync(context, uid, content, null);
	}
	
	/**
	 * 重发普通文件消息.
	 */
	private static void reSendFileMessage(Context context,String uid , String filePath, String fileMd5){
		// The third argument is null; the file is sent again from its stored local path and MD5,
		// with friend-chat type.
		SendFileProcessor.doSendLogic(context, uid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMd5);
	}
	
	/**
	 * 重发短视频消息.
	 */
	private static void reSendShortVideoMessage(Context context,String uid , String filePath, String fileMd5, Message message){
		// 待重发的短视频消息的fp指纹
		String fingerprint = message.getFingerPrintOfProtocal();
		// 删除旧发送失败的消息的本地存储
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
		.removeMessage(context, uid, fingerprint, true);
		// Sends the video again from the stored path and MD5 after the old record has been
		// removed, with null as the third argument as in the file case.
		SendShortVideoProcessor.doSendLogic(context, uid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMd5);
	}
	
	@SuppressWarnings("unused")
	private static void reSendShortVideoMessage(Context context,String uid , String filePath, String fileMd5){
		SendShortVideoProcessor.doSendLogic(context, uid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMd5);
	}
	
	/**
	 * 重发名片消息.
	 */
	private static void reSendContactMessage(Activity context,String uid , ContactMeta content){
		MessageHelper.sendContactMessageAsync(context, uid, content, null);
	}
	
	/**
	 * 重发名片消息.
	 */
	private static void reSendContactMessage(Activity context,String uid , ContactMeta content, Message message){
		// 待重发的名片消息的fp指纹
		String fingerprint = message.getFingerPrintOfProtocal();
		// 删除旧发送失败的消息的本地存储
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
		.removeMessage(context, uid, fingerprint, true);
		// The contact card is sent as a new message only after its failed record is removed.
		MessageHelper.sendContactMessageAsync(context, uid, content, null);
	}
	
	/**
	 * 重发位置消息.
	 */
	private static void reSendLocationMessage(Activity context,String uid , LocationMeta content){
		MessageHelper.sendLocationMessageAsync(context, uid, content, null);
	}
	
	/**
	 * 重发位置消息.
	 */
	private static void reSendLocationMessage(Activity context,String uid , LocationMeta content, Message message){
		// 待重发的位置消息的fp指纹
		String fingerprint = message.getFingerPrintOfProtocal();
		// 删除旧发送失败的消息的本地存储
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
		.removeMessage(context, uid, fingerprint, true);
		
		// As with contacts, the location is sent as a new message only after the failed record has
		// been removed.
		MessageHelper.sendLocationMessageAsync(context, uid, content, null);
	}
}
