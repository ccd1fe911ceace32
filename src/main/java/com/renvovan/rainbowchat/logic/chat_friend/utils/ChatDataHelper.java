/*
 * Static helpers that turn an incoming friend message into stored state and user alerts, with one
 * more helper for outgoing messages and one for revoke commands. Every incoming path first checks
 * for a revoke command, hands it to processRevokeMessage_incoming, records a list alarm of type 0
 * and returns. Otherwise it builds a Message, stores it through the messages provider and may play
 * a tone, vibrate or notify. It then records a list alarm and pings the optional Observer. The
 * variants differ in where the alarm type comes from and in whether the online stores are used.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingManager;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.PromtHelper;

import java.util.Observer;

/**
 * 单聊界面中的几个通用数据工具方法。
 */
public class ChatDataHelper {
	/**
	 * Tag for every Log call in this class.
	 */
	private final static String TAG = "ChatDataHelper";

	// ---------------------------------------- methods begin

	/**
	 * 收到好友聊天消息时调用：先解析消息体，再保存消息、按需提示并添加消息列表提醒。
	 * 
	 * @param context
	 *            上下文对象
	 * @param fingerPrint
	 *            消息的唯一标识
	 * @param fromUserRosterElementEntity
	 *            发送方好友信息
	 * @param messageContent
	 *            原始消息内容
	 * @param currentTimeStamp
	 *            消息时间戳
	 */
	public static void addChatMessageData_incoming(Context context, String fingerPrint, RosterElementEntity fromUserRosterElementEntity, String messageContent, long currentTimeStamp, boolean autoPlayTone, boolean showMessageNotification, Observer chatMessageObserver) {
		// Splits the raw sender text into its parts: getM becomes the message body, getTy the
		// message type and getM2 the extend string.
		MsgBodyRoot mbr = MsgBodyRoot.parseFromSender(messageContent);
		// Delegates to the overload that takes an int message type, which works out the alarm type
		// itself from whether this chat is in front.
		addChatMessageData_incoming(context, fingerPrint, fromUserRosterElementEntity, mbr.getM(), currentTimeStamp, autoPlayTone, showMessageNotification, mbr.getTy(), mbr.getM2(), chatMessageObserver);
	}

	/**
	 * 收到好友聊天消息时调用：保存消息、按需播放提示音与弹出通知，并以调用方给定的提醒类型添加消息列表提醒。
	 * 
	 * @param context
	 *            上下文对象
	 * @param fingerPrint
	 *            消息的唯一标识
	 * @param fromUserRosterElementEntity
	 *            发送方好友信息
	 * @param messageContent
	 *            消息内容
	 * @param currentTimeStamp
	 *            消息时间戳
	 * @param messageAlarmType
	 *            消息列表提醒类型
	 */
	public static void addChatMessageData_incomingKF(Context context, String fingerPrint, RosterElementEntity fromUserRosterElementEntity, String messageContent, long currentTimeStamp, boolean autoPlayTone, boolean showMessageNotification, int messageType, String messageExtend, int messageAlarmType, Observer chatMessageObserver) {
		// 91：消息撤回指令
		if(messageType == MsgHistoryType.TYPE_REVOKE) {
			// 【收到的是消息撤回指令】
			Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType="+messageType+"，fingerPrint = "+fingerPrint+"，messageContent="+messageContent);
			// 处理消息撤回逻辑、ui可能更新等
			processRevokeMessage_incoming(0, fingerPrint, fromUserRosterElementEntity.getUser_uid(), messageContent);

			// 添加消息提醒
			String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
			// A revoke command always records its alarm with type 0 and the revoke command's own
			// fingerprint, ignoring the messageAlarmType argument.
			MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
					.addChatMessageAlarm(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent
							, 0, fingerPrint);
			// Returning here keeps the revoke command itself out of the message store and skips
			// the tone, the notification and the observer.
			return;
		}

		// 准备好消息内容实体Message
		if (fromUserRosterElementEntity != null) {
			// Builds the stored Message from the sender's uid and remark-aware nickname plus the
			// content, timestamp and type, then stamps the protocol fingerprint on it.
			Message msgToAdd = MessageExt.prepareChatMessageData_incoming(fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageContent, context, currentTimeStamp, messageType);
			msgToAdd.setFingerPrintOfProtocal(fingerPrint);
			// 附加消息信息
			if(!TextUtils.isEmpty(messageExtend)) {
				// Only a non-empty extend string is copied, so a null or empty one leaves the
				// extend value as prepareChatMessageData_incoming set it.
				msgToAdd.setMessageExtend(messageExtend);
			}
			// 保存消息
			MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
				.putMessage(context, fromUserRosterElementEntity.getUser_uid(), msgToAdd);
		}

		// 自动播放提示音
		if (autoPlayTone) {
			// The tone needs both the autoPlayTone argument and the per-user tone preference, and
			// it plays even while this chat is open in front.
			if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				PromtHelper.messagePromt(context);
		}

		// One preview string serves as both the notification text and the list alarm content.
		String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
		// True when no chat is in front or the front chat belongs to another user; the null test
		// comes first, so equals is never called on null.
		if (MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID() == null
				|| !MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID().equals(fromUserRosterElementEntity.getUser_uid())) {

			if (showMessageNotification) {
				if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				{
					// 应用在前台时仅振动，否则弹出通知
					if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
						NotificationPromptHelper.startVibrate(context);
					} else {
						NotificationPromptHelper.showRecievedFriendMessageNotivication(
								context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent);
					}
				}
			}
		}

