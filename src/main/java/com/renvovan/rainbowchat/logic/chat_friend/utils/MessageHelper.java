/*
 * Builds and sends one-to-one chat messages, friend-request commands and call signalling over the
 * IM SDK, and parses a few incoming payloads. Every asynchronous chat send goes through
 * sendMessageAsync. It checks the friend record and the block state on a worker thread, then
 * starts an AsyncTask on the UI thread that builds a MsgBody4Friend, serializes it with Gson and
 * passes it to SendDataHelper. When the result code is 0, the caller's observer runs, and for most
 * message kinds that observer adds the outgoing entity to the local chat list. The static
 * pendingQuotePrint carries a quoted message's fingerprint from sendPlainTextQuoteMessageNewAsync
 * into the next sendMessageAsync call, which takes and clears it under the class lock.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4AddFriendRequest;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.network.im.SendDataHelper;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送好友消息（仅负责发送，消息的实体对象也已在此创建好了）。
 */
public class MessageHelper {
	// 本类使用的TAG（用于调试打印等）
	private static final String TAG = "MessageHelper";

	/**
	 * 服务端转过来的被拒绝加该好友的消息反馈的内容，正确解析。
	 * 应该是一个{@link RosterElementEntity}对象。
	 * 
	 * @param responseMessage 服务端转过来的反馈的被拒绝加该好友的消息内容
	 * @return 解析后的对象
	 */
	public static RosterElementEntity parseProcessAdd$Friend$Req_SERVER$TO$A_REJECT_RESULTMessage(String responseMessage) {
		// Gson maps the JSON onto RosterElementEntity field by field; a null input yields null,
		// while malformed JSON throws JsonSyntaxException to the caller.
		System.out.println("!!!!!!收到服务端发过来的好加友被拒信息：" + responseMessage);
		Gson g=new Gson();
		return g.fromJson(responseMessage,RosterElementEntity.class);
	}

	/**
	 * 服务端发过来的新好友信息，正确解析。
	 * 应该是一个{@link RosterElementEntity}对象。
	 * 
	 * @param responseMessage 服务端发过来的新好友信息内容
	 * @return 解析后的对象
	 */
	public static RosterElementEntity parseProcessAdd$Friend$Req_friend$Info$Server$To$ClientMessage(String responseMessage) {
		// Parses the same way as the rejection parser; only the logged text differs.
		System.out.println("!!!!!!收到服务端发过来的新好友信息：" + responseMessage);
		Gson g=new Gson();
		return g.fromJson(responseMessage,RosterElementEntity.class);
	}

	/**
	 * 服务端转发的加好友请求的内容，正确解析。
	 * 应该是一个{@link RosterElementEntity}对象。
	 * 
	 * @param responseMessage 服务端转发的加好友请求的内容
	 * @return 解析后的对象
	 */
	public static RosterElementEntity parseAddFriendRequestInfo_server$to$b(String responseMessage) {
		// Uses the same Gson mapping as the other roster parsers, so a null input also returns
		// null here.
		System.out.println("!!!!!!收到服务端转发的加好友请求：" + responseMessage);
		Gson g=new Gson();
		return g.fromJson(responseMessage,RosterElementEntity.class);
	}

	/**
	 * 收到上线通知。
	 * 
	 * @param uid 上线的用户
	 * @return 参考uid
	 */
	public static String pareseRecieveOnlineNotivication(String uid) {
		// Only logs; the uid is returned unchanged so callers can use the call's result directly.
		System.out.println("!!!!!!!!!!!!》》收到用户" + uid + "的上线通知！");
		return uid;
	}

	/**
	 * 收到下线通知。
	 * 
	 * @param uid 下线的用户
	 * @return 参考uid
	 */
	public static String pareseRecieveOfflineNotivication(String uid) {
		// Mirrors the online handler: it logs and returns the uid as given.
		System.out.println("!!!!!!!!!!!!《《收到用户" + uid + "的下线通知！");
		return uid;
	}

