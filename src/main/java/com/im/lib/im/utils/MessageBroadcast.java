/*
 * Pulls offline data from the server after login, stores it locally and then asks the server to
 * delete what was fetched. getGroupPerList starts a round: it clears the shared state, fetches
 * group ids, and hands them to getSingHistory, which saves one-to-one history through
 * saveHistoryChat and then requests each group through getGroupNewHistory. That method pages
 * through a group's history and passes each page to saveGroupOnNewMessageList on a worker thread.
 * The static counters groupSize and index, together with three static maps, are shared by these
 * threads; changeAlarmData turns the collected per-chat entries into conversation-list alarms once
 * index reaches groupSize. The string event "LOADGROUP" is posted on EventBus when loading ends or
 * fails.
 */
package com.im.lib.im.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.common.lib.bean.BroadcastOffine;
import com.common.lib.bean.CircleCommBean;
import com.common.lib.bean.ConversatonList;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.GroupMention;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.bean.OffHistoryMsg;
import com.common.lib.bean.OffHistoryMsgNew;
import com.common.lib.bean.UnMessage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.log.LogFileUtils;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.EventMainMessage;
import com.common.lib.utils.HeadVipUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.AlarmNew;
import com.im.lib.im.bean.ChatMessage;
import com.im.lib.im.bean.ChatWarn;
import com.im.lib.im.bean.EventReadStatus;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.bean.GroupMessageData;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingManager;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.logic.viewmodel.HttpManager;
import com.renvovan.rainbowchat.network.im.ChatMessageEventListener;
import com.renvovan.rainbowchat.network.im.ChatMessageEventProcessor;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;
import com.renvovan.rainbowchat.sqlite.MyDataBase;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.MessageInfoType;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

public class MessageBroadcast {

    private static final String TAG = "MessageBroadcast";
    /**
     * Number of groups requested in the current round. getSingHistory sets it from the group id
     * list, and getGroupPerList resets it to 0; changeAlarmData compares it with index.
     */
    private static int groupSize;
    /**
     * Count of groups whose history is fully processed in the current round. It only grows through
     * increment(), and is reset together with groupSize; volatile so other threads see the current
     * value.
     */
    private static volatile int index;
    private ArrayList<String> list = new ArrayList<>();
    int messageChatSize = 0;
    private static int pageIndex = 1;
    private static int pageSize = 500;