		// 添加消息提醒
		MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
			.addChatMessageAlarm(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent, messageAlarmType, fingerPrint);

		// Here the alarm type is taken from the caller as given, unlike the overload below, which
		// derives it. The observer gets null for both arguments, so it serves only as a change
		// signal sent after storage and alarm.
		if (chatMessageObserver != null) {
			chatMessageObserver.update(null, null);
		}
	}


	/**
	 * 收到好友聊天消息时调用：保存消息、按需播放提示音与弹出通知，并添加消息列表提醒。
	 * 
	 * @param context
	 *            上下文对象
	 * @param fingerPrint
	 *            消息的唯一标识
	 * @param fromUserRosterElementEntity
	 *            发送方好友信息
	 * @param messageContent
	 *            消息内容
	 * @param currentTimeStamp
	 *            消息时间戳
	 */
	public static void addChatMessageData_incoming(Context context, String fingerPrint, RosterElementEntity fromUserRosterElementEntity, String messageContent, long currentTimeStamp, boolean autoPlayTone, boolean showMessageNotification, int messageType, String messageExtend, Observer chatMessageObserver) {
		// 91：消息撤回指令
		if(messageType == MsgHistoryType.TYPE_REVOKE) {
			// 【收到的是消息撤回指令】
			Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType="+messageType+"，fingerPrint = "+fingerPrint+"，messageContent="+messageContent);
			// 处理消息撤回逻辑、ui可能更新等
			processRevokeMessage_incoming(0, fingerPrint, fromUserRosterElementEntity.getUser_uid(), messageContent);

			// 添加消息提醒
			String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
			// Same revoke handling as the other incoming paths: alarm type 0 with the revoke
			// command's fingerprint, then a return before any storage.
			MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
					.addChatMessageAlarm(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent
							, 0, fingerPrint);
			return;
		}

		// 准备好消息内容实体Message
		if (fromUserRosterElementEntity != null) {
			Message msgToAdd = MessageExt.prepareChatMessageData_incoming(fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageContent, context, currentTimeStamp, messageType);
			msgToAdd.setFingerPrintOfProtocal(fingerPrint);
			// 附加消息信息
			if(!TextUtils.isEmpty(messageExtend)) {
				msgToAdd.setMessageExtend(messageExtend);
			}
			// 保存消息
			MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
				.putMessage(context, fromUserRosterElementEntity.getUser_uid(), msgToAdd);
		}

		// 自动播放提示音
		if (autoPlayTone) {
			if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				PromtHelper.messagePromt(context);
		}

		String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
		// The alarm type is derived. With user u1 in front, a message from u2 gives 1 and one from
		// u1 gives 0. With nothing in front, it is 1.
		int messageAlarmType = 0;
		if (MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID() == null
				|| !MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID().equals(fromUserRosterElementEntity.getUser_uid())) {

			if (showMessageNotification) {
				if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				{
					// 应用在前台时仅振动，否则弹出通知
					if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
						NotificationPromptHelper.startVibrate(context);
					} else {
						NotificationPromptHelper.showRecievedFriendMessageNotivication(
								context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent);
					}
				}
			}

			messageAlarmType = 1;	// 未处于此对话界面：需要在消息列表中显示一条未读提示
		}
		else {
			// 当前就在此对话界面中，不需要未读提示
			messageAlarmType = 0;
		}

		// 添加消息提醒
		MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
			.addChatMessageAlarm(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent, messageAlarmType, fingerPrint);

		// Notified last, after the message is stored and the alarm recorded, with null for both
		// arguments.
		if (chatMessageObserver != null) {
			chatMessageObserver.update(null, null);
		}
	}

	/**
	 * 收到好友在线聊天消息时调用：保存消息（含在线历史）、按需播放提示音与弹出通知，并添加消息列表提醒。
	 *
	 * @param context
	 *            上下文对象
	 * @param fingerPrint
	 *            消息的唯一标识
	 * @param fromUserRosterElementEntity
	 *            发送方好友信息
	 * @param messageContent
	 *            消息内容
	 * @param currentTimeStamp
	 *            消息时间戳
	 */
	public static void addChatMessageData_incomingOnLine(Context context, String fingerPrint, RosterElementEntity fromUserRosterElementEntity, String messageContent, long currentTimeStamp, boolean autoPlayTone, boolean showMessageNotification, int messageType, String messageExtend, boolean needSendBack, Observer chatMessageObserver) {
		// 91：消息撤回指令
		if(messageType == MsgHistoryType.TYPE_REVOKE) {
			// 【收到的是消息撤回指令】
			Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType="+messageType+"，fingerPrint = "+fingerPrint+"，messageContent="+messageContent);
			// 处理消息撤回逻辑、ui可能更新等
			processRevokeMessage_incoming(0, fingerPrint, fromUserRosterElementEntity.getUser_uid(), messageContent);

			// 添加消息提醒
			String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
			MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
					.addChatMessageAlarm(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent
							, 0, fingerPrint);
			return;
		}

		// 准备好消息内容实体Message
		if (fromUserRosterElementEntity != null) {
			// Same Message preparation as the other incoming paths, but the message is stored
			// through two online-specific provider calls below.
			Message msgToAdd = MessageExt.prepareChatMessageData_incoming(fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageContent, context, currentTimeStamp, messageType);
			msgToAdd.setFingerPrintOfProtocal(fingerPrint);
			// 附加消息信息
			if(!TextUtils.isEmpty(messageExtend)) {
				msgToAdd.setMessageExtend(messageExtend);
			}
			// 保存消息

			MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
				.saveHistoryOnlineMessage(context, fromUserRosterElementEntity.getUser_uid(), msgToAdd);
			// Runs after the online history save, so the message passes through both provider
			// calls in this order.
			MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
				.putMessageOnline(context, fromUserRosterElementEntity.getUser_uid(), msgToAdd);
		}

		// 自动播放提示音
		if (autoPlayTone) {
			if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				PromtHelper.messagePromt(context);
		}

		String messageAlarmContent = MessageExt.parseMessageContentPreview(context, messageContent, messageType);
		int messageAlarmType = 0;
		// Same front-chat test and the same 0-or-1 alarm rule as the ten-argument overload.
		if (MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID() == null
				|| !MyApplication.getInstance(context).getIMClientManager().getCurrentFrontChattingUserUID().equals(fromUserRosterElementEntity.getUser_uid())) {

			if (showMessageNotification) {
				if (PreferencesToolkits.isChatMsgToneOpen(context, fromUserRosterElementEntity.getUser_uid()))
				{
					// 应用在前台时仅振动，否则弹出通知
					if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
						NotificationPromptHelper.startVibrate(context);
					} else {
						NotificationPromptHelper.showRecievedFriendMessageNotivication(
								context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent);
					}
				}
			}

			messageAlarmType = 1;	// 未处于此对话界面：需要在消息列表中显示一条未读提示
		}
		else {
			// 当前就在此对话界面中，不需要未读提示
			messageAlarmType = 0;
		}

		// 添加消息提醒
		MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
			.addChatMessageAlarmOnline(context, fromUserRosterElementEntity.getUser_uid(), fromUserRosterElementEntity.getNickNameWithRemark(), messageAlarmContent, messageAlarmType, currentTimeStamp, fingerPrint);

		// The alarm just added went through addChatMessageAlarmOnline, the only path here that
		// also passes currentTimeStamp to the alarm provider.
		if (chatMessageObserver != null) {
			chatMessageObserver.update(null, null);
		}
	}


	/**
	 * 保存一条发出的消息。
	 * 
	 * @param context 上下文对象
	 * @param friendUID 好友uid
	 * @param message 发出的消息
	 * @return 传入的消息
	 */
	public static Message addChatMessageData_outgoing(Context context, String friendUID, Message message) {
		// Stores the message under friendUID and does nothing else: no alarm, tone or
		// notification. The same instance is returned for chaining.
		MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
			.putMessage(context, friendUID, message);
		return message;
	}

	/**
	 * 收到“消息撤回”指令时调用的方法：用于更新UI或其它操作。
	 * 
	 * @param chatType 0或1：单聊消息，2：群聊消息
	 * @param fpForRevokeCmd 此撤回指令自己的fp
	 * @param incomeFromUid 此撤回指令发到的聊天窗
	 * @param messageContent 此撤回指令的消息内容
	 */
	public static void processRevokeMessage_incoming(int chatType, String fpForRevokeCmd, String incomeFromUid, String messageContent) {
		// The command content is parsed as JSON naming the revoked message's fingerprint. If
		// parsing yields null or that fingerprint is missing, the method logs and stops before
		// touching the database.
		RevokedMeta revokedMetaObj = RevokedMeta.fromJSON(messageContent);
		if(revokedMetaObj == null || revokedMetaObj.getFpForMessage() == null) {
			Log.w(TAG, "【消息撤回】被撤回消息时，正准备updateSQLiteForMessage等，但数据为空，messageContentObj="+ revokedMetaObj);
			return;
		}

		// 更新SQLite数据库保存的消息撤回信息
		long row = MessageRevokingManager.updateSQLiteForMessage(chatType, revokedMetaObj.getFpForMessage(), revokedMetaObj);
		// The database is updated before the in-memory lookup, so the stored record changes even
		// when the message is not loaded in memory or chatType turns out to be unknown.
		Log.i(TAG, "【消息撤回】被撤回消息时，updateSQLiteForMessage完成，影响row="+row+"。(messageContentObj="+ revokedMetaObj+"，fpForRevokeCmd="+fpForRevokeCmd+")");

		// 先尝试定位待撤回消息在内存中对应的Message引用值
		Message originalMessage = null;
		// Chat types 0 and 1 search the single-chat provider by fingerprint, 2 searches the group
		// provider by parent fingerprint, and any other value logs and returns. Every incoming
		// path in this class passes 0.
		if(chatType == 0 || chatType == 1) {
			// Uses getInstance2, which takes no Context, because this method receives none.
			originalMessage = MyApplication.getInstance2().getIMClientManager().getMessagesProvider().findMessageByFingerPrint(incomeFromUid, revokedMetaObj.getFpForMessage());
		} else if(chatType == 2) {
			originalMessage = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().findMessageByParentFingerPrint(incomeFromUid, revokedMetaObj.getFpForMessage());
		} else {
			Log.w(TAG, "【消息撤回】未知的chatType="+chatType+", processRevokeMessage_incoming无法继续！");
			return;
		}

		// 定位到待撤回的消息对象了：
		if(originalMessage != null ) {
			// 更新消息对象的状态信息
			boolean revokeSucess = MessageRevokingManager.updateModelForMessage(revokedMetaObj, originalMessage, fpForRevokeCmd, revokedMetaObj.getFpForMessage());

			// The outcome is only logged; the caller gets no result either way.
			if(revokeSucess) {
				// 更新内存消息对象成功
				Log.i(TAG, "【消息撤回】被撤回消息时，updateModelForMessage成功了。(messageContentObj="+ revokedMetaObj+"，fpForRevokeCmd="+fpForRevokeCmd+")");
			} else {
				// 更新内存消息对象失败
				Log.w(TAG, "【消息撤回】被撤回消息时，updateModelForMessage失败了！(messageContentObj="+ revokedMetaObj+"，originalMessage="+originalMessage+"，fpForRevokeCmd="+fpForRevokeCmd+")");
			}
		}
		else {
			// 未定位到待撤回的消息对象
			Log.w(TAG, "【消息撤回】被撤回消息时，正准备updateModelForMessage，但数据为空，originalMessage="+ originalMessage);
		}
	}

	// ---------------------------------------- methods end
}
