/*
 * Builds, checks and sends outgoing group chat messages, and parses incoming group JSON payloads
 * into model objects. Each public send method gets a fingerprint (new or from the caller), wraps
 * the caller's observer in its own success observer, and passes a numeric message type to
 * sendMessageAsync. Many of these success observers also add the outgoing message to the chat
 * list. sendMessageAsync checks the local group record, its status and its mute rule on a worker
 * thread, then runs an AsyncTask that builds a MsgBody4Group, fills its m2 field with mention and
 * quote data, serializes it and sends it through SendDataHelper. A quote send must store the
 * quoted fingerprint in quotePfByFp, keyed by its own fingerprint, before sending, because the
 * body is built later on another thread.
 */
package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.utils.MessageBroadcast;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.CMDBody4MyselfBeInvitedGroupResponse;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the two quote fields below are shared by every caller and thread.
 */
public class GMessageHelper {
	private static final String TAG = "GMessageHelper";

	/**
	 * Holds the parent fingerprint of the most recently quoted message, written by
	 * sendPlainTextQuoteMessageAsync; the body builder reads quotePfByFp instead.
	 */
	private static String quotePf;

	/**
	 * Quoted parent fingerprints keyed by the fingerprint of the outgoing type-104 message, so
	 * each body is built with its own quote.
	 */
	private static final Map<String, String> quotePfByFp = Collections.synchronizedMap(new HashMap<String, String>());

	/**
	 * 解析服务端发过来的原始群聊消息Protocal的msg字段数据为模型对象。
	 * 
	 * @param msgJson protocal.msg字段的原始json数据
	 * @return 返回非null表示解析成功，否则解析失败
	 */
	public static MsgBody4Group parseGroupChatMsg_SERVER$TO$B_Message(String msgJson) {
		// A new Gson is created on each call; Gson returns null for null or empty input and throws
		// JsonSyntaxException on malformed JSON, which the caller must handle.
		Gson g = new Gson();
		return g.fromJson(msgJson, MsgBody4Group.class);
	}

	/**
	 * <pre>
	 * 解析本人被群主邀请入群时服务端发过来的群通知（ChatBodyToB.msg字段的json数据）。
	 * </pre>
	 */
	public static CMDBody4MyselfBeInvitedGroupResponse parseResponse4GroupSysCMD4MyselfBeInvited(String dataJson) {
		// Writes the raw command payload to standard output before parsing.
		System.out.println("!!!!!!收到服务端发过来的群聊指令be_invited："+dataJson);

		Gson g = new Gson();
		return g.fromJson(dataJson, CMDBody4MyselfBeInvitedGroupResponse.class);
	}

	/**
	 * 解析服务端发过来的修改群名称的通知。
	 */
	public static CMDBody4GroupNameChangedNotification parseResponse4GroupSysCMD4GroupNameChanged(String dataJson) {
		System.out.println("!!!!!!收到服务端发过来的群聊指令gname_changed："+dataJson);

		Gson g = new Gson();
		return g.fromJson(dataJson, CMDBody4GroupNameChangedNotification.class);
	}