	/**
	 * 发送文本消息。
	 * <p>
	 * 此方法内部使用{@link #sendChatMessage(Context, String, MsgBody4Friend, String)}完成
	 * {@link MsgBody4Friend}的发送。
	 *
	 * @param sucessObsExtra 消息发送成功后将被触发执行，可为null。
	 */
	public static void sendPlainTextMessageAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra) {
		// One fresh fingerprint is used for both the network send and the local entity, so the
		// on-screen message and the sent packet share one identifier.
		final String fingerPring = Protocal.genFingerPrint();

		// The observer runs only after the send returned code 0, so a failed send puts nothing on
		// screen; type 0 becomes the body's type.
		MessageHelper.sendMessageAsync(activity, 0, fuid, message, fingerPring, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				// 本地消息上屏
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
						MessageExt.createChatMsgEntity_OUTGO_TEXT(message, fingerPring));

				// The extra observer is called with null arguments; it only signals success and
				// carries no data.
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		});
	}

	/**
	 * Follows the same flow as the text send, but with type 107 and a red-packet entity built from
	 * the same message string.
	 */
	public static void sendPlainRedPacketAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra) {
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 107, fuid, message, fingerPring, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				// 本地消息上屏
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
						MessageExt.createChatMsgEntity_RedPacket(message, fingerPring));

				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		});
	}

	/**
	 * The gid is passed as the friend uid, so it is looked up in the friend table and must parse
	 * as an integer like any friend id; the body type is 106.
	 */
	public static void sendPlainGroupJoinMessageAsync(final Activity activity, final String gid, final String message,
			final Observer sucessObsExtra) {
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 106, gid, message, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, gid,
								MessageExt.createChatMsgEntity_GroupJoin(message, fingerPring));

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	/**
	 * Reuses the earlier message's fingerprint instead of generating a new one, so the resent
	 * packet keeps the identity of that entry.
	 */
	public static void resendPlainTextMessageAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra, Message messages) {
		final String fingerPring = messages.getFingerPrintOfProtocal();
		MessageHelper.sendMessageAsync(activity, 0, fuid, message, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						// The old entry is removed by fingerprint before the new entry with the
						// same fingerprint is added, so the list does not show the message twice.
						// This runs only after a successful send, so a failed resend leaves the
						// earlier entry in place.
						MyApplication.getInstance2().getIMClientManager().getMessagesProvider().
								removeMessage(activity, fuid, messages.getFingerPrintOfProtocal(),true);
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
								MessageExt.createChatMsgEntity_OUTGO_TEXT(message, fingerPring));

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	/**
	 * 发送自定义表情消息。
	 *
	 * @param sucessObsExtra 消息发送成功后将被触发执行，可为null。
	 */
	public static void sendCustomEMojiMessageAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra) {
		// A new fingerprint is made here, and the emoji entity is built only after the send
		// succeeds, with type 105.
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 105, fuid, message, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						Message entity = MessageExt.createChatMsgEntity_Emjo(message, fingerPring);
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, fuid, entity);

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	/**
	 * 发送引用类文本类消息。
	 *
	 * @param sucessObsExtra 消息发送成功后将被触发执行，可为null。
	 */
	public static void sendPlainTextQuoteMessageAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra) {
		// pendingQuotePrint is not set by this variant. Outside the locked block in
		// sendPlainTextQuoteMessageNewAsync it is always null, so sendMessageAsync captures null
		// as the quote.
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 104, fuid, message, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
								MessageExt.createChatMsgEntity_OUTGO_QUOTE(message, fingerPring));

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	// 被引用消息的指纹，发送引用消息时写入消息体
	private static String pendingQuotePrint;
	/**
	 * Type 104 bodies take their quote fingerprint from the static pendingQuotePrint, which
	 * sendMessageAsync captures and clears when it is called.
	 */
	public static void sendPlainTextQuoteMessageNewAsync(final Activity activity, final String fuid, final String message,final Message quoteMessage,
														 final Observer sucessObsExtra) {
		// The local entity stores the whole quoted Message as JSON in its extend field, while the
		// network body carries only the quoted fingerprint.
		final String fingerPring = Protocal.genFingerPrint();

		Observer o = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				Message entity=MessageExt.createChatMsgEntity_OUTGO_QUOTE(message, fingerPring);
				// GsonUtils serializes the full quoted message so the local list can render the
				// quote from the entity itself.
				entity.setMessageExtend(GsonUtils.toJson(quoteMessage));
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid, entity);
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		// This must be assigned before sendMessageAsync is called, because sendMessageAsync
		// captures it at entry for the 104 body.
		synchronized (MessageHelper.class) {
			// The class lock is reentrant, so sendMessageAsync takes it again inside this block.
			// Holding it across both steps stops another thread's send from consuming this
			// fingerprint in between.
			pendingQuotePrint = quoteMessage.getFingerPrintOfProtocal();
			MessageHelper.sendMessageAsync(activity,104, fuid, message, fingerPring,o);
		}
	}

	public static void sendPlainTextForwardMessageAsync(final Activity activity, final String fuid, final String message,
			final Observer sucessObsExtra) {
		// Forwarded content is sent as type 9, and on success the local forward entity reuses this
		// fingerprint.
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 9, fuid, message, fingerPring, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				// 本地消息上屏
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
						MessageExt.createChatMsgEntity_OUTGO_Forward(message, fingerPring));

				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		});
	}

	 public static  void    sendImageMessageAsync(final Activity activity, final String fuid, final String message, final String fingerprint,
													  final Observer sucessObsExtra)
	 {
		 // The caller supplies the fingerprint and no local entity is added here, unlike the text
		 // sends; the observer only relays success, with type 1.
		 MessageHelper.sendMessageAsync(activity, 1, fuid, message, fingerprint, new Observer(){
			 @Override
			 public void update(Observable o, Object arg) {
				 if(sucessObsExtra != null) {
					 sucessObsExtra.update(null, null);
				 }
			 }
		 });
	 }

	 public static  void    sendVoiceMessageAsync(final Activity activity, final String fuid, final String message, final String fingerprint,
														  final Observer sucessObsExtra)
	 {
		 // Works the same way as the image send, with type 2: the caller's fingerprint is used and
		 // the success observer only relays.
		 MessageHelper.sendMessageAsync(activity, 2, fuid, message, fingerprint, new Observer() {
			 @Override
			 public void update(Observable o, Object arg) {
				 if(sucessObsExtra != null) {
					 sucessObsExtra.update(null, null);
				 }
			 }
		 });
	 }

	public static void sendGift$For$SendMessageAsync(final Activity activity, final String fuid, final String giftIdent,
			final Observer sucessObsExtra) {
		// The gift identifier string is both the network content (type 3) and the input for the
		// local gift entity.
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 3, fuid, giftIdent, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
								MessageExt.createChatMsgEntity_OUTGO_GIFT$FOR$SEND(giftIdent, fingerPring));

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	/**
	 * 发送索要礼物的消息。
	 * 
	 * @param activity
	 * @param fuid
	 * @param giftIdent 消息体内容
	 */
	public static void sendGift$For$GetMessageAsync(final Activity activity, final String fuid, final String giftIdent,
			final Observer sucessObsExtra) {
		// Follows the same pattern as the gift-for-send call, with type 4 and a different local
		// entity factory.
		final String fingerPring = Protocal.genFingerPrint();

		MessageHelper.sendMessageAsync(activity, 4, fuid, giftIdent, fingerPring,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						// 本地消息上屏
						ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
								MessageExt.createChatMsgEntity_OUTGO_GIFT$FOR$GET(giftIdent, fingerPring));

						if (sucessObsExtra != null) {
							sucessObsExtra.update(null, null);
						}
					}
				});
	}

	/**
	 * 发送文件消息。
	 * 
	 * @param activity
	 * @param fuid
	 * @param fileMeta
	 * @param localFingerPringOfMessage 此消息的指纹，用于标识该消息
	 * @param sucessObsExtra 消息发送成功后将被触发执行
	 * @see MessageHelper#sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	 public static void sendFileMessageAsync(final Activity activity, final String fuid, final FileMeta fileMeta,
												 final String localFingerPringOfMessage, final Observer sucessObsExtra)
	 {
		 // No local entity is created on success; this observer only passes success on to the
		 // extra observer.
		 Observer o = new Observer() {
			 @Override
			 public void update(Observable observable, Object o) {
				 if (sucessObsExtra != null)
				 {
					 sucessObsExtra.update(null, null);
				 }
			 }
		 };
		 // FileMeta is serialized to JSON and sent as content with type 5. Gson renders even a
		 // null fileMeta as the text null, so the empty-content guard in sendMessageAsync never
		 // skips this call.
		 MessageHelper.sendMessageAsync(activity, 5, fuid, new Gson().toJson(fileMeta), localFingerPringOfMessage,o);
	 }

	/**
	 * 发送短视频消息。
	 * 
	 * @param activity
	 * @param fuid
	 * @param fileMeta
	 * @param localFingerPringOfMessage 此消息的指纹，用于标识该消息
	 * @param sucessObsExtra 消息发送成功后将被触发执行
	 * @see MessageHelper#sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendShortVideoMessageAsync(final Activity activity, final String fuid, final FileMeta fileMeta,
			final String localFingerPringOfMessage, final Observer sucessObsExtra) {
		Observer o = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (sucessObsExtra != null)
				{
					sucessObsExtra.update(null, null);
				}
			}
		};
		// Video files travel exactly like plain files, as JSON of FileMeta, but with type 6.
		MessageHelper.sendMessageAsync(activity, 6, fuid, new Gson().toJson(fileMeta), localFingerPringOfMessage, o);
	}

	/**
	 * 发送名片消息。
	 * 
	 * @param activity
	 * @param fuid
	 * @param content
	 * @param sucessObsExtra
	 */
	public static void sendContactMessageAsync(final Activity activity, final String fuid, final ContactMeta content,
			final Observer sucessObsExtra) {
		// The fingerprint is shared by the JSON-encoded contact sent with type 7 and the local
		// entity built from the ContactMeta object itself.
		final String fingerPring = Protocal.genFingerPrint();

		Observer o = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				// 本地消息上屏
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
						MessageExt.createChatMsgEntity_OUTGO_CONTACT(content, fingerPring));

				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		MessageHelper.sendMessageAsync(activity, 7, fuid, new Gson().toJson(content), fingerPring,
				o);
	}

	/**
	 * 发送位置消息。
	 * 
	 * @param activity
	 * @param fuid
	 * @param content
	 * @param sucessObsExtra
	 */
	public static void sendLocationMessageAsync(final Activity activity, final String fuid,
			final LocationMeta content, final Observer sucessObsExtra) {
		// Follows the same shape as the contact send, with LocationMeta and type 8.
		final String fingerPring = Protocal.genFingerPrint();

		Observer o = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				// 本地消息上屏
				ChatDataHelper.addChatMessageData_outgoing(activity, fuid,
						MessageExt.createChatMsgEntity_OUTGO_LOCATION(content, fingerPring));

				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};

		MessageHelper.sendMessageAsync(activity, 8, fuid, new Gson().toJson(content), fingerPring,
				o);
	}

	 /**
	 * 发送消息撤回
	 * @param activity activity
	 * @param fingerPring fingerPring
	 * @param fuid 接收方
	 * @param revoked RevokedMeta
	 * @param sucessObsExtra sucessObsExtra
	 */
	 public static void sendRevokeMessageAsync(final Activity activity, String fingerPring, final String fuid, RevokedMeta revoked, final Observer sucessObsExtra){
		 Observer o = new Observer() {
			 @Override
			 public void update(Observable observable, Object o) {
				 if (sucessObsExtra != null) {
					 sucessObsExtra.update(null, null);
				 }
			 }
		 };
		 // The revoke notice goes out with type 91 under the fingerprint the caller passes in, and
		 // no local entity is added on success.
		 MessageHelper.sendMessageAsync(activity, 91, fuid, new Gson().toJson(revoked), fingerPring,
				 o);
	 }


	/**
	 * 发送消息并处理成功给UI的提示。
	 * 
	 * @param activity
	 * @param messageType 消息类型
	 * @param friendUID
	 * @param message 消息体内容，为空时不发送
	 * @param localFingerPringOfMessage 此消息的指纹，用于标识该消息
	 * @param sucessObs 消息发送成功后将被触发执行，可为null。
	 *
	 * @see MessageHelper#sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	private static void sendMessageAsync(final Activity activity, int messageType, final String friendUID, final String message,
			final String localFingerPringOfMessage, final Observer sucessObs) {
		// The fingerprint is captured before the empty-message check, so even a call that sends
		// nothing clears any pending quote fingerprint.
		String quotePrint;
		synchronized (MessageHelper.class) {
			quotePrint = pendingQuotePrint;
			pendingQuotePrint = null;
		}
		// Copied into a final local so that the worker and AsyncTask closures keep the value after
		// the static field has been reset.
		final String finalQuotePrint = quotePrint;

		// A null or empty message makes the whole call a no-op: nothing is sent, no toast appears
		// and no observer is called.
		if (message != null && message.length() > 0)
		{
			// The database lookup and the checks run off the UI thread; the two notice branches
			// and the AsyncTask below are posted back to the UI thread with runOnUIThread.
			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					// friendUID must parse as an integer; otherwise Integer.valueOf throws
					// NumberFormatException on the worker thread and nothing is sent. A null
					// result means no friend record exists.
					FriendVoListDTO allFriendListDB = BCDBManager.getInstance(activity).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUID));
					int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
					// For the memberIdKF account, the looked-up record is replaced by one built
					// from friendUID, the current chat name and friend status 2, so the null
					// branch below is never taken for it.
					if(memberId == CodeApi.memberIdKF){
						allFriendListDB=new FriendVoListDTO();
						allFriendListDB.setMemberId(Integer.valueOf(friendUID));
						MyApplication myApplication=MyApplication.getInstance(MyApplicationUtils.getInstance());
						String currentChatName =myApplication.getCurrentChatName() ;
						allFriendListDB.setNickName(currentChatName);
						allFriendListDB.setFriendStats(2);
					}
					// Instead of sending, this branch adds a local type-90 notice to the chat,
					// raises an alarm entry and posts clear_edit. When the client is offline it
					// returns with no notice at all.
					if(allFriendListDB==null){//不是好友 不能聊天
						//判断网络
						if(!ImClientUtlis.isOnlineClinent()){
							//无网络连接
							return;
						}
						String msgFingerPrint ="";
						Message ms = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "我",
								ToolKits.getTimeStamp(), "對方不是好友",
								90,3);
						// Each notice gets its own new fingerprint, separate from the fingerprint
						// of the message the user typed.
						msgFingerPrint = Protocal.genFingerPrint();
						ms.setFingerPrintOfProtocal(msgFingerPrint);
						MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider().addChatMessageAlarm(activity,
								friendUID, "我", "對方不是好友", 0, msgFingerPrint);
						ChatDataHelper.addChatMessageData_outgoing(activity, friendUID, ms);
						EventBus.getDefault().post(CodeApi.clear_edit);
						return;
					}
					// When the friend is marked as blocked, the send stops, and a notice using the
					// tip_remote_in_blacked resource is built on the UI thread.
					if(PreferencesToolkits.isBlock(activity,Integer.valueOf(friendUID))){
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								//判断网络
								if(!ImClientUtlis.isOnlineClinent()){
									//无网络连接
									return;
								}
								String msgFingerPrint ="";
								Message ms = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "我",
										ToolKits.getTimeStamp(), activity.getResources().getString(R.string.tip_remote_in_blacked),
										90,3);
								msgFingerPrint = Protocal.genFingerPrint();
								ms.setFingerPrintOfProtocal(msgFingerPrint);
								MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider().addChatMessageAlarm(activity,
										friendUID, "我", activity.getResources().getString(R.string.tip_remote_in_blacked), 0, msgFingerPrint);
								ChatDataHelper.addChatMessageData_outgoing(activity, friendUID, ms);
								EventBus.getDefault().post(CodeApi.clear_edit);
							}
						});

						return;
					}
					// Skips a record whose memberId is the user's own id. Any other record whose
					// status equals FriendVoListDTO.statusFriended gets a tip_remote_in_deled
					// notice, and the send stops.
					if(allFriendListDB!=null && memberId != allFriendListDB.getMemberId()){
						if(allFriendListDB.getFriendStats()==FriendVoListDTO.statusFriended){
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									//判断网络
									if(!ImClientUtlis.isOnlineClinent()){
										//无网络连接
										return;
									}
									String msgFingerPrint ="";
									Message ms = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "我",
											ToolKits.getTimeStamp(), activity.getResources().getString(R.string.tip_remote_in_deled),
											90,3);
									msgFingerPrint = Protocal.genFingerPrint();
									ms.setFingerPrintOfProtocal(msgFingerPrint);
									MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider().addChatMessageAlarm(activity,
											friendUID, "我", activity.getResources().getString(R.string.tip_remote_in_deled), 0, msgFingerPrint);
									ChatDataHelper.addChatMessageData_outgoing(activity, friendUID, ms);
									EventBus.getDefault().post(CodeApi.clear_edit);
								}
							});

							return;
						}
					}

					// A final copy is needed for the inner classes; it is non-null here because
					// the null case has already returned.
					final FriendVoListDTO finalFriendVoListDTO = allFriendListDB;
					ThreadManager.getInstance().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							// The AsyncTask is created and executed on the UI thread as AsyncTask
							// requires. doInBackground does the blocking send, and onPostExecute
							// receives the code back on the UI thread.
							new AsyncTask<Object, Integer, Integer>() {
								Observer sucessObs = null;

								@Override
								protected Integer doInBackground(Object... paramArrayOfParams) {
									// The observer handed to execute arrives as the first
									// parameter and is stored in the task's own field for
									// onPostExecute.
									if (paramArrayOfParams != null) {
										sucessObs = (Observer) paramArrayOfParams[0];
									}

									// Without local user info no body is built and null is
									// returned, which onPostExecute reports as a failed send.
									if (MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo() != null) {
										// The body names friendUID as its receiver, while the
										// packet is addressed to the record's memberId as a
										// string.
										final MsgBody4Friend bodyJavaBean = MsgBody4Friend.constructFriendChatMsgBody(
												MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo().getUser_uid(),
												friendUID, message, messageType);

										// For friend ids up to 3, the sender's own nickname is
										// written into m3; for example "2" gets it and "4" does
										// not.
										if (Integer.valueOf(friendUID) <= 3) {
											bodyJavaBean.setM3(DataManager.Companion.getInstance().getMyInfo().getNickName());
										}
										// For type 104 the m2 field carries a GroupMemberChoose
										// JSON whose quote is the fingerprint captured for this send.
										if (bodyJavaBean.getTy() == MsgHistoryType.TYPE_QUOTE){
											// Outside sendPlainTextQuoteMessageNewAsync,
											// finalQuotePrint is null, so the quote set here is
											// null.
											GroupMemberChoose groupMemberChoose = new GroupMemberChoose();
											groupMemberChoose.setQuote(finalQuotePrint);
											bodyJavaBean.setM2(GsonUtils.toJson(groupMemberChoose));
										}
										// 调用发送API
										return MessageHelper.sendChatMessage(activity, finalFriendVoListDTO.getMemberId() + "",
												bodyJavaBean, localFingerPringOfMessage);
									}

									return null;
								}

								@Override
								protected void onPostExecute(Integer codeValue) {
									// A null result or any non-zero code counts as failure: the
									// code is logged, a toast is shown and the success observer is
									// skipped, so the wrapper methods add no local entity.
									if (codeValue == null || codeValue != 0) {
										Log.e(TAG, "网络发送数据失败，错误码：code=" + codeValue);
										WidgetUtils.showToast(activity, activity.getString(R.string.chat_message_send_error),
												WidgetUtils.ToastType.ERROR);
									} else {
										// Runs before the alarm update, so the message reaches the
										// chat list before the conversation entry changes.
										if (sucessObs != null) {
											sucessObs.update(null, null);
										}
										// 更新本地的会话提醒（优先显示备注名）
										String name = finalFriendVoListDTO.getRemarkName() != null
												&& !finalFriendVoListDTO.getRemarkName().equals("") ? finalFriendVoListDTO.getRemarkName()
												: finalFriendVoListDTO.getNickName();
										// A remark name of null or "" falls back to the nickname;
										// for example, remark "Bob" is shown over nickname
										// "Robert", but an empty remark shows "Robert".
										AlarmsProvider.addChatMsgAlarmForLocal(activity, messageType,
												finalFriendVoListDTO.getMemberId() + "", name, message);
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
	 * 发出指定的消息内容给指定的接收者id。
	 *
	 * @param c
	 * @param fuid 接收者id
	 * @param dataObject 要发送的消息内容对象
	 * @param localFingerPringOfMessage 此消息的指纹
	 * @return 处理结果码
	 */
	public static int sendChatMessage(Context c, String fuid, MsgBody4Friend dataObject, String localFingerPringOfMessage) {
		// Serializes the body to JSON and sends it under the caller's fingerprint. The int from
		// SendDataHelper is returned unchanged, and sendMessageAsync treats 0 as success.
		return SendDataHelper.sendMessageImpl(c, fuid, new Gson().toJson(dataObject), true, localFingerPringOfMessage,
				3);
	}

	/**
	 * Identical in effect to sendChatMessage, with the same serialization and the same arguments
	 * to sendMessageImpl.
	 */
	public static int sendRendMessage(Context c, String fuid, MsgBody4Friend dataObject, String localFingerPringOfMessage) {
		return SendDataHelper.sendMessageImpl(c, fuid,new Gson().toJson(dataObject), true, localFingerPringOfMessage,
				3);
	}

	/**
	 * 加好友请求，发送到服务端。
	 *
	 * @param c
	 * @param requestData
	 * @return 处理结果码
	 */
	public static int sendAddFriendRequestToServerMessage(Context c, CMDBody4AddFriendRequest requestData) {
		// Addressed to "0" instead of a user id and given no fingerprint, so this uses the other
		// sendMessageImpl overload, with type 5.
		return SendDataHelper.sendMessageImpl(c, "0", new Gson().toJson(requestData), true,
				5);
	}

	/**
	 * 加好友请求，发送到服务端。
	 * 
	 * @param c
	 * @param friendUserUid
	 * @param desc
	 * @return 处理结果码
	 */
	public static int sendAddFriendRequestToServerMessage(Context c, String friendUserUid, String desc) {
		// getLocalUserInfo must return non-null here; unlike sendMessageAsync, this method does
		// not check it before reading the uid.
		CMDBody4AddFriendRequest requestData = new CMDBody4AddFriendRequest();
		requestData.setLocalUserUid(MyApplication.getInstance(c).getIMClientManager().getLocalUserInfo().getUser_uid());
		requestData.setFriendUserUid(friendUserUid);
		requestData.setDesc(desc);

		return sendAddFriendRequestToServerMessage(c, requestData);
	}

	/**
	 * 加好友请求通过，发送到服务端。
	 *
	 * @param c
	 * @param requestData
	 * @return 处理结果码
	 */
	public static int sendProcessAdd$Friend$Req_B$To$Server_AGREEMessage(Context c, CMDBody4ProcessFriendRequest requestData) {
		// Takes the same server-addressed form as the add request and differs only in type code 8.
		return SendDataHelper.sendMessageImpl(c, "0", new Gson().toJson(requestData), true,
				8);
	}

	/**
	 * 加好友拒绝，发送到服务端。
	 *
	 * @param c
	 * @param requestData
	 * @return 处理结果码
	 */
	public static int sendProcessAdd$Friend$Req_B$To$Server_REJECTMessage(Context c, CMDBody4ProcessFriendRequest requestData) {
		// Uses type 9 for the same server-addressed call; the request object is serialized in the
		// same way.
		return SendDataHelper.sendMessageImpl(c, "0", new Gson().toJson(requestData), true,
				9);
	}

	/**
	 * 视频&语音通话终止消息发送。
	 * 
	 * @param context
	 * @param friendUid 好友id
	 * @param content 消息内容
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoice$EndChatting_from$a(Context context, String friendUid, String content) {
		// The content string is sent exactly as given, not wrapped in JSON, with type 14.
		return SendDataHelper.sendMessageImpl(context, friendUid, content, true,
				14);
	}

	/**
	 * 视频&语音通话"转为仅语音通话"的消息发送。
	 * 
	 * @param context
	 * @param friendUid 好友id
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoice$SwitchToVoiceOnly_from$a(Context context, String friendUid) {
		// The payload is just the local user's uid, so local user info must be non-null; the type
		// is 15.
		return SendDataHelper.sendMessageImpl(context, friendUid, MyApplication.getInstance(context)
				.getIMClientManager().getLocalUserInfo().getUser_uid(), true,
				15);
	}

	/**
	 * 视频&语音通话"转为视频&语音通话"的消息发送。
	 *
	 * @param context
	 * @param friendUid 好友id
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoice$SwitchToVoiceAndVideo_from$a(Context context, String friendUid) {
		// Sends the same uid payload as the voice-only switch, but with type 16.
		return SendDataHelper.sendMessageImpl(context, friendUid, MyApplication.getInstance(context)
				.getIMClientManager().getLocalUserInfo().getUser_uid(), true,
				16);
	}

	/**
	 * 视频&语音通话请求"请求中"的消息发送。
	 *
	 * @param context
	 * @param friendUid 好友id
	 * @param localDeviceInfo 发消息设备的信息
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoiceRequest$Requestting_from$a(Context context, String friendUid, String localDeviceInfo) {
		// The device info string is sent raw with type 17; the abort, accept and reject sends
		// below use types 18, 19 and 20 in the same way.
		return SendDataHelper.sendMessageImpl(context, friendUid, localDeviceInfo, true,
				17);
	}

	/**
	 * 视频&语音通话请求"挂断"的消息发送。
	 * 
	 * @param context
	 * @param friendUid 好友id
	 * @param localDeviceInfo 发消息设备的信息
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoiceRequest$Abort_from$a(Context context, String friendUid, String localDeviceInfo) {
		// Sends the same raw device-info payload as the request send, differing only in type 18.
		return SendDataHelper.sendMessageImpl(context, friendUid, localDeviceInfo, true,
				18);
	}

	/**
	 * 视频&语音通话请求"接听"的消息发送。
	 * 
	 * @param context
	 * @param friendUid 好友id
	 * @param localDeviceInfo 发消息设备的信息
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoiceRequest$Accept_to$a(Context context, String friendUid, String localDeviceInfo) {
		// Sends the raw device info with type 19.
		return SendDataHelper.sendMessageImpl(context, friendUid, localDeviceInfo, true,
				19);
	}

	/**
	 * 视频&语音通话请求"拒绝"的消息发送。
	 * 
	 * @param context
	 * @param friendUid 好友id
	 * @param localDeviceInfo 发消息设备的信息
	 * @return 处理结果码
	 */
	public static int sendVideoAndVoiceRequest$Reject_to$a(Context context, String friendUid, String localDeviceInfo) {
		// Sends the raw device info with type 20.
		return SendDataHelper.sendMessageImpl(context, friendUid, localDeviceInfo, true,
				20);
	}


	
	/**
	 * Builds a local-only entity with empty text, type 10021 and the current time; nothing is
	 * sent.
	 */
	public static Message createNewMessage(String senderDisplayName) {
		Message entity = new Message(
				MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid(), senderDisplayName,
				ToolKits.getTimeStamp(), "",
				10021,
				3);
		String fp = Protocal.genFingerPrint();
		// The same fingerprint is stored as both the protocol and the parent fingerprint of the
		// new entity.
		entity.setFingerPrintOfProtocal(fp);
		entity.setFingerPrintOfParent(fp);
		return entity;
	}
	//创建已读消息的消息体
	public static MsgBody4Friend createReadMessage(Context context,String receiver,String info){
		// Only builds the type-103 body for the given receiver and info; the caller must send it.
		return  MsgBody4Friend.constructFriendChatMsgBody(
				MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid(), receiver,
				info, 103);
	}


	//解析好友单聊消息：视频&语音通话终止消息
	public static String pareseVideoAndVoice$EndChatting_from$a(String data)
	{
		// Returns the payload unchanged; no parsing is done, so callers receive the raw string.
		return data;
	}
	//解析好友单聊消息：视频&语音通话"转为视频&语音通话"的消息
	public static String pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(String data)
	{
		// Acts as a pass-through like the other call parsers; the string comes back as received.
		return data;
	}
	//解析好友单聊消息：视频&语音通话"转为仅语音通话"的消息
	public static String pareseVideoAndVoice$SwitchToVoiceOnly_from$a(String data)
	{
		return data;
	}
	//解析好友单聊消息：视频&语音通话请求"挂断"的消息
	public static String pareseVideoAndVoiceRequest$Abort_from$a(String data)
	{
		// Acts as a pass-through; a null payload is returned as null.
		return data;
	}
	//解析好友单聊消息：视频&语音通话请求"接听"的消息
	public static String pareseVideoAndVoiceRequest$Accept_to$a(String data)
	{
		return data;
	}
	//解析好友单聊消息：视频&语音通话请求"拒绝"的消息
	public static String pareseVideoAndVoiceRequest$Reject_to$a(String data)
	{
		return data;
	}
	//解析好友单聊消息：视频&语音通话请求"请求中"的消息
	public static String pareseVideoAndVoiceRequest$Requestting_from$a(String data){
		// Acts as a pass-through; the payload is the raw device-info string sent by the request
		// send.
		return data;
	}
	//解析加好友请求的错误反馈
	public static String parseAddFriendRequestResponse_for$error_server$to$a(String data){
		// The error feedback is returned as received, without any decoding.
		return data;
	}

}
