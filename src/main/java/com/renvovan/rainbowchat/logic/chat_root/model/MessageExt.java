/*
 * Builds chat Message objects for sent and received messages, and turns stored message content
 * back into short preview text. Outgoing factories build nothing while the IM client is offline;
 * otherwise they stamp the current login uid and time and attach the caller's protocol
 * fingerprint. Incoming factories take the sender, receiver and timestamp as given. File,
 * short-video, contact and location payloads travel as Gson JSON in the content string, and
 * received files and short videos get their local save path written into that JSON first.
 * prepareChatMessageData_incoming routes a wire type code to the matching incoming factory, and
 * parseMessageContentPreview reads the same content back, per type, into list previews.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.bean.RedPacket;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.ReceivedFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.text.MessageFormat;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * Has no fields, so its methods share no state of their own; they only read the login uid from
 * ClientCoreSDK and the local user info from MyApplication.
 */
public class MessageExt {

	/*******************************************************************************************
	 * 
	 * 消息工具类：创建收、发消息的实体对象，并解析消息的预览内容。
	 * 
	 ******************************************************************************************/

	// ------------------------------------------------------------------- 发出消息
	public static Message createChatMsgEntity_OUTGO_TEXT(String text,
			String serverAckedMsgFP) {
		// This online check opens every outgoing factory, so callers get null instead of a message
		// while offline and must check for it before sending or storing.
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		// A fixed label goes into the second constructor argument, the slot where the incoming
		// factories pass toUid.
		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Type code 0 is also what createChatMsgEntity_INCOME_TEXT uses, so sent and received text
		// share one type.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text, 0);

		// The fingerprint comes from the caller and is stored unchanged; none of these factories
		// generates one.
		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_GroupJoin(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 106 is shared with the incoming createChatMsgEntity_GroupJoin overload, which
		// differs only by taking explicit uids and a timestamp.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				106);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_RedPacket(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 107 is shared with the incoming red-packet overload; parseMessageContentPreview
		// later reads this content as RedPacket JSON, so text should be that JSON.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				107);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_RedPacketTip(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 108 is shared with the incoming tip overload, whose content the preview parser also
		// reads as RedPacket JSON.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				108);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_QUOTE(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 104 is also built by createChatMsgEntity_INCOME_QUOTE.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				104);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_Emjo(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 105 is also built by createChatMsgEntity_EMOJI_CUSTOM for received messages.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				105);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_Forward(String text,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Code 9 is also built by createChatMsgEntity_INCOME_Forward.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), text,
				9);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_IMAGE(String imageFileName,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// The six-argument constructor with a trailing 1 is used by just the outgoing image,
		// voice, file and short-video factories; their incoming counterparts use the five-argument
		// form.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), imageFileName,
				1, 1);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_VOICE(String amrFileName,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// The voice file name is stored as the content, unchanged, just as the image factory
		// stores the image file name.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), amrFileName,
				2, 1);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_GIFT$FOR$SEND(
			String giftDescribtion, String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();;

		// Gift messages come in two codes, 3 here and 4 in the GET variant below; both store the
		// description text as is.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), giftDescribtion,
				3);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_GIFT$FOR$GET(
			String giftDescribtion, String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), giftDescribtion,
				4);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_FILE(FileMeta fileMeta,
			String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// The FileMeta is serialized as it stands, path included; only the incoming file factory
		// rewrites the path before serializing.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), new Gson()
				.toJson(fileMeta), 5,
				1);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_SHORTVIDEO(
			FileMeta fileMeta, String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// Short video follows the same rule as files, with code 6 and the FileMeta serialized
		// unchanged.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), new Gson()
				.toJson(fileMeta),
				6, 1);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}

	public static Message createChatMsgEntity_OUTGO_CONTACT(
			ContactMeta contactMeta, String serverAckedMsgFP) {
		if (!ImClientUtlis.isOnlineClinent())
			return null;

		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();

		// The contact card is stored as Gson JSON under code 7; the incoming side reads it back
		// through ContactMeta.fromJSON.
		Message cme = new Message(loginUid, loginUserNickName,
				ToolKits.getTimeStamp(), new Gson()
				.toJson(contactMeta), 7);

		cme.setFingerPrintOfProtocal(serverAckedMsgFP);

		return cme;
	}
	
	public static Message createChatMsgEntity_OUTGO_LOCATION(
			LocationMeta locationMeta, String genFingerPrint)
	{
		if(!ImClientUtlis.isOnlineClinent())
			return null;
		
		String loginUserNickName = "我";
		String loginUid = ClientCoreSDK.getInstance()
				.getCurrentLoginUserId();
		
		// The location is stored as Gson JSON under code 8, and LocationMeta.fromJSON reads it
		// back for previews.
		Message cme = new Message(loginUid, loginUserNickName, ToolKits.getTimeStamp()
				, new Gson().toJson(locationMeta), 8);
		cme.setFingerPrintOfProtocal(genFingerPrint);
		
		return cme;
	}
	
	// ------------------------------------------------------------------- 来自对方的消息

	public static Message createChatMsgEntity_INCOME_UnRead(String fromUid,
			String toUid, String text, long timestamp) {
		// A timestamp of 0 or less is replaced by the current time, while a positive value such as
		// 5 is kept, and every incoming factory applies this rule. Code 103 is reached from the
		// literal case 103 in prepareChatMessageData_incoming.
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 103);

		return cme;
	}
	public static Message createChatMsgEntity_INCOME_TEXT(String fromUid,
			String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 0);

		return cme;
	}

	public static Message createChatMsgEntity_INCOME_TEXTUnKnown(String fromUid,
			String toUid, String text, long timestamp) {
		// Code 10004 is the fallback that prepareChatMessageData_incoming uses for unrecognised
		// types and for file or short-video content that does not parse; the raw content is kept
		// unchanged.
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 10004);

		return cme;
	}

	public static Message createChatMsgEntity_INCOME_IMAGE(
			String fromUid,
			String toUid, String imageFileName, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				imageFileName, 1);
		return cme;
	}

	public static Message createChatMsgEntity_INCOME_VOICE(
			String fromUid,
			String toUid, String voiceFileName, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				voiceFileName, 2);
		return cme;
	}

	public static Message createChatMsgEntity_INCOME_GIFT$FOR$SEND(
			String fromUid,
			String toUid, String giftDescribtion, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				giftDescribtion, 3);
		return cme;
	}

	public static Message createChatMsgEntity_INCOME_GIFT$FOR$GET(
			String fromUid,
			String toUid, String giftDescribtion, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				giftDescribtion, 4);
		return cme;
	}

	public static Message createChatMsgEntity_INCOME_FILE(
			String fromUid,
			String toUid, FileMeta fileMeta, long timestamp) {
		// The save path is the received-file directory, which ends with a slash, plus just the
		// base name of the sender's file name. For example "a/b/report.pdf" lands as that
		// directory plus "report.pdf", so directory parts in the name are dropped.
		String savePath = ReceivedFileHelper
				.getReceivedFileSavedDirHasSlash() + baseFileName(fileMeta.getFileName());
		// The caller's FileMeta is changed in place before serializing, so the stored JSON carries
		// the local path and the caller's object does too.
		fileMeta.setFilePath(savePath);

		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				new Gson().toJson(fileMeta), 5);

		return cme;
	}

	public static Message createChatMsgEntity_INCOME_SYSTEAMINFO(
			String fromUid, String teamInfo, long timestamp) {
		// System-info and revoke messages take no receiver, so an empty string fills the receiver
		// argument.
		Message cme = new Message(fromUid, "",
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, teamInfo
				, 90);

		return cme;
	}
	public static Message createChatMsgEntity_INCOME_REVOKE(
			String fromUid, String text, long timestamp) {
		// For revoke messages the content is RevokedMeta JSON, which parseMessageContentPreview
		// decodes to build the revoked-message sentence.
		Message cme = new Message(fromUid, "",
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text,
				91);

		return cme;
	}
	public static Message createChatMsgEntity_INCOME_QUOTE(String fromUid,
														   String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 104);

		return cme;
	}

	public static Message createChatMsgEntity_EMOJI_CUSTOM(String fromUid,
														   String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 105);

		return cme;
	}

	public static Message createChatMsgEntity_GroupJoin(String fromUid,
														String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 106);

		return cme;
	}

	public static Message createChatMsgEntity_RedPacket(String fromUid,
														String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 107);

		return cme;
	}

	public static Message createChatMsgEntity_RedPacketTip(String fromUid,
														   String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 108);

		return cme;
	}

	public static Message createChatMsgEntity_INCOME_Forward(String fromUid,
															 String toUid, String text, long timestamp) {
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, text
				, 9);

		return cme;
	}

	public static Message createChatMsgEntity_INCOME_SHORTVIDEO(
			String fromUid,
			String toUid, FileMeta fileMeta, long timestamp) {
		// This uses the same base-name rule as received files, but under the short-video save
		// directory.
		String savePath = ReceivedShortVideoHelper
				.getReceivedShortVideoSavedDirHasSlash()
				+ baseFileName(fileMeta.getFileName());
		fileMeta.setFilePath(savePath);

		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp,
				new Gson().toJson(fileMeta),
				6);
		return cme;
	}

	/**
	 * Keeps only the last path component through File.getName, so "x/y/clip.mp4" becomes
	 * "clip.mp4". A null name stays null, and the string concatenation in the callers then appends
	 * the text "null".
	 */
	private static String baseFileName(String fileName) {
		if (fileName == null)
			return null;
		String name = new File(fileName).getName();
		// Appended to the save directory, "." or ".." would name that directory or its parent, so
		// both become an empty string and the path is the directory itself.
		if (".".equals(name) || "..".equals(name))
			return "";
		return name;
	}

	public static Message createChatMsgEntity_INCOME_CONTACT(String fromUid,
															 String toUid, ContactMeta contactMeta, long timestamp) {
		// Takes an already parsed ContactMeta and serializes it again, so the stored content is
		// Gson's rendering of the object rather than the raw wire text.
		Message cme = new Message(fromUid, toUid,
				timestamp <= 0L ? ToolKits.getTimeStamp() : timestamp, new Gson()
				.toJson(contactMeta), 7);

		return cme;
	}
	
	public static Message createChatMsgEntity_INCOME_LOCATION(String fromUid,
			String toUid, LocationMeta locationMeta, long timestamp)
	{
		// Location works the same way: the parsed LocationMeta is serialized again with Gson.
		Message cme = new Message(fromUid, toUid
				, timestamp <= 0L ? ToolKits.getTimeStamp():timestamp
				, new Gson().toJson(locationMeta), 8);

		return cme;
	}

	/**
	 * 消息预览内容解析。
	 * 对于 文本、引用及系统信息消息：content就是最终预览内容。
	 * 对于 附件消息：content保存了文件等附件消息的元数据，但预览时，将改为指定string
	 * resource。
	 *
	 * @param originMsgContent 原始消息内容
	 * @param contentType 消息类型
	 * @return 预览文字
	 */
	public static String parseMessageContentPreview(Context context, final String originMsgContent, int contentType)
	{
		// Null content gives an empty preview. An empty string is not caught here and goes on to
		// its type's case.
		if(originMsgContent == null)
			return "";

		String content = originMsgContent;
		// Any type code without its own case below gets the bracketed unknown label, so codes like
		// 103 and 10004 show that label unless they equal one of these MsgHistoryType constants.
		switch(contentType)
		{
			case MsgHistoryType.TYPE_REVOKE: // 撤回
				// The revoke JSON is decoded here, and the helper below turns it, or null if it
				// did not parse, into a sentence.
				RevokedMeta revokedMeta = RevokedMeta.fromJSON(originMsgContent);
				content = getMessageContentPreviewForRevoked(context, revokedMeta);
				break;

			// 说明：对于这些消息，无需设置content的值，originMsgContent本身就是预览文字
			case MsgHistoryType.TYPE_SYSTEAM$INFO: // 系统信息
			// For system info, text and quote, the stored content is the preview itself and is
			// returned unchanged.
			case MsgHistoryType.TYPE_TEXT: // 文本
			case MsgHistoryType.TYPE_QUOTE: // 引用
				break;
			case MsgHistoryType.TYPE_GROUP_JOIN: // 入群
				content = "[" + context.getString(com.common.lib.R.string.string_group_join_chat) + "]";
				break;
			case MsgHistoryType.TYPE_RED_PACKET: // 红包
				content = "";
				// Empty content skips Gson and shows only the bracketed label. Otherwise the
				// content is parsed as a RedPacket and shown as the label followed by its blessing
				// text; if parsing yields null, the preview stays the empty string set just above.
				if(!TextUtils.isEmpty(originMsgContent)){
					RedPacket bean=new Gson().fromJson(originMsgContent, RedPacket.class);
					if(bean!=null)
						content="[" + context.getString(com.common.lib.R.string.string_red_packet) + "]"+bean.getBless();

				}else {
					content="[" + context.getString(com.common.lib.R.string.string_red_packet) + "]";
				}
				break;
			case MsgHistoryType.TYPE_RED_PACKET_TIP: // 红包提示
				content = "";
				if(!TextUtils.isEmpty(originMsgContent)){
					RedPacket bean=new Gson().fromJson(originMsgContent, RedPacket.class);
					if(bean!=null)
						content=bean.getContent()+context.getString(com.common.lib.R.string.string_red_packet);
				}else {
					content="[" + context.getString(com.common.lib.R.string.string_red_packet) + "]";
				}
				break;
			case MsgHistoryType.TYPE_IMAGE_EMOJI: // 自定义表情
				content = "[" + context.getString(com.common.lib.R.string.string_emoji) + "]";
				break;
			case MsgHistoryType.TYPE_FORWARD: // 转发
				content = "[" + context.getString(R.string.general_forward_desc) + "]";
				break;
			case MsgHistoryType.TYPE_IMAGE: // 图片
				content = "[" + context.getString(R.string.general_image_desc) + "]";
				break;

			case MsgHistoryType.TYPE_VOICE: // 语音
				content = "[" + context.getString(R.string.general_voice_desc) + "]";
				break;

			case MsgHistoryType.TYPE_GIFT$SEND:
				content = "[" + context.getString(R.string.general_gift_send_desc) + "]";
				break;

			case MsgHistoryType.TYPE_GIFT$GET:
				content = "[" + context.getString(R.string.general_gift_get_desc) + "]";
				break;

			case MsgHistoryType.TYPE_FILE: { // 文件
				FileMeta fm = FileMeta.fromJSON(originMsgContent);
				// With a parsed FileMeta named "report.pdf" the preview is the bracketed label, a
				// space, then "report.pdf"; if parsing fails it is the bracketed label alone.
				content = "[" + context.getString(R.string.general_bigfile_desc) + "]" + (fm != null ? (" " + fm.getFileName()) : "");
				break;
			}

			case MsgHistoryType.TYPE_CONTACT: // 名片
				content = "[" + context.getString(R.string.general_contact_desc) + "]";
				break;

			case MsgHistoryType.TYPE_SHORTVIDEO: // 短视频
				content = "[" + context.getString(R.string.general_shortvideo_desc) + "]";
				break;

			case MsgHistoryType.TYPE_LOCATION: { // 位置
				LocationMeta lm = LocationMeta.fromJSON(originMsgContent);
				if(lm != null) {
					// A non-empty title is appended straight after the bracketed label with no
					// space; otherwise the label stands alone.
					String title = (lm != null && !CommonUtils.isStringEmpty(lm.getLocationTitle(), true)) ? lm.getLocationTitle() : "";
					content = "[" + context.getString(R.string.general_location_desc) + "]" + title;
				}
				else {
					content = "[" + context.getString(R.string.general_location_desc) + "]";
				}
				break;
			}

			default: // 未识别消息
				// Types without a case get the bracketed unknown-message string instead of their
				// raw content, so unknown payloads never show up as preview text.
				content = "[" + context.getString(R.string.string_unknown_tip) + "]";
				break;
		}

		return content;
	}

	public static String getMessageContentPreviewForRevoked(Context context, RevokedMeta revokedMeta) {
		// A null context returns an empty string before any resource lookup.
		if (context == null) {
			return "";
		}
		// This default text is kept when revokedMeta is null, for example when
		// RevokedMeta.fromJSON could not parse the content.
		String revokedPreviewText = context.getString(R.string.chat_message_revoked_by_default);

		if (revokedMeta != null) {
			final String uid = revokedMeta.getUid();              // 发起撤回消息动作的uid
			final String nickName = revokedMeta.getNickName();    // 发起撤回消息动作的nick
			final String be_uid= revokedMeta.getBeUid();          // 作为管理员撤回别人消息的场景时，被撤回消息真正的发送人的uid
			final String be_nickName= revokedMeta.getBeNickName();// 作为管理员撤回别人消息的场景时，被撤回消息真正的发送人的nick

			// The first sentence part is "你" when the revoker's uid matches the local user's uid,
			// and otherwise the revoker's nickname in quotes with a trailing space. If the local
			// user info is null, no one counts as the local user and nicknames are used.
			RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

			// 场景1：撤回动作的发起人
			String specialText1 = (localUserInfo != null && uid != null && uid.equals(localUserInfo.getUser_uid())) ? "你" : ("\"" + nickName + "\" ");
			// 场景2：撤回的是别人发出的消息时，被撤回消息的发送人
			String specialText2 = "";
			// A second part is added only when both uids are known and differ, meaning someone
			// revoked another person's message. Example: uid "u1" is the local user, be_uid is
			// "u2" and be_nickName is "Ann", which gives "你" and a quoted "Ann" followed by "的".
			// When the uids are equal the part stays empty.
			if (be_uid != null && uid != null && !be_uid.equals(uid)) {
				specialText2 = (localUserInfo != null && be_uid.equals(localUserInfo.getUser_uid())) ? "你的" : (" \"" + be_nickName + "\" 的");
			}

			// MessageFormat fills the two parts into the template string resource as arguments 0
			// and 1.
			revokedPreviewText = MessageFormat.format(context.getString(R.string.chat_message_revoked_by_other_for_someone), specialText1, specialText2);
		}

		return revokedPreviewText;
	}

	/**
	 * 按消息类型创建收到的消息实体。
	 *
	 * @param from_user_id  发送者uid
	 * @param to_user_id    发送者昵称
	 * @param dataContent   消息内容
	 * @param ctx
	 * @param ts            消息时间戳，不大于0时取当前时间
	 * @param msgType       消息类型
	 * @return
	 */
	public static Message prepareChatMessageData_incoming(String from_user_id,
														  String to_user_id, String dataContent, Context ctx, long ts, int msgType){
		// Maps a wire type code to its factory. Unknown codes become type 10004, so this never
		// returns null. For 5 and 6, content that does not parse to a FileMeta also becomes type
		// 10004, because those factories dereference it.
		switch(msgType)
		{
			case MsgHistoryType.TYPE_REVOKE: // 撤回
				// Revoke and system-info factories take no receiver, so to_user_id is dropped for
				// these two types.
				return createChatMsgEntity_INCOME_REVOKE(from_user_id, dataContent, ts);
			case MsgHistoryType.TYPE_SYSTEAM$INFO: // 系统信息
				return createChatMsgEntity_INCOME_SYSTEAMINFO(from_user_id, dataContent, ts);

			// This literal code has no MsgHistoryType constant here; it goes to the unread
			// factory, which keeps the same code 103.
			case 103:
				return createChatMsgEntity_INCOME_UnRead(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_QUOTE:
				return createChatMsgEntity_INCOME_QUOTE(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_IMAGE_EMOJI:
				return createChatMsgEntity_EMOJI_CUSTOM(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_GROUP_JOIN:
				return createChatMsgEntity_GroupJoin(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_RED_PACKET:
				return createChatMsgEntity_RedPacket(from_user_id, to_user_id, dataContent, ts);
			case MsgHistoryType.TYPE_RED_PACKET_TIP:
				return createChatMsgEntity_RedPacketTip(from_user_id, to_user_id, dataContent, ts);
			case MsgHistoryType.TYPE_TEXT:
				return createChatMsgEntity_INCOME_TEXT(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_FORWARD:
				return createChatMsgEntity_INCOME_Forward(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_IMAGE:
				return createChatMsgEntity_INCOME_IMAGE(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_VOICE:
				return createChatMsgEntity_INCOME_VOICE(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_GIFT$SEND:
				return createChatMsgEntity_INCOME_GIFT$FOR$SEND(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_GIFT$GET:
				return createChatMsgEntity_INCOME_GIFT$FOR$GET(from_user_id, to_user_id, dataContent, ts);

			case MsgHistoryType.TYPE_FILE:
				FileMeta fm = FileMeta.fromJSON(dataContent);
				if (fm == null)
					return createChatMsgEntity_INCOME_TEXTUnKnown(from_user_id, to_user_id, dataContent, ts);
				return createChatMsgEntity_INCOME_FILE(from_user_id, to_user_id, fm, ts);

			case MsgHistoryType.TYPE_CONTACT:
				// The contact JSON is parsed here and serialized again by the factory, with no
				// fallback check like the file case has.
				return createChatMsgEntity_INCOME_CONTACT(from_user_id, to_user_id, ContactMeta.fromJSON(dataContent), ts);

			case MsgHistoryType.TYPE_SHORTVIDEO:
				// fm is the variable declared in the file case above; all switch cases share one
				// scope, so it is reassigned here rather than declared again.
				fm = FileMeta.fromJSON(dataContent);
				if (fm == null)
					return createChatMsgEntity_INCOME_TEXTUnKnown(from_user_id, to_user_id, dataContent, ts);
				return createChatMsgEntity_INCOME_SHORTVIDEO(from_user_id, to_user_id, fm, ts);
			case MsgHistoryType.TYPE_LOCATION:
				// Location is parsed here and serialized again by the factory, like the contact
				// case, without the fallback check.
				return createChatMsgEntity_INCOME_LOCATION(from_user_id, to_user_id, LocationMeta.fromJSON(dataContent), ts);

			default: // 未识别消息
				// Unrecognised codes keep their raw content under type 10004, which the preview
				// parser then shows as its unknown label, unless a MsgHistoryType constant has
				// that value.
				return createChatMsgEntity_INCOME_TEXTUnKnown(from_user_id, to_user_id, dataContent, ts);
		}
	}
}