    /**
     * Fetches pending broadcast messages and adds any that are not stored yet to the local chat
     * list, then asks the server to delete them. Both error callbacks post "LOADGROUP". A null or
     * empty result on success posts nothing and deletes nothing.
     */
    public static void getBrodcastHistory() {
        HttpMethods.Companion.getInstance().getBroadCast(new HttpObserver<>(new HttpListener<ArrayList<BroadcastOffine>>() {
            @Override
            public void connectError(Throwable e) {
                EventBus.getDefault().post("LOADGROUP");
            }

            @Override
            public void dataError(int code, String msg) {
                EventBus.getDefault().post("LOADGROUP");
            }

            @Override
            public void onSuccess(ArrayList<BroadcastOffine> broadcasts, String s) {
                if (broadcasts != null && broadcasts.size() > 0) {
                    for (BroadcastOffine broadcast : broadcasts) {
                        // Each broadcast gets its own worker task because the friend lookup and
                        // the message lookup read the local database; only the final insert is
                        // sent back to the UI thread.
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(MyApplicationUtils.getInstance().getApplicationContext()).getFriendDao().getAllFriendListDB(broadcast.getUserUid());
                                // A broadcast whose sender is not in the local friend table is
                                // dropped, and so is every broadcast while the IM client manager
                                // is null.
                                if (null != friendVoListDTO) {
                                    RosterElementEntity re = LoginHelper.constructRosterElementEntity(MyApplicationUtils.getInstance(), friendVoListDTO);
                                    if (MyApplication.getInstance(MyApplicationUtils.getInstance()).getIMClientManager() != null) {
                                        Message message = MyApplication.getInstance(MyApplicationUtils.getInstance()).getIMClientManager().getMessagesProvider().getMessagesById(MyApplicationUtils.getInstance(), String.valueOf(broadcast.getUserUid()), broadcast.getFingerprint());
                                        // Deduplicates by fingerprint: a message already stored
                                        // under the same sender and fingerprint with a non-empty
                                        // protocol fingerprint is not added again, so fetching the
                                        // same broadcasts twice creates no second row.
                                        if (message == null || TextUtils.isEmpty(message.getFingerPrintOfProtocal())) {

                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The history time arrives as text and is turned
                                                    // into a long by CommonUtils.getLongValue before it
                                                    // becomes the message timestamp.
                                                    ChatMessageEventListener.addChatMessageData_incomingkf( MyApplicationUtils.getInstance().getApplicationContext(),broadcast.getFingerprint(), re, broadcast.getHistoryContent(), CommonUtils.getLongValue(broadcast.getHistoryTime2()),false,false, 1, broadcast.getMsgType());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });

                    }

                    // Only the id of the last broadcast in the list is sent. The request goes out
                    // right after the loop has queued its tasks, so it does not wait for the
                    // queued lookups and inserts to finish.
                    delBrodCast(broadcasts.get(broadcasts.size() - 1).getId());
                }
            }
        }, new CompositeDisposable()));
    }

    /**
     * Latest alarm entry per chat, keyed by group id as a string. saveGroupOnNewMessageList
     * replaces the entry for each stored row, and changeAlarmData pushes every entry to the alarms
     * provider. getGroupPerList clears it at the start of a round.
     */
    private static ConcurrentHashMap<String, AlarmNew> alarmNewHashMap = new ConcurrentHashMap<>();
    /**
     * Per-user counter of one-to-one offline messages, keyed by user id. The first message stores
     * 0 and each later one adds 1, so the value is the count minus one; read receipts subtract 1
     * again.
     */
    private static ConcurrentHashMap<Integer, Integer> alarmNewChat = new ConcurrentHashMap<>();
    /**
     * Last one-to-one message content per friend member id, written on the UI thread by
     * saveHistoryChat and cleared by getGroupPerList.
     */
    private static ConcurrentHashMap<Integer, String> alarmNewChatContent = new ConcurrentHashMap<>();

    /**
     * Asks the server to delete broadcasts by id. All three callbacks are empty, so a failed
     * delete is not retried or reported.
     */
    public static void delBrodCast(int id) {
        HttpMethods.Companion.getInstance().delBroadCast(id, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Fetches one page of one-to-one offline history starting from historyId, and saves each entry
     * through saveHistoryChat. Connection and data errors are ignored, and nothing is posted for
     * them.
     */
    public static void getHistoryId(Context context, int historyId) {
        HttpMethods.Companion.getInstance().getSingleHistory(historyId, new HttpObserver<>(new HttpListener<OffHistoryMsgNew>() {
            @Override
            public void onSuccess(OffHistoryMsgNew historyPage, String s) {
                if (historyPage != null) {
                    LogUtils.d(TAG, "离线消息读取成功，共有消息条数： getHistoryId " + historyPage.getOfflineMsgVoList().size());
                    // A page of 10000 or more entries is saved and then triggers a new request
                    // starting at the last entry's history id. Only a shorter page reaches the
                    // save and delete steps below.
                    if (historyPage.getOfflineMsgVoList().size() >= 10000) {
                        for (OffHistoryMsg offHistoryMsg : historyPage.getOfflineMsgVoList()) {
                            saveHistoryChat(context, offHistoryMsg);
                        }
                        // The next request starts from the history id of the last entry.
                        // saveHistoryChat only queues its database work, so the next page can be
                        // requested before this page's rows are written.
                        getHistoryId(context, historyPage.getOfflineMsgVoList().get(historyPage.getOfflineMsgVoList().size() - 1).getHistoryId());
                    } else {
                        if (historyPage != null && historyPage.getOfflineMsgVoList().size() > 0) {
                            LogUtils.d(TAG, "离线消息读取成功，共有消息条数：" + historyPage.getOfflineMsgVoList().size());
                            for (OffHistoryMsg offHistoryMsg : historyPage.getOfflineMsgVoList()) {
                                saveHistoryChat(context, offHistoryMsg);
                            }
                        }
                        // Example: a page of three entries with history ids 41, 42 and 43 is saved
                        // and then delHistory(43) is called. An empty page saves nothing and sends
                        // no delete.
                        if (historyPage.getOfflineMsgVoList().size() >= 1) {
                            delHistory(historyPage.getOfflineMsgVoList().get(historyPage.getOfflineMsgVoList().size() - 1).getHistoryId());
                        }
                    }
                }
            }

            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Handles one offline history entry. chatType 0 selects a one-to-one message, which is counted
     * in alarmNewChat and shown in the chat list. Any other chat type is a command, and msgType
     * picks what it does: account commands (101), friend invitation, friend info, friend accepted
     * and friend deleted. Command types that match none of these are ignored.
     */
    public static void saveHistoryChat(Context context, OffHistoryMsg offHistoryMsg) {
        LogUtils.d(TAG, "离线消息 " + offHistoryMsg.getMsgContent() + " getMsgContent " + new Gson().toJson(offHistoryMsg));
        if (Integer.valueOf(offHistoryMsg.getChatType()) == 0) {

            // Example of the counter for user 7: the first message stores 0, the second 1 and the
            // third 2. The else-if repeats the null check, so exactly one branch runs.
            if (alarmNewChat.get(offHistoryMsg.getUserUid()) == null) {
                alarmNewChat.put(offHistoryMsg.getUserUid(), 0);
            } else if (alarmNewChat.get(offHistoryMsg.getUserUid()) != null) {
                alarmNewChat.put(offHistoryMsg.getUserUid(), alarmNewChat.get(offHistoryMsg.getUserUid()) + 1);
            }
            Log.d(TAG, "离线消息 " + "好友消息" + alarmNewChat.get(offHistoryMsg.getUserUid()) + "  12121221 saveHistoryChat");

            // A read receipt is not stored as a message: it undoes the increment above, marks the
            // message named in msgContent as read, and posts EventReadStatus. Example: a text
            // followed by a receipt from the same user leaves the counter at 0 → 1 → 0.
            if (offHistoryMsg.getMsgType() == ChatMessageType.TYPE_READ_MESSAGE) {
                if (alarmNewChat.get(offHistoryMsg.getUserUid()) != null) {
                    alarmNewChat.put(offHistoryMsg.getUserUid(), alarmNewChat.get(offHistoryMsg.getUserUid()) - 1);
                }
                if (offHistoryMsg.getMsgContent() != null) {
                    MessageChatHelper.getInstance().updateMessageFriendRead(context, offHistoryMsg.getMsgContent());
                    EventBus.getDefault().post(new EventReadStatus(offHistoryMsg.getMsgContent()));
                }
                return;
            } else {
                // The friend lookup runs on a worker thread. Building and adding the chat row is
                // sent back to the UI thread, because the friend object is needed first.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(offHistoryMsg.getUserUid());
                        if (friendVoListDTO != null) {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d(TAG, "离线消息 " + "好友消息" + friendVoListDTO.getMemberId() + "  friendVoListDTO.getMemberId() " + offHistoryMsg.getMsgContent() + " ");
                                    // For a quote, m2 holds a GroupMemberChoose JSON whose quote
                                    // field is a JSON string with the fingerprint of the quoted
                                    // message. That message is looked up in the local store, and a
                                    // placeholder text message is used when it is missing or has
                                    // no text. m2 is then replaced with the JSON of that message,
                                    // so the stored row carries the quoted content itself.
                                    if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                                        GroupMemberChoose memberChoose = GsonUtils.fromJson(offHistoryMsg.getM2(), GroupMemberChoose.class);
                                        if (memberChoose != null) {
                                            if (!TextUtils.isEmpty(memberChoose.getQuote())) {
                                                String fingePrint = GsonUtils.fromJson(memberChoose.getQuote(), String.class);
                                                Message message = MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().getMessagesById(context, String.valueOf(offHistoryMsg.getUserUid()), fingePrint);
                                                if (message == null || TextUtils.isEmpty(message.getText())) {
                                                    message = new Message();
                                                    message.setMsgType(MsgHistoryType.TYPE_TEXT);
                                                    message.setText(context.getString(R.string.string_quto_no_message));
                                                }
                                                offHistoryMsg.setM2(GsonUtils.toJson(message));
                                            }


                                        }
                                    }
                                    RosterElementEntity re = LoginHelper.constructRosterElementEntity(context, friendVoListDTO);
                                    // msgContent2 is passed first; it is the same value that
                                    // createMessageFromHistoryMsg stores as the protocol
                                    // fingerprint for group rows.
                                    ChatMessageEventListener.addChatMessageData_incomingOnLine( context,offHistoryMsg.getMsgContent2(), re, offHistoryMsg.getMsgContent(), offHistoryMsg.getHistoryTime2(),false, false, offHistoryMsg.getMsgType(), offHistoryMsg.getM2(),false);
                                    // Keyed by the friend's member id rather than by the user uid
                                    // from the history entry.
                                    alarmNewChatContent.put(friendVoListDTO.getMemberId(), offHistoryMsg.getMsgContent());

                                }
                            });

                        } else {
                            // A sender who is not in the friend table is handled only when the own
                            // account's member id equals CodeApi.memberIdKF. A roster entry is
                            // then built from the uid and nickname in the history entry, m2 is
                            // empty and the last flag is true. Without loaded own info the entry
                            // is dropped.
                            if (DataManager.Companion.getInstance().getMyInfo() == null) return;
                            if (DataManager.Companion.getInstance().getMyInfo().getMemberId() == CodeApi.memberIdKF) {
                                MsgBodyRoot.parseFromSender(offHistoryMsg.getMsgContent());
                                RosterElementEntity re = new RosterElementEntity();
                                re.setUser_uid(offHistoryMsg.getUserUid() + "");
                                re.setNickname(offHistoryMsg.getNickName());
                                ChatMessageEventListener.addChatMessageData_incomingOnLine( context,offHistoryMsg.getMsgContent2(), re, offHistoryMsg.getMsgContent(), offHistoryMsg.getHistoryTime2(),false, false, offHistoryMsg.getMsgType(), "",true);
                            }
                        }
                    }
                });
            }
        } else {
            // Type 101 carries a ChatMessage JSON in msgContent; its infoType string chooses the
            // action. A null infoType, or one that matches no branch, does nothing.
            if (offHistoryMsg.getMsgType() == 101) {
                ChatMessage chatMessage = new Gson().fromJson(offHistoryMsg.getMsgContent(), ChatMessage.class);
                if (chatMessage.getInfoType().equals("remove_black")) {
                    // The block list is kept in preferences as a JSON array of member ids; an
                    // empty or missing list means there is nothing to remove.
                    String blockedList = PreferencesToolkits.getBlockedList(context);
                    if (!TextUtils.isEmpty(blockedList)) {
                        ArrayList<Integer> blockIds = GsonUtils.fromJson(blockedList, new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                        // The loop walks a copy so that removing from blockIds inside it cannot
                        // break the iteration. remove(Integer) removes by value, not by position.
                        // Example: a stored [3,5,3] with member id 3 becomes [5].
                        CopyOnWriteArrayList<Integer> copyonblockIds = new CopyOnWriteArrayList<>(blockIds);
                        for (Integer id : copyonblockIds) {
                            if (id == chatMessage.getMemberId()) {
                                blockIds.remove(id);
                            }
                        }
                        String json = GsonUtils.toJson(blockIds);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), json);
                    }
                } else if (chatMessage.getInfoType().equals("add_black")) {
                    String blockedList = PreferencesToolkits.getBlockedList(context);
                    if (!TextUtils.isEmpty(blockedList)) {
                        ArrayList<Integer> blockIds = GsonUtils.fromJson(blockedList, new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                        // The id is appended as it is. When no list was stored yet, the else
                        // branch writes a new one-element list instead.
                        blockIds.add(chatMessage.getMemberId());
                        String json = GsonUtils.toJson(blockIds);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), json);
                    } else {
                        ArrayList<Integer> blocks = new ArrayList<>();
                        blocks.add(chatMessage.getMemberId());
                        String json = GsonUtils.toJson(blocks);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), json);
                    }
                } else if (chatMessage.getInfoType().equals("clear_single_msg")) {
                    ChatMessageEventProcessor.processMT55_OF_SingleClear(context, chatMessage);
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getLog_upload())) {
                    // The log file lives in the app's internal files directory under the name from
                    // LogFileUtils; when it does not exist, nothing is uploaded.
                    File file = new File(context.getFilesDir(), LogFileUtils.INSTANCE.getFileNames());
                    if (file.exists()) {
                        HttpManager.INSTANCE.uploadFile(context, file);
                    }
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getCircle_like())) {
                    // Like, remove-like, comment and remove-comment commands all pass their
                    // infoType string on, and circleComment branches on it again.
                    circleComment(MessageInfoType.INSTANCE.getCircle_like(), chatMessage.getCirclePo());
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getRemove_circle_like())) {   //取消点赞
                    circleComment(MessageInfoType.INSTANCE.getRemove_circle_like(), chatMessage.getCirclePo());
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getCircle_comment())) { //评论
                    circleComment(MessageInfoType.INSTANCE.getCircle_comment(), chatMessage.getCirclePo());
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getRemove_circle_comment())) { //删除评论
                    circleComment(MessageInfoType.INSTANCE.getRemove_circle_comment(), chatMessage.getCirclePo());
                } else if (chatMessage.getInfoType().equals(MessageInfoType.INSTANCE.getRed_packet_receive())) {
                    // Red-packet receipt. When the own id equals sendId, the own account sent the
                    // packet, so the tip names the receiver; otherwise the else branch names the
                    // sender. An empty red packet id ends the handling.
                    int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                    if (String.valueOf(myId).equals(chatMessage.getSendId())) {
                        if (TextUtils.isEmpty(chatMessage.getRedPacketId())) return;
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // receiveId is parsed with Integer.valueOf, so it must be a
                                // numeric string; the tip is written only when that member is in
                                // the friend table.
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(chatMessage.getReceiveId()));
                                if (friendVoListDTO == null) return;
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The row key is receiveId and redPacketId joined as text.
                                        // Example: receiver "12" with packet "88" gives "1288".
                                        // The stored value is a JSON object with a packetId and a
                                        // content text, and the timestamp argument is 0L.
                                        String dbKey = chatMessage.getReceiveId() + chatMessage.getRedPacketId();
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("packetId", chatMessage.getRedPacketId());
                                        // When the receiver is also the own account, the text for
                                        // claiming one's own packet is used instead of the
                                        // friend's name.
                                        if (chatMessage.getReceiveId().equals(String.valueOf(myId))) {
                                            map.put("content", "你领取了自己发的");
                                        } else {
                                            map.put("content", friendVoListDTO.getNickNameWithRemark() + "领取了你的");
                                        }
                                        String dbValue = new Gson().toJson(map);
                                        RosterElementEntity re = LoginHelper.constructRosterElementEntity(context, friendVoListDTO);
                                        ChatDataHelper.addChatMessageData_incoming( context,dbKey, re, dbValue, 0L, false, false, MsgHistoryType.TYPE_RED_PACKET_TIP, null, null);
                                    }
                                });
                            }
                        });

                    } else {
                        if (TextUtils.isEmpty(chatMessage.getRedPacketId())) return;
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // The other party is the sender here, so the friend looked up and
                                // named in the tip is the one given by sendId.
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(chatMessage.getSendId()));
                                if (friendVoListDTO == null) return;
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String dbKey = chatMessage.getReceiveId() + chatMessage.getRedPacketId();
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("packetId", chatMessage.getRedPacketId());
                                        map.put("content", "你领取了" + friendVoListDTO.getNickNameWithRemark() + "的");
                                        String dbValue = new Gson().toJson(map);
                                        RosterElementEntity re = LoginHelper.constructRosterElementEntity(context, friendVoListDTO);
                                        ChatDataHelper.addChatMessageData_incoming( context,dbKey, re, dbValue, 0L, false, false, MsgHistoryType.TYPE_RED_PACKET_TIP, null, null);
                                    }
                                });
                            }
                        });
                    }
                }
            } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_INVITE_FRIEND) {
                // Friend invitation. The nested memberFriendPo JSON becomes a NewFriendVoListDTO,
                // and friendType is forced to 10 before it is stored. A new row is inserted and
                // "newFriend" is posted; a row already present for the member is updated instead,
                // with no event.
                String friendVoListString = JsonUtils.getString(offHistoryMsg.getMsgContent(), "memberFriendPo");
                NewFriendVoListDTO friendVoListDTO = new Gson().fromJson(friendVoListString, NewFriendVoListDTO.class);
                friendVoListDTO.setFriendType(10);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BCDBManager.getInstance(context).getNewFriendDao().getNewFriend(friendVoListDTO.getMemberId()) == null) {
                            BCDBManager.getInstance(context).getNewFriendDao().insertFriendShip(friendVoListDTO);
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventMainMessage("newFriend"));
                                }
                            });
                        } else {
                            BCDBManager.getInstance(context).getNewFriendDao().updateNewFriend(friendVoListDTO.getFriendType(), friendVoListDTO.getOriginalUrl(), friendVoListDTO.getNickName(), friendVoListDTO.getTimestamp(), friendVoListDTO.getMemberId());
                        }
                    }
                });
                // The unread counter grows and the sticky "UNREAD_COUNT" event is posted on the
                // calling thread. This happens for inserts and updates alike, and before the
                // queued database work has necessarily run.
                int unReadCount = DataManager.Companion.getInstance().getUnReadCount() + 1;
                DataManager.Companion.getInstance().setUnReadCount(unReadCount);
                EventBus.getDefault().postSticky("UNREAD_COUNT");
            } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_INFO_FRIEND) {
                // Friend info change. An existing friend row only gets status, nickname, sex and
                // black flag updated. A missing one is inserted and announced with "UPDATEFRIEND",
                // a prompt, a system notification and a conversation alarm.
                String friendVoListString = JsonUtils.getString(offHistoryMsg.getMsgContent(), "memberFriendPo");
                FriendVoListDTO friendVoListDTO = new Gson().fromJson(friendVoListString, FriendVoListDTO.class);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendVoListDTO fo = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(friendVoListDTO.getMemberId());
                        if (fo != null) {
                            BCDBManager.getInstance(context).getFriendDao().updateFriendNameStataus(friendVoListDTO.getFriendStats(), friendVoListDTO.getNickName(), friendVoListDTO.getSex(), friendVoListDTO.getBlack(), friendVoListDTO.getMemberId());
                        } else {
                            BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendVoListDTO);
                            EventBus.getDefault().post("UPDATEFRIEND");

                            PromtHelper.newFriendAddSucessPromt(context);
                            // The notification is shown when either foreground check reports the
                            // app as not in the foreground.
                            if (!AppUtils.isAppForeground() || !com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                                NotificationPromptHelper.showNewFriendAddSucessNotivication(context, friendVoListDTO.getNickName(), friendVoListDTO.getMemberId() + "");
                            }
                            if (fo == null) {
                                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName());

                            }
                        }
                    }
                });
            } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_AGREE_FRIEND) {
                // Friend request accepted. The row is inserted on a worker thread, while the
                // prompt, the notification and the alarm entry run at once on the calling thread
                // without waiting for the insert.
                String friendVoListString = JsonUtils.getString(offHistoryMsg.getMsgContent(), "memberFriendPo");
                FriendVoListDTO friendVoListDTO = new Gson().fromJson(friendVoListString, FriendVoListDTO.class);

                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendVoListDTO);
                        EventBus.getDefault().post("UPDATEFRIEND");

                    }
                });

                PromtHelper.newFriendAddSucessPromt(context);
                if (!AppUtils.isAppForeground() || !com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                    NotificationPromptHelper.showNewFriendAddSucessNotivication(context, friendVoListDTO.getNickName(), friendVoListDTO.getMemberId() + "");
                }
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName());

            } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_DELETE_FRIEND) {
                // Friend deletion. A non-zero friendStats only updates the stored status. A zero
                // status removes the friend's chat alarm and deletes the friend row.
                // "UPDATEFRIEND" is posted in both cases, and nothing happens when memberFriendPo
                // does not parse to an object.
                String friendVoListString = JsonUtils.getString(offHistoryMsg.getMsgContent(), "memberFriendPo");
                FriendVoListDTO friendVoListDTO = new Gson().fromJson(friendVoListString, FriendVoListDTO.class);

                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (friendVoListDTO != null) {
                            if (friendVoListDTO.getFriendStats() != 0) {
                                Log.i(TAG, "status  " + friendVoListDTO.getFriendStats());
                                BCDBManager.getInstance(context).getFriendDao().updateFriendStataus(friendVoListDTO.getFriendStats(), friendVoListDTO.getMemberId());
                            } else {
                                Log.i(TAG, "status " + friendVoListDTO.getFriendStats());
                                // The alarm index is looked up by type and member id string, and
                                // removeAlarm is given that index.
                                int index = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendVoListDTO.getMemberId() + "");
                                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, index, true);
                                BCDBManager.getInstance(context).getFriendDao().deleteFriend(friendVoListDTO.getMemberId());
                            }
                            EventBus.getDefault().post("UPDATEFRIEND");
                        }
                    }
                });

            }
        }

    }


    /**
     * Stores a moments like or comment in the local table on a worker thread, then tells the
     * matching screen. A null bean does nothing, and so does a missing DAO.
     */
    private static void circleComment(String inforType, CircleCommBean circleCommBean) {
        if (circleCommBean == null) return;
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (BCDBManager.getInstance(MyApplication.getInstance2()).getCircleCommDao() == null)
                    return;
                if (inforType.equals(MessageInfoType.INSTANCE.getCircle_like())) { //点赞
                    if (circleCommBean != null && DataManager.Companion.getInstance().getMyInfo() != null) {
                        // An action by the own account is stored as already read, so it does not
                        // count as unread for the owner.
                        if (circleCommBean.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                            circleCommBean.setIsRead(1);
                        }
                        circleCommBean.setType("1");
                        // A like is stored with type "1" only when no like row exists for the same
                        // circle id and member id, so a repeated like adds no second row.
                        if (BCDBManager.getInstance(MyApplication.getInstance2()).getCircleCommDao().getCircleByLikeRead(circleCommBean.getCircleId(), String.valueOf(circleCommBean.getMemberId())) == null) {

                            BCDBManager.getInstance(MyApplication.getInstance2()).getCircleCommDao().insert(circleCommBean);
                        }
                    }
                } else if (inforType.equals(MessageInfoType.INSTANCE.getRemove_circle_like())) {
                } else if (inforType.equals(MessageInfoType.INSTANCE.getCircle_comment())) {
                    // Comments are stored with type "2" and inserted without a duplicate check.
                    // Unlike the like branch, this path reads the own member id without checking
                    // that own info is loaded.
                    if (circleCommBean == null) return;
                    if (circleCommBean.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                        circleCommBean.setIsRead(1);
                    }
                    circleCommBean.setType("2");
                    BCDBManager.getInstance(MyApplication.getInstance2()).getCircleCommDao().insert(circleCommBean);
                } else if (inforType.equals(MessageInfoType.INSTANCE.getRemove_circle_comment())) {
                    if (circleCommBean != null) {
                        if (circleCommBean.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                            circleCommBean.setIsRead(1);
                        }
                        // Removing a comment does not delete the row: the type "2" entry for the
                        // circle id is updated with a fixed resource text.
                        String str = MyApplication.getInstance2().getString(R.string.string_circle_comment_del);
                        BCDBManager.getInstance(MyApplication.getInstance2()).getCircleCommDao().updateCircledel("2", circleCommBean.getCircleId(), str);

                    }

                }
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // circleType "1" refreshes the circle screen and "2" the square screen;
                        // any other value posts nothing. The event is posted even for a removed
                        // like, which changes nothing in the table.
                        if (circleCommBean.getCircleType().equals("1")) {
                            EventBus.getDefault().post(new EventMainMessage("circleComm"));
                        } else if (circleCommBean.getCircleType().equals("2")) {
                            EventBus.getDefault().post(new EventMainMessage("circleSqaure"));
                        }
                    }
                });

            }
        });


    }

    /**
     * Reset to 0 by getGroupNewHistory when sumFlag is 0, and passed on as the size argument of
     * delGroupNewHistory.
     */
    public static int sumNumberSize = 0;

    /**
     * Pushes the collected alarm entries, but only when index equals groupSize, that is, when
     * every group of the round has been counted. Example: with groupSize 3, the calls made when
     * index is 1 or 2 do nothing, and the call made when index is 3 pushes. With no groups both
     * values stay 0, so the check passes at once.
     */
    public static void changeAlarmData(Context context) {
        if (index == groupSize) {
            // The friend lookups run on a worker thread, while the group and friend alarm pushes
            // below run on the calling thread without waiting for them.
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<Integer, Integer> item : alarmNewChat.entrySet()) {
                        int userUid = item.getKey();
                        FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(userUid);
                        if (friendVoListDTO != null && MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider() != null) {
                            int size = 0;
                            if (alarmNewChat.get(friendVoListDTO.getMemberId()) != null) {
                                size = alarmNewChat.get(friendVoListDTO.getMemberId());
                            }
                            String IMessage = alarmNewChatContent.get(userUid);

                        }
                    }
                }
            });

            for (Map.Entry<String, AlarmNew> item : alarmNewHashMap.entrySet()) {
                AlarmNew alarmNew = item.getValue();
                // Without an alarms provider the whole loop stops, so none of the remaining
                // entries are pushed.
                if (MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider() == null) return;
                // Entries with a non-zero friend member id become one-to-one alarms and need a
                // roster entity. Entries with zero are group alarms, built from their group id,
                // group name, sender nickname, text, time, count and fingerprint.
                if (alarmNew.getFriendMemberId() != 0) {
                    if (alarmNew.getRosterElementEntity() != null) {
                        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMessageAlarmOnlineNew(context, alarmNew.getRosterElementEntity().getUser_uid(), alarmNew.getRosterElementEntity().getNickNameWithRemark(), alarmNew.getMsg(), alarmNew.getFlagNumToAdd());
                    }
                } else {
                    MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addAGroupChatOnMsgAlarm(alarmNew.getMsgType(), alarmNew.getToGid() + "", alarmNew.getToGname(), alarmNew.getFromUserNickName(), alarmNew.getMsg(), alarmNew.getTime(), alarmNew.getFlagNumToAdd(), alarmNew.getFingerPrintOfProtocal());
                }
            }


        }

    }

    /**
     * Asks the server to delete a group's history up to maxHistoryId. The size argument is not
     * sent, and all outcomes are ignored.
     */
    public static void delGroupNewHistory(long maxHistoryId, int groupId, int size) {
        HttpMethods.Companion.getInstance().delGroupNewHistory(groupId, maxHistoryId, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Deletes one-to-one offline history up to the given id; the int id comes from getHistoryId,
     * and failures are ignored.
     */
    public static void delHistory(int historyId) {
        HttpMethods.Companion.getInstance().delHistory(historyId, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Sent when a history page reports that the user was removed from the group; the result is
     * ignored.
     */
    public static void delKickGroup(int groupId) {
        HttpMethods.Companion.getInstance().delKickGroup(groupId, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Adds a local notice that the whole group is muted: an alarm entry and an outgoing
     * system-info row in the group chat. It does nothing while the IM client is offline.
     */
    public static void sendMessageForbidden(Context context, String gid, String gname) {
        /* 先判断即时通讯是否在线，否则就不发送了 */
        if (!ImClientUtlis.isOnlineClinent()) return;
        Message message = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), gname, ToolKits.getTimeStamp(), "群組已開啟全員禁言", MsgHistoryType.TYPE_SYSTEAM$INFO, Message.SendStatusSecondary.processOk);
        // One fresh fingerprint is used as both the protocol and the parent fingerprint, and the
        // alarm entry gets the same value, so the alarm and the chat row refer to the same
        // message.
        String fingerPrint = Protocal.genFingerPrint();
        message.setFingerPrintOfProtocal(fingerPrint);
        message.setFingerPrintOfParent(fingerPrint);

        /* 本地消息列表中显示一条"群被禁言信息" */
        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addAGroupChatOnMsgAlarm(MsgHistoryType.TYPE_SYSTEAM$INFO, gid, gname, "我", context.getResources().getString(R.string.tip_remote_in_blacked), ToolKits.getTimeStamp(), 0, fingerPrint);
        /* 本地的聊天列表中显示出一条文本聊天信息("群被禁言说明") */
        GChatDataHelper.addChatMessageData_outgoing( context,gid, message);
    }

    public static void getBewGroupList(String lastPf) {
        HttpMethods.Companion.getInstance().getNewpfGroup(lastPf, new HttpObserver<>(new HttpListener<ArrayList<Integer>>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(ArrayList<Integer> groupIds, String s) {

            }
        }, new CompositeDisposable()));
    }

    /**
     * Syncs the per-group message tone from the server's conversation list. The worker task marks
     * every local group of the own account as true, unless a type 1 conversation has the same id,
     * in which case it becomes false. Example: local groups 5 and 9 with conversations [type 1, id
     * 9] give 5 true and 9 false.
     */
    public static void getGroupConversionStatus() {
        HttpMethods.Companion.getInstance().getConversation(new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {
            @Override
            public void onSuccess(ArrayList<ConversatonList> bean, String s) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DataManager.Companion.getInstance().getMyInfo() != null) {
                            int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                            List<CreateGroupBean> groupList = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(myId);
                            if (groupList != null) {
                                for (int i = 0; i < groupList.size(); i++) {
                                    groupList.get(i).setConversion(true);
                                    // With an empty or null list every group keeps true, and the
                                    // inner matching loop is skipped.
                                    if (bean == null || bean.isEmpty()) {
                                        continue;
                                    }
                                    for (ConversatonList conversionList : bean) {
                                        if (conversionList.getConversationType() == 1 && conversionList.getConversationId() == groupList.get(i).getGroupId()) {
                                            groupList.get(i).setConversion(false);
                                            break;
                                        }
                                    }
                                }
                                for (int s = 0; s < groupList.size(); s++) {
                                    PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), groupList.get(s).isConversion(), String.valueOf(groupList.get(s).getGroupId()));
                                }
                            }
                        }
                    }
                });
                // On the calling thread, each conversation id in the list is also written as
                // false, whatever its type. An empty list instead queues a task that writes true
                // for every local group.
                if (bean != null && bean.size() > 0) {
                    for (ConversatonList conversatonListBean : bean) {
                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), false, String.valueOf(conversatonListBean.getConversationId()));
                    }
                } else {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<CreateGroupBean> groupList = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(myId);
                                if (groupList != null) {
                                    for (int i = 0; i < groupList.size(); i++) {
                                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), true, String.valueOf(groupList.get(i).getGroupId()));
                                    }
                                }
                            }
                        }
                    });

                }

            }

            @Override
            public void connectError(Throwable e) {
            }


            @Override
            public void dataError(int code, String msg) {
            }


        }, new CompositeDisposable()));

    }

    /**
     * Starts an offline sync round. The counters and the three maps are cleared before the
     * request, so entries from an earlier round cannot reach changeAlarmData. The HttpObserver
     * gets no CompositeDisposable here.
     */
    public static void getGroupPerList(Context context, String lastPf) {
        groupSize = 0;
        index = 0;
        alarmNewHashMap.clear();
        alarmNewChat.clear();
        alarmNewChatContent.clear();
        HttpMethods.Companion.getInstance().getNewpfGroup(lastPf, new HttpObserver<>(new HttpListener<ArrayList<Integer>>() {
            @Override
            public void onSuccess(ArrayList<Integer> groupIds, String s) {
                // On success "LOADGROUPING" is posted first. One-to-one history is then started
                // even when the id list is null or empty, and getSingHistory posts "LOADGROUP" for
                // that case too, so an empty list can post it twice. Broadcast history is fetched
                // in parallel.
                EventBus.getDefault().post("LOADGROUPING");
                getSingleHistoryBroad(context, groupIds);
                if (groupIds == null || groupIds.size() <= 0) {
                    EventBus.getDefault().post("LOADGROUP");
                }
                getBrodcastHistory();

            }

            @Override
            public void dataError(int code, String msg) {
                EventBus.getDefault().post("LOADGROUP");
            }

            @Override
            public void connectError(Throwable e) {
                EventBus.getDefault().post("LOADGROUP");
            }
        }, null));
    }


    /**
     * One-to-one history for a round always starts from history id 0.
     */
    public static void getSingleHistoryBroad(Context context, ArrayList<Integer> groupIds) {
        getSingHistory(context, 0, groupIds);

    }

    /**
     * Requests member details for the given ids. On success only CodeApi.UPDATE_GROUP is posted;
     * failures post nothing.
     */
    public static void getMemberApplyList(int groupId, ArrayList<Integer> memberIds) {
        HttpMethods.Companion.getInstance().getMemberList(groupId, memberIds, new HttpObserver<>(new HttpListener<ArrayList<GroupMemberVo>>() {
            @Override
            public void onSuccess(ArrayList<GroupMemberVo> members, String s) {
                EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
            }

            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }
        }, new CompositeDisposable()));
    }


    /**
     * Gate for saveGroupOnNewMessageList: false for a null context, for own info that is not
     * loaded, or for a null or empty list. Because that method returns before its try block, its
     * finally work does not run in these cases: the group is not refreshed, index does not grow,
     * and "LOADGROUP" is not posted.
     */
    private static boolean isValidInput(Context context, ArrayList<OffHistoryMsg> offlineMessages) {
        if (context == null) {
            Log.w(TAG, "无效的上下文参数");
            return false;
        }

        if (DataManager.Companion.getInstance().getMyInfo() == null) {
            return false;
        }

        if (offlineMessages == null || offlineMessages.isEmpty()) {
            Log.w(TAG, "消息列表为空或null");
            return false;
        }

        return true;
    }

    /**
     * Builds a group chat Message from one history row: the message type, sender uid, nickname,
     * group id, content and parent fingerprint. A history time of zero or less is replaced by the
     * current time; example: historyTime2 0 uses ToolKits.getTimeStamp(). msgContent2 becomes the
     * protocol fingerprint. Any exception returns null, and the caller skips that row.
     */
    private static Message createMessageFromHistoryMsg(Context context, OffHistoryMsg offHistoryMsg) {
        try {
            MsgBody4Group cmdBody = MsgBody4Group.constructGroupChatMsgBody(
                    offHistoryMsg.getMsgType(),
                    offHistoryMsg.getUserUid() + "",
                    offHistoryMsg.getNickName(),
                    offHistoryMsg.getGroupId() + "",
                    offHistoryMsg.getMsgContent(),
                    offHistoryMsg.getParentFp()
            );

            long timestamp = offHistoryMsg.getHistoryTime2() <= 0
                    ? ToolKits.getTimeStamp()
                    : offHistoryMsg.getHistoryTime2();

            Message message = MessageExt.prepareChatMessageData_incoming(
                    cmdBody.getF(),
                    cmdBody.getNickName(),
                    cmdBody.getM(),
                    context,
                    timestamp,
                    cmdBody.getTy()
            );
            if (null != message) {
                message.setFingerPrintOfProtocal(offHistoryMsg.getMsgContent2());
                message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
            }
            return message;
        } catch (Exception e) {
            Log.e(TAG, "创建消息对象失败", e);
            return null;
        }
    }

    /**
     * Returns the "data" member of a JSON string, or null for a null or empty input. Callers treat
     * null as a row to skip.
     */
    public static String extractDataField(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return null;
        }
        return JsonUtils.getString(jsonContent, "data");
    }

    /**
     * True when the operation matches any of the listed group setting or membership operations;
     * saveGroupOnNewMessageList uses it to route group info rows. operation must not be null,
     * since equals is called on it.
     */
    public static boolean isGroupOperation(String operation) {

        return operation.equals(MessageOperation.INSTANCE.getGroup_block()) ||
                operation.equals(MessageOperation.INSTANCE.getUn_group_block()) ||
                operation.equals(MessageOperation.INSTANCE.getChange_need_audit()) ||
                operation.equals(MessageOperation.INSTANCE.getChange_vip_level()) ||
                operation.equals(MessageOperation.INSTANCE.isPublic()) ||
                operation.equals(MessageOperation.INSTANCE.getGroup_apply()) ||
                operation.equals(MessageOperation.INSTANCE.getGroup_apply_audit()) ||
                operation.equals(MessageOperation.INSTANCE.getMember_vip_change()) ||
                operation.equals(MessageOperation.INSTANCE.getMember_ad_change()) ||
                operation.equals(MessageOperation.INSTANCE.getGroup_warn()) ||
                operation.equals(MessageOperation.INSTANCE.getGroupMemberNameChange()) ||
                operation.equals(MessageOperation.INSTANCE.getBan()) ||
                operation.equals(MessageOperation.INSTANCE.getGroup_qr_code_day()) ||
                operation.equals(MessageOperation.INSTANCE.getGroupAddAdmin()) ||
                operation.equals(MessageOperation.INSTANCE.getChange_allow_add_stats()) ||
                operation.equals(MessageOperation.INSTANCE.getChange_allow_qr_code()) ||
                operation.equals(MessageOperation.INSTANCE.getGroupAddAdmin()) ||
                operation.equals(MessageOperation.INSTANCE.getInform()) ||
                operation.equals(MessageOperation.INSTANCE.getGroupTransfer());
    }


    /**
     * Stores one page of a group's offline history in a single database transaction. Each row
     * becomes a Message, is adjusted by its type, is inserted into the group history table and
     * becomes the group's alarm entry with a running count. unread counts rows that are consumed
     * without being shown as new, and it is subtracted from the row position to get that count.
     * groupPosition 0 posts "LOADGROUP" when this page finishes.
     */
    public static void saveGroupOnNewMessageList(Context context, ArrayList<OffHistoryMsg> offlineMessages, OffHistoryMsgNew historyPage, int groupId, int groupPosition) {
        if (!isValidInput(context, offlineMessages)) {
            Log.w(TAG, "无效的输入参数，取消保存操作");
            return;
        }

        ArrayList<GroupMessageData> memberAdds = new ArrayList<>();
        int unread = 0;
        // A non-empty value lets the current row be inserted. An empty bulletin sets it to that
        // empty text, so the row is not inserted, and it is reset to "1" afterwards.
        String isNeedChangeGroupName = "1";
        int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
        // Count carried from an earlier page of the same group in this round. Example: the earlier
        // page left a count of 4, and this page's first stored row with size 1 records 5.
        AlarmNew earlierPageAlarm = alarmNewHashMap.get(String.valueOf(groupId));
        int earlierPagesCount = earlierPageAlarm != null ? earlierPageAlarm.getFlagNumToAdd() : 0;
        // Becomes true only after setTransactionSuccessful, and the finally block uses it to
        // decide whether the server copy may be deleted.
        boolean committed = false;

        try {

            // All row inserts of this page join this transaction; the finally block ends it, and
            // without the success mark the rows are rolled back.
            MyDataBase.open(context).getDbRoom(true).beginTransaction();

            for (int i = 0; i < offlineMessages.size(); i++) {
                OffHistoryMsg offHistoryMsg = offlineMessages.get(i);

                Message message = createMessageFromHistoryMsg(context, offHistoryMsg);
                // A row that cannot be turned into a Message is skipped without counting toward
                // unread.
                if (message == null) {
                    continue;
                }


                // Same quote handling as for one-to-one chats, but the group message store is used
                // and the quoted message is kept in messageExtend, while m2 stays as it was.
                if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                    GroupMemberChoose memberChoose = GsonUtils.fromJson(offHistoryMsg.getM2(), GroupMemberChoose.class);
                    if (memberChoose != null) {
                        if (!TextUtils.isEmpty(memberChoose.getQuote())) {
                            String fingePrint = GsonUtils.fromJson(memberChoose.getQuote(), String.class);
                            Message messageQuto = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().getMessageById(context, "", String.valueOf(offHistoryMsg.getGroupId()), fingePrint);
                            if (messageQuto == null || TextUtils.isEmpty(messageQuto.getText())) {
                                messageQuto = new Message();
                                messageQuto.setMsgType(MsgHistoryType.TYPE_TEXT);
                                messageQuto.setText(context.getString(R.string.string_quto_no_message));
                            }
                            message.setMessageExtend(GsonUtils.toJson(messageQuto));
                        }


                    }
                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_GROUP_CHANGE_NAME) {
                    // A group rename becomes a system message with the notification text, and the
                    // rename itself is processed so that the local group data changes too.
                    CMDBody4GroupNameChangedNotification changedParams = GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(offHistoryMsg.getMsgContent());
                    String notificationContent = changedParams.getNotificationContent();
                    MsgBody4Group mParams = MsgBody4Group.constructGroupSystenMsgBody(changedParams.getGid(), notificationContent);
                    mParams.setParentFp(offHistoryMsg.getParentFp());
                    message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                    message.setText(notificationContent);
                    message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                    ChatMessageEventProcessor.processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVEROn(context, offHistoryMsg.getMsgContent(), offHistoryMsg.getHistoryTime2());
                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_GROUP$REMOVE) {
                    // Member removal rows: a quit uses the data's message text and a kick uses
                    // otherMessage. Other operations keep the message built by
                    // createMessageFromHistoryMsg, and a row without data is skipped.
                    String dataJson = extractDataField(offHistoryMsg.getMsgContent());
                    if (dataJson != null) {
                        GroupMessageData groupMessageData = new Gson().fromJson(dataJson, GroupMessageData.class);
                        String operation = groupMessageData.getOperation();
                        if (operation != null && operation.equals(MessageOperation.INSTANCE.getGroupQuit())) {
                            //removed
                            MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                            mParams.setM(groupMessageData.getMessage());
                            message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                            message.setText(mParams.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                            ChatMessageEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, "", offHistoryMsg.getMsgContent(), true);
                        } else if (operation != null && operation.equals(MessageOperation.INSTANCE.getGroupKicked())) {
                            MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                            mParams.setM(groupMessageData.getOtherMessage());
                            message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                            message.setText(mParams.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                            ChatMessageEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, "", offHistoryMsg.getMsgContent(), true);
                        }


                    } else {
                        continue;

                    }
                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_GROUP$KICKED) {
                    // Kick rows: quit, kick and add-black build the shown text from otherMessage.
                    // Add-black processes the kick-out of the own account before building the
                    // text.
                    String dataJson = extractDataField(offHistoryMsg.getMsgContent());
                    if (dataJson != null) {
                        GroupMessageData groupMessageData = new Gson().fromJson(dataJson, GroupMessageData.class);
                        String operation = groupMessageData.getOperation();
                        if (operation != null && operation.equals(MessageOperation.INSTANCE.getGroupQuit())) {
                            //removed
                            MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                            mParams.setM((groupMessageData.getOtherMessage()));
                            message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                            message.setText(mParams.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                            ChatMessageEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, "", offHistoryMsg.getMsgContent(), true);
                        } else if (operation != null && operation.equals(MessageOperation.INSTANCE.getGroupKicked())) {
                            MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                            mParams.setM((groupMessageData.getOtherMessage()));
                            message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                            message.setText(mParams.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                            ChatMessageEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, "", offHistoryMsg.getMsgContent(), true);

                        } else if (operation != null && operation.equals(MessageOperation.INSTANCE.getAdd_black())) {
                            ChatMessageEventProcessor.processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER(context, "", offHistoryMsg.getMsgContent(), offHistoryMsg.getHistoryTime2(), true);
                            MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                            mParams.setM((groupMessageData.getOtherMessage()));
                            message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                            message.setText(mParams.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                        } else if (operation != null && operation.equals(MessageOperation.INSTANCE.getRemove_black())) {
                            // Remove-black updates the local group black list on a worker thread,
                            // skipping the own id. The row is then dropped without being stored or
                            // counted.
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<Integer> blackIdMemberLis = groupMessageData.getBlackIdList();
                                    if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                        int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                        if (blackIdMemberLis != null) {
                                            for (int i = 0; i < blackIdMemberLis.size(); i++) {
                                                if (myMemberId != blackIdMemberLis.get(i).intValue()) {
                                                    BCDBManager.getInstance(context).getBlackGroupDao().removeBlack(Integer.valueOf(groupMessageData.getGroupId()), blackIdMemberLis.get(i));

                                                }

                                            }

                                        }
                                    }

                                }
                            });
                            continue;
                        }


                    } else {
                        continue;
                    }

                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_GROUP$INFO) {
                    // Group info rows carry a "data" JSON whose operation decides whether the row
                    // only updates local state, becomes a visible system message, or is skipped. A
                    // row without data is skipped.
                    String msg = extractDataField(offHistoryMsg.getMsgContent());
                    if (msg == null) continue;

                    GroupMessageData chatMessage = new Gson().fromJson(msg, GroupMessageData.class);
                    MsgBody4Group cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                    String op = chatMessage.getOperation();

                    IMClientManager imClientManager = MyApplication.getInstance(context).getIMClientManager();
                    if (imClientManager != null && MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider() != null) {

                        // The fingerprint used to look for an existing message is parentFp when it
                        // is set, and otherwise receiveId joined with redPacketId.
                        String fingerPrint = chatMessage.getReceiveId() + chatMessage.getRedPacketId();
                        if (!TextUtils.isEmpty(cmdBody.getParentFp())) {
                            fingerPrint = cmdBody.getParentFp();
                        }
                        Message m = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().getMessageById(context,null, cmdBody.getT(), fingerPrint);
                        // When a message with that fingerprint is already stored and has a parent
                        // fingerprint, the row is not inserted. The group's alarm entry is
                        // replaced by one built from this row with count 1, and unread grows.
                        if (m != null && (m == null || !TextUtils.isEmpty(m.getFingerPrintOfParent()))) {
                            AlarmNew alarmNew = new AlarmNew(message.getMsgType(), offHistoryMsg.getGroupId(), offHistoryMsg.getGroupName(), message.getSenderDisplayName(), message.getText(), offHistoryMsg.getHistoryTime2(), 1, offHistoryMsg.getMsgContent2(), offHistoryMsg.getUserUid());
                            alarmNewHashMap.put(String.valueOf(offHistoryMsg.getGroupId()), alarmNew);
                            unread++;
                            continue;
                        }
                        // Red-packet receipts in a group become tip rows, written on a worker
                        // thread. The own account as sender gets a tip naming the receiver, and as
                        // receiver a tip naming the sender. Receipts between two other members
                        // store nothing, but every branch counts the row in unread and skips
                        // normal storage.
                        if (!TextUtils.isEmpty(op) && op.equals(MessageOperation.INSTANCE.getRed_packet_receive())) {
                            if (String.valueOf(myId).equals(chatMessage.getSendId())) {
                                if (TextUtils.isEmpty(chatMessage.getRedPacketId())) continue;
                                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CreateGroupBean groupBean = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(cmdBody.getT()));
                                        // A name from the local friend and group data takes
                                        // priority over the receiver nickname in the message.
                                        String groupName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(chatMessage.getReceiveId()), cmdBody.getT());
                                        if (groupBean != null) {
                                            String dbKey = chatMessage.getReceiveId() + chatMessage.getRedPacketId();
                                            // The tip row's fingerprint is parentFp when it is
                                            // set, and otherwise the receiveId plus redPacketId
                                            // key, so a repeated receipt maps to the same row key.
                                            String fingerPrint = !TextUtils.isEmpty(cmdBody.getParentFp()) ? cmdBody.getParentFp() : dbKey;
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("packetId", chatMessage.getRedPacketId());
                                            if (chatMessage.getReceiveId().equals(String.valueOf(myId))) {
                                                map.put("content", "你领取了自己发的");
                                            } else {
                                                String nickName = chatMessage.getReceiveNickName();
                                                if (groupName != null && !TextUtils.isEmpty(groupName)) {
                                                    nickName = groupName;
                                                }
                                                map.put("content", nickName + "领取了你的");
                                            }
                                            // Unlike the one-to-one tip, the group tip also stores
                                            // isEnd, receiveId and sendId in its JSON value.
                                            map.put("isEnd", String.valueOf(chatMessage.getIsEnd()));
                                            map.put("receiveId", chatMessage.getReceiveId());
                                            map.put("sendId", chatMessage.getSendId());
                                            String dbValue = new Gson().toJson(map);
                                            MsgBody4Group cmdBody1 = MsgBody4Group.constructGroupChatMsgBody(MsgHistoryType.TYPE_RED_PACKET_TIP, chatMessage.getSendId(), chatMessage.getSendNickName(), cmdBody.getT(), dbValue, null);
                                            cmdBody1.setParentFp(fingerPrint);
                                            GChatDataHelper.addChatMessageData_incoming(context, fingerPrint, cmdBody.getT(), groupBean.getGroupName(), cmdBody1, 0L, false, false);

                                        }
                                    }
                                });
                            } else {
                                if (chatMessage.getReceiveId().equals(String.valueOf(myId))) {
                                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CreateGroupBean groupBean = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(cmdBody.getT()));
                                            String groupName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(chatMessage.getSendId()), cmdBody.getT());
                                            if (groupBean != null) {
                                                String dbKey = chatMessage.getReceiveId() + chatMessage.getRedPacketId();
                                                String fingerPrint = !TextUtils.isEmpty(cmdBody.getParentFp()) ? cmdBody.getParentFp() : dbKey;
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("packetId", chatMessage.getRedPacketId());
                                                map.put("content", "你领取了" + (TextUtils.isEmpty(groupName) ? chatMessage.getSendNickName() : groupName) + "的");
                                                String dbValue = new Gson().toJson(map);
                                                MsgBody4Group cmdBody1 = MsgBody4Group.constructGroupChatMsgBody(MsgHistoryType.TYPE_RED_PACKET_TIP, chatMessage.getSendId(), chatMessage.getSendNickName(), cmdBody.getT(), dbValue, null);
                                                cmdBody1.setParentFp(fingerPrint);
                                                GChatDataHelper.addChatMessageData_incoming(context, fingerPrint, cmdBody.getT(), groupBean.getGroupName(), cmdBody1, 0L, false, false);


                                            }
                                        }
                                    });

                                }
                            }
                            unread++;
                            continue;
                        }

                    }

                    // Bulletin changes are shown as a system message whose text gets a fixed
                    // heading line in front of the bulletin. The row is counted in unread before
                    // it is stored.
                    if (op.equals(MessageOperation.INSTANCE.getChange_bulletin())) {
                        String bulletin = cmdBody.getM();
                        // an empty bulletin is not stored in the history
                        if (TextUtils.isEmpty(bulletin)) {
                            isNeedChangeGroupName = bulletin;
                        }
                        unread++;
                        cmdBody.setM("群公告\n" + cmdBody.getM());
                        message = MessageExt.prepareChatMessageData_incoming(cmdBody.getF(), cmdBody.getNickName(), cmdBody.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), cmdBody.getTy());
                        message.setText(cmdBody.getM());
                        message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                    } else if (isGroupOperation(op)) {
                        if (op.equals(MessageOperation.INSTANCE.getChange_allow_add_stats())) {
                            ChatMessageEventProcessor.handleUpdateAllow_add_stats(context, chatMessage, cmdBody);
                        }
                        if (op.equals(MessageOperation.INSTANCE.getGroup_qr_code_day())) {
                            ChatMessageEventProcessor.handleUpdateChangeQrCodeDay(context, chatMessage, cmdBody, false);
                            unread++;
                            continue;
                        }
                        if (op.equals(MessageOperation.INSTANCE.getChange_allow_qr_code())) {
                            ChatMessageEventProcessor.handleChange_allow_qr_code(context, chatMessage, cmdBody);
                        }
                        if (op.equals(MessageOperation.INSTANCE.getChange_need_audit())) {
                            ChatMessageEventProcessor.handleChange_need_audit(context, chatMessage, cmdBody);
                        }
                        if (op.equals(MessageOperation.INSTANCE.getChange_vip_level())) {
                            ChatMessageEventProcessor.handleChange_vip_level(context, chatMessage, cmdBody);
                        }
                        if (op.equals(MessageOperation.INSTANCE.isPublic())) {
                            ChatMessageEventProcessor.handleAllowIsPublic(context, chatMessage, cmdBody);
                        }
                        // Join requests and their audit results update local data only when the
                        // own member record in this group has an adminType above 10.
                        if (op.equals(MessageOperation.INSTANCE.getGroup_apply())) {
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                    GroupMemberVo memberByUser = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberByUser(cmdBody.getT(), String.valueOf(myMemberId));
                                    if (memberByUser != null && memberByUser.getAdminType() > 10) {
                                        MessageChatHelper.getInstance().updateMemberApply(context, Integer.valueOf(cmdBody.getT()), chatMessage);
                                    }
                                }
                            });
                            unread++;
                            continue;
                        } else if (op.equals(MessageOperation.INSTANCE.getGroup_apply_audit())) {
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                    GroupMemberVo memberByUser = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberByUser(cmdBody.getT(), String.valueOf(myMemberId));
                                    if (memberByUser != null && memberByUser.getAdminType() > 10) {
                                        MessageChatHelper.getInstance().updateApplyStatus(context, Integer.valueOf(cmdBody.getT()), chatMessage.getAuditStatus(), chatMessage.getMemberId());
                                    }
                                }
                            });
                            unread++;
                            continue;
                        } else if (op.equals(MessageOperation.INSTANCE.getMember_vip_change())) {
                            HeadVipUtils.getInstance().updateFriendHeadVip(context, chatMessage.getVipLevel(), chatMessage.getMemberId());
                            unread++;
                            continue;
                        } else if (op.equals(MessageOperation.INSTANCE.getGroup_warn())) {
                            String content = chatMessage.getWarnText();
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(content)) {
                                        BCDBManager.getInstance(context).getGroupDao().updateGroupWarn(content, chatMessage.getGroupId());
                                        EventBus.getDefault().post(new ChatWarn(chatMessage.getGroupId(), content));
                                    }
                                }
                            });
                            unread++;
                            continue;
                        } else if (op.equals(MessageOperation.INSTANCE.getGroupMemberNameChange())) {
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The nickname update is skipped for a group that is not in
                                    // the local table; an empty nickname is not written.
                                    if (BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(cmdBody.getT())) == null) {
                                        return;
                                    }
                                    String nickName = chatMessage.getNickName();
                                    if (!TextUtils.isEmpty(nickName)) {
                                        BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMemberNickName(nickName, chatMessage.getGroupId(), chatMessage.getMemberId());
                                    }
                                }
                            });
                            unread++;
                            continue;
                        } else if (op.equals(MessageOperation.INSTANCE.getMember_ad_change())) {
                            HeadVipUtils.getInstance().updateFriendHeadAdType(context, chatMessage.getAdType(), chatMessage.getMemberId());
                            unread++;
                            continue;
                        } else {
                            // Adding an admin refreshes the stored group settings for this page's
                            // groupId, not the id from the message body.
                            if (op.equals(MessageOperation.INSTANCE.getGroupAddAdmin())) {
                                MessageChatHelper.getInstance().updateChange_Bulletin_QrCode(context, groupId, chatMessage.getAllowQrCode(), chatMessage.getBanStats(), chatMessage.getVipLevel(), chatMessage.getNeedAudit());
                            }
                            message = MessageExt.prepareChatMessageData_incoming(cmdBody.getF(), cmdBody.getNickName(), cmdBody.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), cmdBody.getTy());
                            message.setText(cmdBody.getM());
                            message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                        }

                    } else if (op.equals(MessageOperation.INSTANCE.getGroup_avatar())) {
                        ChatMessageEventProcessor.handleChangGroupHeadView(context, cmdBody);
                        unread++;
                        continue;
                    } else if (op.equals(MessageOperation.INSTANCE.getClear_group_msg())) {

                        message = MessageExt.prepareChatMessageData_incoming(cmdBody.getF(), cmdBody.getNickName(), cmdBody.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), cmdBody.getTy());
                        message.setText(cmdBody.getM());
                        message.setFingerPrintOfParent(offHistoryMsg.getParentFp());
                        unread++;
                        ChatMessageEventProcessor.processMT55_OF_GroupClear(context, (cmdBody.getT()));
                        continue;
                    }

                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_SYSTEAM$INFO) {
                    // A system info row keeps the Message built from the history row, but its text
                    // becomes the notification content and its type becomes the system message
                    // type.
                    CMDBody4GroupNameChangedNotification changedParams = GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(offHistoryMsg.getMsgContent());
                    message.setMsgType(MsgBody4Group.constructGroupSystenMsgBody(changedParams.getGid(), changedParams.getNotificationContent()).getTy());
                    message.setText(changedParams.getNotificationContent());

                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_GROUP$DISMISSED) {
                    MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                    message = MessageExt.prepareChatMessageData_incoming(mParams.getF(), mParams.getNickName(), mParams.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), mParams.getTy());
                    message.setText(mParams.getM());
                    message.setFingerPrintOfParent(offHistoryMsg.getParentFp());

                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_CREATE_GROUP) {
                    // Create and add rows need a non-empty "data" field, or they are skipped.
                    // Create shows a fixed text with the group name in quotes. Add shows
                    // addMessage, or inviteMessage when the own id is in the join list. Example:
                    // join list [4, 9] with own id 9 shows the invite text.
                    if (!offHistoryMsg.getMsgContent().contains("data")) {
                        continue;
                    }
                    String dataJson = JsonUtils.getString(offHistoryMsg.getMsgContent(), "data");
                    if (TextUtils.isEmpty(dataJson)) {
                        continue;
                    }
                    GroupMessageData chatMessage = new Gson().fromJson(dataJson, GroupMessageData.class);
                    CreateGroupBean groupVo = chatMessage.getGroupVo();
                    MsgBody4Group mParams = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(offHistoryMsg.getMsgContent());
                    if (chatMessage != null && chatMessage.getOperation().equals(MessageOperation.INSTANCE.getCreate())) {
                        mParams.setM("\"" + groupVo.getGroupName() + "\"群組創建成功");
                    } else if (chatMessage != null && chatMessage.getOperation().equals(MessageOperation.INSTANCE.getAdd())) {
                        String addMessage = chatMessage.getAddMessage();
                        for (int j = 0; j < chatMessage.getJoinMemberIdList().size(); j++) {
                            if (myId == chatMessage.getJoinMemberIdList().get(j)) {
                                addMessage = chatMessage.getInviteMessage();
                                break;
                            }
                        }
                        mParams.setM(addMessage);
                    }
                    MsgBody4Group systemBody = MsgBody4Group.constructGroupSystenMsgBody("" + groupVo.getGroupId(), mParams.getM());
                    message = MessageExt.prepareChatMessageData_incoming(systemBody.getF(), systemBody.getNickName(), systemBody.getM(), context, offHistoryMsg.getHistoryTime2() <= 0 ? ToolKits.getTimeStamp() : offHistoryMsg.getHistoryTime2(), systemBody.getTy());
                    message.setText(systemBody.getM());
                    message.setFingerPrintOfParent(offHistoryMsg.getParentFp());

                } else if (offHistoryMsg.getMsgType() == MsgHistoryType.TYPE_REVOKE) {
                    // A revoke row carries RevokedMeta JSON. The nicknames are replaced by local
                    // names when they are known, and the updated JSON replaces both the row
                    // content and the message text. The parent fingerprint points at the revoked
                    // message.
                    RevokedMeta revokedMeta = new Gson().fromJson(offHistoryMsg.getMsgContent(), RevokedMeta.class);
                    String parentFp = revokedMeta.getFpForMessage();
                    String nickName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(offHistoryMsg.getUserUid()), String.valueOf(offHistoryMsg.getGroupId()));
                    if (!TextUtils.isEmpty(nickName)) {
                        revokedMeta.setNickName(nickName);
                    }
                    if (!TextUtils.isEmpty(revokedMeta.getBeUid())) {
                        String beNickName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(revokedMeta.getBeUid()), String.valueOf(offHistoryMsg.getGroupId()));
                        if (!TextUtils.isEmpty(beNickName)) {
                            revokedMeta.setBeNickName(beNickName);
                        }
                    }
                    String revokedJson = new Gson().toJson(revokedMeta);
                    offHistoryMsg.setMsgContent(revokedJson);
                    message.setText(revokedJson);
                    message.setFingerPrintOfParent(parentFp);
                    // On the UI thread the stored message is rewritten as revoked. An open group
                    // chat screen also gets the revoke, and any exception from that step is only
                    // printed.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageExt.getMessageContentPreviewForRevoked(context, revokedMeta);
                            MessageRevokingManager.updateSQLiteForMessage(2, parentFp, revokedMeta);
                            try {
                                if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity().getClass() != null) {
                                    String className = ActivityUtils.getTopActivity().getClass().getName();
                                    if (!TextUtils.isEmpty(className) && className.equals(GroupChattingNewActivity.class.getName())) {
                                        ChatDataHelper.processRevokeMessage_incoming(2, parentFp, String.valueOf(offHistoryMsg.getGroupId()), offHistoryMsg.getMsgContent());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Stores the row and runs its follow-up actions. Without local user info nothing
                // is stored or counted for this row.
                if (null != message) {
                    RosterElementEntity localUserInfo = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
                    if (localUserInfo != null) {

                        GroupChatHistoryTable tb = null;
                        boolean isExit = false;
                        try {
                            tb = GroupChatHistoryTable.getInstance(context);
                            // Marked as received before the insert, so the stored row does not
                            // show as a pending send.
                            message.setSendStatus(Message.SendStatus.beReceived);


                            if (!TextUtils.isEmpty(isNeedChangeGroupName)) {
                                // An insert result of -1 is treated as an already stored row:
                                // isExit becomes true and the row counts in unread. When the group
                                // chat screen is on top, the message is also put into the
                                // in-memory provider, whatever the insert result.
                                long messageId = tb.insertOnHistory(localUserInfo.getUser_uid(), "" + offHistoryMsg.getGroupId(), message, true);
                                if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity().getClass() != null) {
                                    String className = ActivityUtils.getTopActivity().getClass().getName();
                                    if (!TextUtils.isEmpty(className) && className.equals(GroupChattingNewActivity.class.getName())) {
                                        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().putMessage(context, "" + offHistoryMsg.getGroupId(), message);
                                    }

                                }
                                if (messageId == -1) {
                                    isExit = true;
                                    unread++;
                                }
                            } else {
                                isNeedChangeGroupName = "1";
                            }
                        } catch (Exception e) {
                            Log.w(TAG, e);
                        } finally {
                            // The history table handle is closed after each row; exceptions from
                            // close are dropped.
                            if (tb != null) {
                                try {
                                    tb.close();
                                } catch (Exception e) {
                                }
                            }
                        }


                        // Effectively final copies so that the worker tasks below can read the row
                        // and its insert result.
                        final boolean finalIscz = isExit;
                        final OffHistoryMsg finalOfflineMsgsBean = offHistoryMsg;

                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // Mentions are recorded only for newly inserted rows that have m2.
                                // mentionAll 1, or the own id in the selectUser list, inserts a
                                // GroupMention with the row's parent fingerprint.
                                if (!finalIscz) {
                                    if (!TextUtils.isEmpty(finalOfflineMsgsBean.getM2())) {
                                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GroupMemberChoose memberChoose = new Gson().fromJson(finalOfflineMsgsBean.getM2(), GroupMemberChoose.class);
                                                boolean isContains = false;
                                                if (memberChoose.getMentionAll() == 1) {
                                                    isContains = true;
                                                } else {
                                                    if (memberChoose.getSelectUser() != null) {
                                                        for (int i = 0; i < memberChoose.getSelectUser().size(); i++) {
                                                            if (memberChoose.getSelectUser().get(i).equals(myId + "")) {
                                                                isContains = true;
                                                                break;
                                                            }
                                                        }
                                                    }


                                                }
                                                if (isContains) {
                                                    GroupMention groupMention = new GroupMention();
                                                    groupMention.setGroupId(finalOfflineMsgsBean.getGroupId());
                                                    groupMention.setMemberId(myId);
                                                    groupMention.setFingerPrint(finalOfflineMsgsBean.getParentFp());

                                                    String dataJson = JsonUtils.getString(finalOfflineMsgsBean.getMsgContent(), "data");
                                                    if (!TextUtils.isEmpty(dataJson)) {
                                                        GroupMessageData chatMessage = new Gson().fromJson(dataJson, GroupMessageData.class);
                                                        String op = chatMessage.getOperation();
                                                        // A mention in a bulletin also sets the
                                                        // "group_notice_" preference for this group id to
                                                        // false.
                                                        if (op.equals(MessageOperation.INSTANCE.getChange_bulletin())) {
                                                            PreferencesToolkits.set(context, "group_notice_" + finalOfflineMsgsBean.getGroupId(), false);
                                                        }
                                                    }
                                                    BCDBManager.getInstance(context).getGroupMentionDao().insert(groupMention);
                                                }

                                            }
                                        });
                                    }
                                }

                            }
                        });


                        // For image, short video and location rows, the stored message with the
                        // row's parent fingerprint gets the received status.
                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_IMAGE || offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO || offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_LOCATION) {
                            MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupMessage(context, offlineMessages.get(i).getParentFp(), Message.SendStatus.beReceived);
                        }
                        // Group info rows run the full command processing only when they were
                        // newly inserted; rows that already existed only refresh the group's ban
                        // state.
                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_GROUP$INFO) {
                            if (!isExit) {
                                ChatMessageEventProcessor.processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER(context, "", offlineMessages.get(i).getMsgContent(), offlineMessages.get(i).getMsgContent2(), true);

                            } else {

                                ChatMessageEventProcessor.changeBanStats(context, offlineMessages.get(i).getMsgContent());
                            }

                        }


                        // A system info row is also processed as a group name change, built from
                        // the row's group name, group id and raw content.
                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_SYSTEAM$INFO) {
                            CMDBody4GroupNameChangedNotification cmdB = new CMDBody4GroupNameChangedNotification();
                            cmdB.setNnewGroupName(offlineMessages.get(i).getGroupName());
                            cmdB.setGid(offlineMessages.get(i).getGroupId() + "");
                            cmdB.setNotificationContent(offlineMessages.get(i).getMsgContent());
                            ChatMessageEventProcessor.processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(context, new Gson().toJson(cmdB), offlineMessages.get(i).getHistoryTime2(), true);

                        }


                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_GROUP$DISMISSED) {
                            ChatMessageEventProcessor.processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(context, "", offlineMessages.get(i).getMsgContent(), true);
                        }
                        // Add operations are collected for one member fetch after the loop, and
                        // other create rows are processed as an invitation of the own account. A
                        // row without data returns from the method here.
                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_CREATE_GROUP) {
                            LogUtils.i("tag", offlineMessages.get(i).getMsgContent());
                            if (offlineMessages.get(i).getMsgContent().contains("data")) {
                                String dataJson = JsonUtils.getString(offlineMessages.get(i).getMsgContent(), "data");
                                if (!TextUtils.isEmpty(dataJson)) {
                                    GroupMessageData chatMessage = new Gson().fromJson(dataJson, GroupMessageData.class);
                                    if (chatMessage.getOperation().equals(MessageOperation.INSTANCE.getAdd())) {
                                        memberAdds.add(chatMessage);
                                    } else {
                                        ChatMessageEventProcessor.processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER(context, offlineMessages.get(i).getMsgContent(), offlineMessages.get(i).getHistoryTime2(), true);

                                    }
                                } else {
                                    // the finally block finishes the group without committing
                                    return;
                                }

                            } else {
                                return;
                            }

                        }

                        // The count for the alarm entry is the number of rows up to this one minus
                        // those counted in unread. Example: i = 4 with unread 2 gives 3, and i = 1
                        // with unread 2 gives 0. The i == 0 case gives 1, the same as the formula.
                        int size = 0;
                        if (i < unread) {
                            size = 0;
                        } else {
                            size = i + 1 - unread;
                        }
                        if (i == 0 && i >= unread) {
                            size = 1;
                        }
                        // A red-packet row that already existed lowers the count by one.
                        if (offlineMessages.get(i).getMsgType() == MsgHistoryType.TYPE_RED_PACKET) {
                            if (isExit) {
                                size -= 1;
                            }
                        }

                        AlarmNew alarmNew = new AlarmNew(message.getMsgType(), offlineMessages.get(i).getGroupId(), offlineMessages.get(i).getGroupName(), message.getSenderDisplayName(), message.getText(), offlineMessages.get(i).getHistoryTime2(), size + earlierPagesCount, offlineMessages.get(i).getMsgContent2(), offlineMessages.get(i).getUserUid());
                        // The key is the group id, so each later row replaces the entry. After the
                        // loop it holds the last stored row and its running count, including the
                        // count carried from earlier saved pages of this group.
                        alarmNewHashMap.put(String.valueOf(offlineMessages.get(i).getGroupId()), alarmNew);
                    }
                }
            }

            // Reached only when the loop ends without returning or throwing; only then is
            // committed set.
            MyDataBase.open(context).getDbRoom(true).setTransactionSuccessful();
            committed = true;
        } finally {
            // Ends the transaction whether or not it was marked successful, so an unmarked page is
            // rolled back.
            if (MyDataBase.open(context) != null && MyDataBase.open(context).getDbRoom(true).inTransaction()) {
                MyDataBase.open(context).getDbRoom(true).endTransaction();
            }
            // This block runs on every exit, including the early returns in the loop and a thrown
            // exception. In each case the group is refreshed and alarms may be pushed; the server
            // copy is deleted up to maxHistoryId only when the page was committed.
            getGroupGet(context, groupId);
            // A group counts as finished only when the page that reports no further pages is
            // saved. Example: with groups A (one page) and B (two pages), only A's page and B's
            // second page call increment, so index reaches 2.
            if (!historyPage.isHasMsg()) {
                increment();
            }
            if (committed) {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The delete is posted to the UI thread and uses this page's maxHistoryId.
                    delGroupNewHistory(historyPage.getMaxHistoryId(), groupId, sumNumberSize);


                }
            });
            }
            // The member ids of all add rows are joined into one list, and the group id of the
            // last add row is used for the single member fetch.
            if (!memberAdds.isEmpty()) {
                ArrayList<Integer> memberList = new ArrayList<>();
                int groupHistoryId = 0;
                for (GroupMessageData memberAdd : memberAdds) {
                    groupHistoryId = memberAdd.getGroupId();
                    memberList.addAll(memberAdd.getJoinMemberIdList());
                }
                ChatMessageEventProcessor.getMemberList(groupHistoryId, memberList);
            }


            // Called after every page; it acts only once every group of the round has been
            // counted.
            changeAlarmData(context);

            // Groups are requested from the last index down to 0, so position 0 is the last group
            // requested.
            if (groupPosition == 0) {
                EventBus.getDefault().post("LOADGROUP");

            }
        }
        try {
            // The database is closed after each page, outside the finally block, so this step is
            // not reached when the method returns from inside the loop.
            MyDataBase.open(context).close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that pages finishing on several worker threads cannot lose an increment.
     */
    public synchronized static void increment() {
        index++;
    }


    /**
     * Fetches a group's details and stores them for the own account, but only when isJoin is 1.
     * The locally kept warn text is copied over the fetched one before the insert. Nothing is
     * stored when own info is not loaded, and errors are ignored.
     */
    public static void getGroupGet(Context context, int groupId) {
        HttpMethods.Companion.getInstance().getGroupv2(groupId, new HttpObserver<>(new HttpListener<CreateGroupBean>() {
            @Override
            public void onSuccess(CreateGroupBean bean, String s) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DataManager.Companion.getInstance().getMyInfo() != null) {
                            bean.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                            if (bean.getIsJoin() == 1) {
                                CreateGroupBean fromDB = BCDBManager.getInstance(context).getGroupDao().getGroup(groupId);
                                if (fromDB != null) {

                                    bean.setWarnText(fromDB.getWarnText());
                                    BCDBManager.getInstance(context).getGroupDao().insertGroup(bean);

                                } else {
                                    BCDBManager.getInstance(context).getGroupDao().insertGroup(bean);

                                }
                            }
                        }


                    }
                });


            }

            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }
        }, null));
    }


    /**
     * Fetches one page of a group's offline history and hands it to saveGroupOnNewMessageList on a
     * worker thread. sumFlag 0 resets sumNumberSize. An empty page counts the group as finished
     * right away. Errors post "LOADGROUP" without counting the group, so changeAlarmData will not
     * act for that round.
     */
    public static void getGroupNewHistory(Context context, int id, long maxHistoryId, int sumFlag, int size, int position) {
        if (sumFlag == 0) {
            sumNumberSize = 0;
        }
        HttpMethods.Companion.getInstance().getGroupNewHistory(id, maxHistoryId, new HttpObserver<>(new HttpListener<OffHistoryMsgNew>() {
            @Override
            public void onSuccess(OffHistoryMsgNew historyPage, String s) {

                if (historyPage != null) {
                    // A page that reports the user was removed from the group triggers the
                    // server-side kick cleanup, and the page is still processed below.
                    if (historyPage.isRemoveGroupMember()) {
                        delKickGroup(id);
                    }
                }
                if (historyPage != null && historyPage.getOfflineMsgVoList() != null && !historyPage.getOfflineMsgVoList().isEmpty()) {
                    if (historyPage.isHasMsg()) {
                        // The next page is requested before this one is saved, so pages of one
                        // group can be saved concurrently. The current sumNumberSize is passed as
                        // sumFlag.
                        getGroupNewHistory(context, id, historyPage.getMaxHistoryId(), sumNumberSize, size, position);
                    }
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (historyPage.getOfflineMsgVoList() == null) {
                            } else {

                                try {
                                    if (historyPage.getOfflineMsgVoList().size() > 0) {

                                        if (MyApplication.getInstance(context).getIMClientManager() == null) {
                                            return;
                                        }
                                        if (MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider() == null) {
                                            return;
                                        }
                                        // When the group has no alarm count, or a count below 1,
                                        // the parent fingerprint of the page's first row is
                                        // recorded for the group id. A missing count uses
                                        // insertOrUpdateBroadcast, while a count like "0" inserts
                                        // through the UnMessage DAO. Example: a count of "3"
                                        // records nothing.
                                        AlarmDto alarmDto = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmDto(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, String.valueOf(id));
                                        if (alarmDto == null || alarmDto.getFlagNum() == null) {
                                            UnMessage unMessage = new UnMessage();
                                            unMessage.setIdTyp(id);
                                            unMessage.setUn_message_ft(historyPage.getOfflineMsgVoList().get(0).getParentFp());
                                            BCDBManager.getInstance(context.getApplicationContext()).insertOrUpdateBroadcast(unMessage);
                                        } else {
                                            if (Integer.parseInt(alarmDto.getFlagNum()) < 1) {

                                                UnMessage unMessage = new UnMessage();
                                                unMessage.setIdTyp(id);
                                                unMessage.setUn_message_ft(historyPage.getOfflineMsgVoList().get(0).getParentFp());
                                                BCDBManager.getInstance(context.getApplicationContext()).getUnMessageDao().insert(unMessage);
                                            }
                                        }
                                    } else {
                                        EventBus.getDefault().post("LOADGROUP");

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    EventBus.getDefault().post("LOADGROUP");

                                }

                            }
                        }
                    });

                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            saveGroupOnNewMessageList(context, historyPage.getOfflineMsgVoList(), historyPage, id, position);


                        }
                    });


                } else {
                    // An empty or missing page finishes the group: it is counted, alarms may be
                    // pushed, and "LOADGROUP" is posted once every group is done.
                    increment();
                    changeAlarmData(context);
                    if (index == groupSize) {
                        EventBus.getDefault().post("LOADGROUP");
                    }
                }
            }

            @Override
            public void dataError(int code, String msg) {

                EventBus.getDefault().post("LOADGROUP");

            }

            @Override
            public void connectError(Throwable e) {
                EventBus.getDefault().post("LOADGROUP");

            }
        }, new CompositeDisposable()));
    }

    /**
     * Sends the history ids of one page to the server as a list of Long values; the outcome is
     * ignored.
     */
    public static void postReport(OffHistoryMsgNew historyPage) {
        ArrayList<Long> list = new ArrayList<>();
        for (OffHistoryMsg offHistoryMsg : historyPage.getOfflineMsgVoList()) {
            list.add(Long.valueOf(offHistoryMsg.getHistoryId()));
        }
        HttpMethods.Companion.getInstance().postReportOffline(list, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {
            }
        }, new CompositeDisposable()));
    }

    /**
     * Fetches single-chat history starting at singHistoryId, then requests each group in groupIds.
     * Errors post "LOADGROUP".
     */
    public static void getSingHistory(Context context, long singHistoryId, ArrayList<Integer> groupIds) {
        // A non-empty page is saved and its ids are deleted on the server, and the group fetches
        // are started after 500 ms. With no one-to-one history the groups are requested at once.
        // An empty id list then posts "LOADGROUP", while a null list posts nothing.
        HttpMethods.Companion.getInstance().getSingleHistory(singHistoryId, new HttpObserver<>(new HttpListener<OffHistoryMsgNew>() {
            @Override
            public void onSuccess(OffHistoryMsgNew historyPage, String s) {
                if (historyPage != null && historyPage.getOfflineMsgVoList() != null && historyPage.getOfflineMsgVoList().size() > 0) {
                    // When more pages remain, paging continues in getHistoryId, while this page is
                    // still saved and group histories are requested below.
                    if (historyPage.isHasMsg()) {
                        // Continues from the history id of this page's last entry.
                        getHistoryId(context, historyPage.getOfflineMsgVoList().get(historyPage.getOfflineMsgVoList().size() - 1).getHistoryId());
                    }
                        if (historyPage != null && historyPage.getOfflineMsgVoList().size() > 0) {
                            for (OffHistoryMsg offHistoryMsg : historyPage.getOfflineMsgVoList()) {

                                saveHistoryChat(context, offHistoryMsg);
                            }

                            // Handler() without arguments binds to the Looper of the current
                            // thread, so this callback has to run on a thread that has one. The
                            // delay lets the queued one-to-one work start before the group pages.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (groupIds != null && groupIds.size() > 0) {
                                        // groupSize and index are set before any group request,
                                        // because the requests and their completions run
                                        // asynchronously.
                                        groupSize = groupIds.size();
                                        index = 0;
                                        // Groups are requested from the last id down to the first,
                                        // and the loop index becomes each group's position, so the
                                        // first id gets position 0.
                                        for (int i = groupIds.size() - 1; i >= 0; i--) {
                                            getGroupNewHistory(context, groupIds.get(i), 0, 0, groupIds.size(), i);
                                        }
                                    } else {
                                        EventBus.getDefault().post("LOADGROUP");
                                        changeAlarmData(context);

                                    }

                                }
                            }, 500);
                        } else {
                            EventBus.getDefault().post("LOADGROUP");
                        }
                        // The delete covers the page through its last history id and is sent right
                        // away, without waiting for the queued saves.
                        if (historyPage.getOfflineMsgVoList().size() >= 1) {
                            delSingHistory(historyPage.getOfflineMsgVoList().get(historyPage.getOfflineMsgVoList().size() - 1).getHistoryId());
                        }

                } else {
                    // groupIds.size() >= 0 holds for every non-null list, so only a null list
                    // skips this block.
                    if (groupIds != null && groupIds.size() >= 0) {
                        if (groupIds.size() == 0) {
                            EventBus.getDefault().post("LOADGROUP");
                            return;
                        }

                        groupSize = groupIds.size();
                        index = 0;
                        for (int i = groupIds.size() - 1; i >= 0; i--) {
                            getGroupNewHistory(context, groupIds.get(i), 0, 0, groupIds.size(), i);
                        }

                    }
                }
            }

            @Override
            public void dataError(int code, String msg) {

                EventBus.getDefault().post("LOADGROUP");

            }

            @Override
            public void connectError(Throwable e) {

                EventBus.getDefault().post("LOADGROUP");

            }
        }, new CompositeDisposable()));
    }

    /**
     * Deletes one-to-one offline history up to the given long id; the outcome is ignored.
     */
    public static void delSingHistory(long historyId) {
        HttpMethods.Companion.getInstance().delNewSingHistory(historyId, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o, String s) {


            }
        }, new CompositeDisposable()));

    }

}