	public static void sendPlainTextMessageAsync(Activity activity, String toGid, String message, Observer sucessObsExtra) {

		// The fingerprint is made before sending so that the network body and the local list entry
		// carry the same id, which later lookups such as resend removal match on.
		String fingerPring = Protocal.genFingerPrint();
		// onPostExecute calls this observer only when sendChatMessage returns 0, so the text
		// bubble appears only after a successful hand-off. The caller's own observer is called
		// after that.
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {

				// 并显示到了聊天UI的列表中
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_TEXT(message, fingerPring));
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 0, message, fingerPring, sendObserver);
	}

	/**
	 * Same flow as plain text, but sent as type 107 and shown with the red packet list entity; the
	 * message string is sent as it is.
	 */
	public static void sendRedPacketMessageAsync(Activity activity, String toGid, String message, Observer sucessObsExtra) {

		String fingerPring = Protocal.genFingerPrint();
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {

				// 并显示到了聊天UI的列表中
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_RedPacket(message, fingerPring));
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 107, message, fingerPring, sendObserver);
	}

	/**
	 * Forwarded content is sent as type 9; the log line writes the message as a JSON-quoted
	 * string.
	 */
	public static void sendPlainTextForwardMessageAsync(Activity activity, String toGid, String message, Observer sucessObsExtra) {

		String fingerPring = Protocal.genFingerPrint();
		Log.i("test",new Gson().toJson(message));
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 并显示到了聊天UI的列表中
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_Forward(message, fingerPring));
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 9, message, fingerPring, sendObserver);
	}

	/**
	 * Reuses the failed message's own fingerprint instead of generating one, so the resent body
	 * and the new list entry keep the old identity.
	 */
	public static void resendPlainTextMessageAsync(Activity activity, String toGid, String message, Observer sucessObsExtra,Message messages) {
		String fingerPring = messages.getFingerPrintOfProtocal();
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// The old entry is removed only on success and just before the re-add with the
				// same fingerprint. This leaves one bubble, not two, and keeps the old bubble if
				// the resend fails.
				MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(activity, toGid, messages.getFingerPrintOfProtocal(), true);
				// 并显示到了聊天UI的列表中
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_TEXT(message, fingerPring));

				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 0, message, fingerPring, sendObserver);
	}

	/**
	 * 引用消息的网络发送方法。
	 */
	public static void sendPlainTextQuoteMessageAsync(Activity activity, String toGid, String message, Message quoteMessage, Observer sucessObsExtra) {

		// The quoted message's parent fingerprint is stored under this message's fingerprint before
		// sendMessageAsync is called, because the type-104 branch in
		// sendBBSChatMsg_A$TO$SERVER_Message reads it later on a worker thread.
		String fingerPring = Protocal.genFingerPrint();
		// The list entry for a quote holds the new text plus the whole quoted Message as JSON in
		// messageExtend.
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 并显示到了聊天UI的列表中，附带被引用的消息
				Message quoteMsg = MessageExt.createChatMsgEntity_OUTGO_QUOTE(message, fingerPring);
				// GsonUtils serializes the full quoted Message, so every field it has goes into
				// the stored extension.
				quoteMsg.setMessageExtend(GsonUtils.toJson(quoteMessage));
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, quoteMsg);
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// 发送时写入消息体的m2字段
		quotePf = quoteMessage.getFingerPrintOfParent();
		// The entry is removed only when the quote body is built in
		// sendBBSChatMsg_A$TO$SERVER_Message. If sendMessageAsync returns early (empty text,
		// missing or blocked group, mute), the entry stays in the map.
		quotePfByFp.put(fingerPring, quotePf);
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 104, message, fingerPring, sendObserver);
	}

	/**
	 * 自定义表情消息的网络发送方法。
	 */
	public static void sendCustomEMojiMessageAsync(Activity activity, String toGid, String message, Observer sucessObsExtra) {

		// Custom emoji are sent as type 105 with the caller's string as content and shown with the
		// emoji list entity.
		String fingerPring = Protocal.genFingerPrint();
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 并显示到了聊天UI的列表中
				Message emojiMsg = MessageExt.createChatMsgEntity_Emjo(message, fingerPring);
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, emojiMsg);
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 105, message, fingerPring, sendObserver);
	}

	/**
	 * 基于“文件消息”格式的小视频消息的网络发送方法。
	 */
	public static void sendShortVideoMessageAsync(Activity activity, String toGid, FileMeta meta, String fingerPring, Observer sucessObsExtra) {
		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			// Unlike the text sends, this observer adds nothing to the chat list; it only forwards
			// success to the caller's observer.
			@Override
			public void update(Observable observable, Object data) {
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// The FileMeta is serialized to JSON and sent as type 6 under the caller's fingerprint.
		sendMessageAsync(activity, toGid, 6, new Gson().toJson(meta), fingerPring, sendObserver);
	}

	/**
	 * “图片消息”的网络发送方法。
	 */
	public static void sendImageMessageAsync(Activity activity, String toGid, String content, String uuid, Observer sucessObsExtra) {
		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// Image content goes out as type 1, and the caller's uuid serves as the protocol
		// fingerprint.
		sendMessageAsync(activity, toGid, 1, content, uuid, sendObserver);
	}
	/**
	 * “语音消息”的网络发送方法。
	 */
	public static void sendVoiceMessageAsync(Activity activity, String toGid, String content, String uuid, Observer sucessObsExtra) {
		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// Voice content goes out as type 2, and the caller's uuid serves as the fingerprint.
		sendMessageAsync(activity, toGid, 2, content, uuid, sendObserver);
	}

	/**
	 * 基于“文件消息”格式的文件消息的网络发送方法。
	 */
	public static void sendFileMessageAsync(Activity activity, String toGid, FileMeta meta, String fingerPring, Observer sucessObsExtra) {
		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};
		// File messages use the same FileMeta JSON form as short video, but with type 5.
		sendMessageAsync(activity, toGid, 5, new Gson().toJson(meta), fingerPring, sendObserver);
	}
	/**
	 * 名片消息的网络发送方法。
	 */
	public static void sendContactMessageAsync(Activity activity, String toGid, ContactMeta meta, Observer sucessObsExtra) {

		// A fresh fingerprint is generated, so a resent contact card gets a new id rather than the
		// old one.
		String fingerPring = Protocal.genFingerPrint();

		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = (observable, data) -> {
			// 并显示到了聊天UI的列表中
			GChatDataHelper.addChatMessageData_outgoing(activity, toGid , MessageExt.createChatMsgEntity_OUTGO_CONTACT(meta, fingerPring));

			// 执行自己的回调方法
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		};

		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 7, new Gson().toJson(meta), fingerPring, sendObserver);
	}

	/**
	 * 位置消息的网络发送方法。
	 */
	public static void sendLocationMessageAsync(Activity activity, String toGid, LocationMeta content, Observer sucessObsExtra) {

		// The LocationMeta is serialized to JSON as type 8 content; a fresh fingerprint is used
		// for both the body and the list entry.
		String fingerPring = Protocal.genFingerPrint();

		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {

				// 已显示到了聊天UI的列表中
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid , MessageExt.createChatMsgEntity_OUTGO_LOCATION(content, fingerPring));

				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};

		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 8, new Gson().toJson(content), fingerPring, sendObserver);
	}

	/**
	 * Sends type 1003 under the caller's fingerprint. The content string is passed through Gson
	 * again, so it goes out as a JSON string literal: abc becomes "abc" with the quotes included.
	 * Nothing is added to the chat list here.
	 */
	public static void sendNoticeMessageAsync(Activity activity,String fingerPring, String toGid, String content, Observer sucessObsExtra) {

		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {

				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};

		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 1003 , new Gson().toJson(content), fingerPring, sendObserver);
	}

	/**
	 * <pre>
	 * 消息撤回操作“撤回消息”的网络发送方法。
	 * </pre>
	 * @param activity 本次界面动作触发的ui组件
	 * @param fingerPring 本条撤回消息的指纹
	 * @param toGid 目标群id
	 * @param meta 被撤回消息的元数据
	 * @param sucessObsExtra 消息发送成功后的回调方法
	 */
	public static void sendRevokeMessageAsync(Activity activity, String fingerPring, String toGid, RevokedMeta meta, Observer sucessObsExtra) {

		// 消息发送完成时执行的回调observer对象
		Observer sendObserver = new Observer() {
			// Revoke notices are type 91; the RevokedMeta goes out as JSON, and only the caller's
			// observer runs on success.
			@Override
			public void update(Observable observable, Object data) {

				// 执行自己的回调方法
				if (sucessObsExtra != null)
					sucessObsExtra.update(null, null);
			}
		};

		// **真正的网络发送**
		sendMessageAsync(activity, toGid, 91, new Gson().toJson(meta), fingerPring, sendObserver);
	}


	/**
	 * Null or empty content does nothing at all: no toast, no send and no observer call. Otherwise
	 * the database checks run on a worker thread and the AsyncTask is started from the UI thread.
	 */
	private static void sendMessageAsync(Activity activity, String toGid, int messageType, String message, String fingerPring, Observer sucessObs) {
		if (message != null && message.length() > 0) {
			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					// toGid must be a decimal integer, or Integer.parseInt throws on the worker
					// thread. The group is looked up in the local database, not on the server.
					CreateGroupBean groupBean = BCDBManager.getInstance(activity).getGroupDao().getGroup(Integer.parseInt(toGid));
					// With no local group row, the user sees the not-in-group toast and nothing is
					// sent.
					if (groupBean == null){
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								WidgetUtils.showToastLong(activity, "您已不在該群組中，無法發送消息哦！", WidgetUtils.ToastType.WARN);
							}
						});
						return;
					}
					// Any status other than CodeApi.groupZC blocks sending. groupFJ gets the
					// banned toast, and every other status gets the not-in-group toast.
					if (groupBean != null && groupBean.getStats() != CodeApi.groupZC){
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (groupBean.getStats() == CodeApi.groupFJ){
									WidgetUtils.showToastLong(activity, "該群組，已经被封禁！", WidgetUtils.ToastType.WARN);
								}else{
									WidgetUtils.showToastLong(activity, "您已不在該群組中，無法發送消息哦！", WidgetUtils.ToastType.WARN);
								}
							}
						});
						return;
					}

					//群聊是否禁言
					if (groupBean != null && groupBean.getBanStats() == 0){
						// The member row is looked up by the group id and the current user's
						// memberId from DataManager.
						GroupMemberVo memberInfo = BCDBManager.getInstance(activity).getGroupMemberInfoDao().getMemberGroupInfo(groupBean.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId());
						if (memberInfo != null && memberInfo.getAdminType() == 10){//10是普通的成员
							MessageBroadcast.sendMessageForbidden(activity,toGid,groupBean.getGroupName());
							return;
						}
					}

					// The AsyncTask is created and executed from the UI thread, as AsyncTask
					// requires, so that onPostExecute can show toasts and update the list.
					ThreadManager.getInstance().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							// The observer reaches doInBackground as params[0]. The field of the
							// same name keeps it for onPostExecute and shadows the method
							// parameter inside this class.
							new AsyncTask<Object, Integer, Integer>() {
								private Observer sucessObs = null;

								@Override
								protected Integer doInBackground(Object... params) {
									if (params != null) {
										sucessObs = (Observer) params[0];
									}

									// Runs the full build-and-send chain on the AsyncTask's
									// background thread; the int it returns is the send result
									// code.
									return sendChatMessage(activity,messageType, toGid, message, fingerPring);
								}

								@Override
								protected void onPostExecute(Integer code) {
									// 0 means success: the observer runs first, then a local alarm
									// entry is recorded with the group name from the earlier
									// lookup. The world channel is skipped.
									if (code == 0) {
										if (sucessObs != null)
											sucessObs.update(null, null);

										// 本地的alarm提醒信息更新（世界频道除外）
										if(!GroupEntity.isWorldChat(toGid)) {
											AlarmsProvider.addAGroupChatMsgAlarmForLocal(activity, messageType, toGid, groupBean.getGroupName(), message);
										}
									} else {
										// Any non-zero code is logged and shown as the send-error
										// toast. The observer is not called, so no list entry is
										// added.
										Log.e(TAG, "网络发送数据失败，错误码：code=" + code);
										WidgetUtils.showToast(activity
												, activity.getString(R.string.chat_message_send_error)
												, WidgetUtils.ToastType.ERROR);
									}
								}
							}.execute(sucessObs);
						}
					});
				}
			});
		}
	}

	/**
	 * Every group send asks for QoS (the boolean argument is always true).
	 */
	private static int sendChatMessage(Context ctx, int messageType, String toGid, String message, String fingerPring) {
		return sendBBSChatMsg_A$TO$SERVER_Message(ctx, messageType, toGid, message, true, fingerPring);
	}

	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, int messageType, String toGid, String message, boolean QoS, String fp) {
		// The body is built first so that the mention and quote steps below can rewrite its m2
		// field.
		MsgBody4Group crtMsg = constructGroupChatMsgBodyForSend(context, fp, messageType, toGid, message);//构建消息实体.
		GroupMemberChoose mGroupMemberChoose = null;
		//@全部群组成员/@许多成员 给所有成员发送
		if (ImMentionManager.getInstance().getMentionAllUser(toGid)) {
			GroupMemberChoose groupMemberChoose = new GroupMemberChoose();
			groupMemberChoose.setMentionAll(1);
			groupMemberChoose.setSelectUser(new ArrayList<>());
			crtMsg.setM2(new Gson().toJson(groupMemberChoose));
			EventBus.getDefault().post("CLEARMENTION");
		} else {
			//@ m2=>groupMemberChoose
			ImMentionManager.getInstance().onSendToggleClick(crtMsg, toGid);
		}
		// 引用消息在m2中带上被引用消息的指纹
		if (messageType == MsgHistoryType.TYPE_QUOTE) {
			// Starts from the m2 that the mention step wrote, if any, so mentions are kept. For
			// example, m2 {"mentionAll":1,"selectUser":[]} keeps both fields and gains the quote
			// fingerprint.
			GroupMemberChoose bean = mGroupMemberChoose == null ?  new GroupMemberChoose() : mGroupMemberChoose;
			if (!TextUtils.isEmpty(crtMsg.getM2())){
				bean = GsonUtils.fromJson(crtMsg.getM2(), GroupMemberChoose.class);
			}
			// remove both reads and clears the entry for this fingerprint. With no entry, quote is
			// null, and Gson leaves null fields out of the JSON by default.
			bean.setQuote(quotePfByFp.remove(fp));
			crtMsg.setM2(new Gson().toJson(bean));
		}
		// **真正的网络发送**
		return sendBBSChatMsg_A$TO$SERVER_Message(context, crtMsg, QoS, fp);
	}

	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, MsgBody4Group crtMsg, boolean QoS, String fp) {
		// The whole body, with m2 already final, becomes the message JSON.
		String msgJson = new Gson().toJson(crtMsg);

		// **真正的网络发送**
		return sendMessage(context, msgJson, QoS, fp, 44);
	}

	private static int sendMessage(Context context, String msgJson, boolean QoS, String fp, int pType) {
		// Passes "0" as the receiver id and the protocol type it was given (44 from the group
		// path), with the QoS flag and fingerprint unchanged.
		return SendDataHelper.sendMessageImpl(context, "0", msgJson, QoS, fp, pType);
	}

	/**
	 * 构造群聊chatMsg的内容体（内容即为本聊天消息承载的具体内容，目前默认使用Json字符串格式）。
	 *
	 * @param context
	 * @param fingerPrint 消息的指纹唯一标识号（重要：相同消息请重用一个指纹"唯一指纹"）
	 * @param messageType  文本/图片/语音/自定义表情等
	 * @param toGid    要发往的目标群id
	 * @param msgString    消息内容
	 */
	private static MsgBody4Group constructGroupChatMsgBodyForSend(Context context, String fingerPrint
			, int messageType, String toGid, String msgString) {
		//构建消息实体属性内容
		String srcUserUID = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null ? MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid() :
								DataManager.Companion.getInstance().getMyInfo() != null ? DataManager.Companion.getInstance().getMyInfo().getUserId() : "";
		// The sender uid comes from the IM client's local user, then from DataManager's userId,
		// and is "" if both are absent. The nickname is the user's name in this group.
		String srcNickName = GroupsProvider.getMyNickNameInGroupEx(context
				, toGid);
		String dataContent = msgString;

		// 消息体实体
		MsgBody4Group msgBody = MsgBody4Group.constructGroupChatMsgBody(messageType
				, srcUserUID, srcNickName, toGid
				, dataContent, fingerPrint);
		// The fingerprint stored in the body is the one the caller generated or reused, which ties
		// the server message to the local list entry.
		return msgBody;
	}
}
