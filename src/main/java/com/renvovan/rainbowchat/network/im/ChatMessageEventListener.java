/*
 * Turns incoming IM packets and audio/video SDK events into local state changes: database rows,
 * preference entries, the in-memory roster, chat history, notifications and EventBus events.
 * onRecieveMessage branches on the numeric typeu in one long if/else chain. Steps that need a
 * friend lookup run on a worker thread through ThreadManager, then return to the UI thread to
 * touch the roster or chat history. Call-control packets go to Observer fields that screens
 * register through the setters; when no observer is set, the code shows a notification or writes a
 * log line. onReceiveEvent routes SDK callbacks through vvEventHandler to the same accept helpers
 * the IM accept packets use, and the static addChatMessageData_* wrappers attach the shared static
 * addMessagesObserver.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.common.lib.bean.BroadcastOffine;
import com.common.lib.bean.CircleCommBean;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.EventAdType;
import com.common.lib.bean.EventCard;
import com.common.lib.bean.EventVipLevel;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.MessageNode;
import com.common.lib.bean.MessageQueue;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.bean.SquareAdd;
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
import com.common.lib.utils.LanguageUtil;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatMessage;
import com.im.lib.im.bean.EventReadStatus;
import com.im.lib.im.bean.EventWriteOff;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.ChatMessageType;
import com.im.lib.im.utils.MessageChatHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IVideoActivity;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.logic.viewmodel.HttpManager;
import com.renvovan.rainbowchat.utils.MessageInfoType;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;
import java.util.Vector;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 即时通讯IM消息通知事件监听器.
 */
public class ChatMessageEventListener implements ChatMessageEvent,IReceiveEventListener {
    /**
     * Most log lines use this tag; onErrorResponse also logs the same text under a second fixed
     * tag.
     */
    private static final String TAG = "tiems_ChatMessageEventListener";
    /**
     * This context goes to every database, preference, prompt and resource call here, and the
     * worker-thread and UI-thread runnables capture it as well.
     */
    private Context context = null;

    /**
     * vvEventHandler is a field initialised with new Handler() while this constructor runs, so it
     * binds to the Looper of the constructing thread, and that thread must have a Looper for
     * construction to succeed.
     */
    public ChatMessageEventListener(Context context)
    {
        this.context = context;
    }
    private void enqueueMessage(int typeu, String userName, String msg, String fingerPrintOfProtocal) {
        MessageNode messageNode = new MessageNode(typeu, userName, msg, fingerPrintOfProtocal);
        MessageQueue.Companion.getInstance().enqueue(messageNode);
    }

    /**
     * fingerPrintOfProtocal is the packet's fingerprint and is passed on as the message id
     * wherever a message is stored. One try/catch around the whole chain logs and swallows any
     * exception, such as a Gson parse failure or a null type string. Work handed to ThreadManager
     * runs after this method returns, so that catch does not cover it.
     */
    @Override
    public void onRecieveMessage(final String fingerPrintOfProtocal, final String userid, final String msg, final int typeu) {
        try {
            LogUtils.d(TAG, "[typeu=" + typeu + "] IM通道收到来自对象" + userid + "的数据" +
                    "dataContent=" + msg + "，fingerPrintOfProtocal=" + fingerPrintOfProtocal+" getIsAppStatus 4");
            // 好友上线通知
            if (typeu == 1) {
                MessageHelper.pareseRecieveOnlineNotivication(msg);
                // The friend's stored profile is read off the UI thread, and userid must be
                // numeric for Integer.valueOf; a parse failure here happens on the worker thread,
                // outside the outer catch.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // 查询出好友资料（备注等）
                        final FriendVoListDTO tarFriendModel = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(userid));
                        // The roster is changed only inside this UI-thread runnable, after the
                        // worker has finished the database read.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The friend goes into the roster as online (calls are offered to online friends only).
                                if (tarFriendModel == null)
                                    return;
                                // Only uid, nickname, remark and live status are set on the new
                                // entity; its other fields keep their defaults.
                                RosterElementEntity re = new RosterElementEntity();
                                re.setUser_uid(userid);
                                re.setNickname(tarFriendModel.getNickName());
                                re.setFriendRemark(tarFriendModel.getRemarkName());
                                re.setLiveStatus(RosterElementEntity.LIVE_STATUS_ONLINE);
                                MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().putFriend(re);
                            }
                        });
                    }
                });
            }
            else if(typeu==ChatMessageType.TYPE_READ_MESSAGE)
            {
                // 对方已读回执：更新本地消息的已读状态
                if(!TextUtils.isEmpty(msg)) {
                    // The receipt body goes through the temp-chat parser, and its m field is the
                    // key for both the local read-state update and EventReadStatus. A null parse
                    // result skips both.
                    MsgBody4Guest tcmd = TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(msg);
                    if(tcmd!=null) {
                        MessageChatHelper.getInstance().updateMessageFriendRead(context, tcmd.getM());
                        // new Handler() binds to the calling thread's Looper, which that thread
                        // must have. The local update above is issued first, and the event follows
                        // 1400 ms later; the typeu 3 receipt path waits 1000 ms instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventReadStatus(tcmd.getM()));

                            }
                        }, 1400L);
                    }
                }
            }
            // 好友离线状态通知
            else if (typeu == 2) {
                // The parser pulls a uid out of msg. If that uid is not in the in-memory roster,
                // nothing changes.
                String uid = MessageHelper.pareseRecieveOfflineNotivication(msg);
                // 更新此人的在线状态
                RosterElementEntity tarFriendModel = MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(uid);
                // No database write happens here; only the roster entity changes, through
                // offline().
                if(tarFriendModel != null)
                    tarFriendModel.offline();
            }
            // 临时聊天消息（服务器转发给B端）
            else if (typeu == TMessageHelper.TYPEU_TEMP_CHAT) {
                LogUtils.d(TAG, TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(msg).toString());

                // Temp-chat messages need no friend lookup: the parsed body goes straight to the
                // temp-chat store with 0 and both flags true.
                MsgBody4Guest cmd = TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(msg);
                TChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, cmd, 0, true, true);
            }
            // 群聊消息
            else if (typeu == 45) {
                // Group packets 45 to 51 go to ChatMessageEventProcessor as raw msg strings, never
                // parsed here. Depending on the type, userid, the fingerprint or fixed values are
                // added.
                ChatMessageEventProcessor.processMT45_OF_GROUP$CHAT$MSG_SERVER$TO$B(context, fingerPrintOfProtocal, msg);
            }
            // 自己被邀请入群的通知
            else if (typeu == 46) {
                ChatMessageEventProcessor.processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER(context, msg, 0, false);
            }
            // 群系统通用通知
            else if (typeu == 47) {
                ChatMessageEventProcessor.processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER(context, userid, msg, fingerPrintOfProtocal, false);
            }
            // 群被解散的通知
            else if (typeu == 48) {
                ChatMessageEventProcessor.processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(context, userid, msg, false);
            }
            // 自己被踢出群的通知
            else if (typeu == 49) {
                ChatMessageEventProcessor.processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER(context, userid, msg, 0, false);
            }
            // 有群成员被移除的通知
            else if (typeu == 50) {
                ChatMessageEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, userid, msg, false);
            }
            // 群名称变更的通知
            else if (typeu == 51) {
                ChatMessageEventProcessor.processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(context, msg, 0, false);
            }
            else if (typeu == 1003) {
                // 该类型不做处理
            }else if(typeu == 53){
                // Type 53 carries a ChatMessage JSON whose infoType picks the action. A null
                // infoType makes equals throw, and the outer catch drops the packet.
                ChatMessage bean = new Gson().fromJson(msg,ChatMessage.class);
                if(bean.getInfoType().equals(MessageInfoType.INSTANCE.getCoupon_write_off()))
                {
                    //核销成功
                    EventBus.getDefault().post(new EventCard(bean.getInfoType(),bean.getCouponCode()));
                }else if(bean.getInfoType().equals(MessageInfoType.INSTANCE.getCircle_new())){
                    //新的圈子
                    int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                    // A circle_new notice about the user's own post is ignored. For others, the
                    // poster's id is saved and the circle_new string itself is posted as the
                    // event.
                    if(memberId !=bean.getMemberId()){
                        DataManager.Companion.getInstance().saveCircle(bean.getMemberId());
                        EventBus.getDefault().post(MessageInfoType.INSTANCE.getCircle_new());
                    }
                }else if(bean.getInfoType().equals("circle_like")
                        ||bean.getInfoType().equals("circle_comment")
                        ||bean.getInfoType().equals("remove_circle_like")){
                    // 不处理
                }else if(bean.getInfoType().equals("write_off")){
                    //核销
                    try {
                        // What reaches EventBus is the timestamp itself, boxed as a Long, so a
                        // subscriber must accept a Long to receive it.
                        long time = bean.getTimestamp();
                        EventWriteOff eventWriteOff = new EventWriteOff();
                        eventWriteOff.setTimestamp(time);
                        EventBus.getDefault().post(time);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(bean.getInfoType().equals("block")){
                    //屏蔽成功
                    EventBus.getDefault().post(bean);
                }else if(bean.getInfoType().equals("open_vip")){
                    try {
                        // Each VIP change updates the cached profile and saves it before any event
                        // is posted, so a subscriber that reads DataManager sees the new level.
                        // open_vip writes both vipLevel and vipTimestamp from the packet.
                        CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
                        myInfo.setVipLevel(bean.getVipLevel());
                        myInfo.setVipTimestamp(bean.getVipTime());
                        DataManager.Companion.getInstance().saveMyInfo(myInfo);
                        EventVipLevel level = new EventVipLevel(myInfo.getMemberId(),bean.getVipLevel());
                        // Because the string is sticky, a subscriber that registers later still
                        // receives it. The plain EventVipLevel post reaches only current
                        // subscribers and carries the member id and the new level.
                        EventBus.getDefault().postSticky("open_vip");
                        EventBus.getDefault().post(level);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(bean.getInfoType().equals("cancel_vip")){

                    // Cancelling writes only the level and leaves the stored VIP timestamp
                    // unchanged. It emits the same sticky "open_vip" string as opening, so only
                    // EventVipLevel's level tells the two apart.
                    CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
                    myInfo.setVipLevel(bean.getVipLevel());
                    DataManager.Companion.getInstance().saveMyInfo(myInfo);
                    EventBus.getDefault().postSticky("open_vip");
                    EventVipLevel level = new EventVipLevel(myInfo.getMemberId(),bean.getVipLevel());
                    EventBus.getDefault().post(level);
                }else if(bean.getInfoType().equals("open_ad")){
                    CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
                    // The ad flag is 1 for open_ad and 0 for cancel_ad; it is written to the saved
                    // profile and mirrored in EventAdType for the same member.
                    myInfo.setAdType(1);
                    DataManager.Companion.getInstance().saveMyInfo(myInfo);
                    EventAdType eventAdType = new EventAdType(myInfo.getMemberId());
                    eventAdType.setAdType(1);
                    EventBus.getDefault().post(eventAdType);
                }else if(bean.getInfoType().equals("cancel_ad")){
                    CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
                    myInfo.setAdType(0);
                    DataManager.Companion.getInstance().saveMyInfo(myInfo);
                    EventAdType eventAdType = new EventAdType(myInfo.getMemberId());
                    eventAdType.setAdType(0);
                    EventBus.getDefault().post(eventAdType);
                }else if(bean.getInfoType().equals("open_real_auth")){
                    // open_real_auth stores flag 1 plus the auth time from the packet.
                    // cancel_real_auth below only posts its sticky string and leaves the saved
                    // profile untouched.
                    CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
                    myInfo.setRealAuth(1);
                    myInfo.setRealTimestamp(bean.getRealTime());
                    DataManager.Companion.getInstance().saveMyInfo(myInfo);
                    EventBus.getDefault().postSticky("open_real_auth");
                }else if(bean.getInfoType().equals("cancel_real_auth")){
                    EventBus.getDefault().postSticky("cancel_real_auth");
                }
            }else if(typeu == 54){
                // Type 54 branches on broadcastType rather than infoType; a null broadcastType
                // throws into the outer catch.
                ChatMessage message =  new Gson().fromJson(msg,ChatMessage.class);
                if(message.getBroadcastType().equals("square_add")){
                    // A square_add coming from the user's own member id is not re-posted as
                    // SquareAdd.
                    if(message.getMemberId()!= DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                        EventBus.getDefault().post(new SquareAdd(message.getMemberId()));
                    }
                }else if(message.getBroadcastType().equals("update_config")){
                    // update_config fetches the app config again and may post a sticky update
                    // prompt; see appUpload.
                    appUpload();
                }else if(message.getBroadcastType().equals("pull_broadcast_message")){
                    // broadcastMsgVo holds a nested body parsed into BroadcastOffine, and its
                    // userUid picks the friend the broadcast is stored under.
                    final BroadcastOffine offlineBroadcast = new Gson().fromJson(message.getBroadcastMsgVo(),BroadcastOffine.class);
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // 查询出好友资料（备注等）
                            RosterElementEntity model = null;
                            // If the sender is missing from the friend table, the broadcast is
                            // dropped with no log.
                            FriendVoListDTO tarFriendModel = BCDBManager.getInstance(MyApplicationUtils.getInstance().getApplicationContext()).getFriendDao().getAllFriendListDB(offlineBroadcast.getUserUid());
                            if (tarFriendModel != null) {
                                model = LoginHelper.constructRosterElementEntity(MyApplicationUtils.getInstance(), tarFriendModel);

                                final RosterElementEntity finalMD = model;
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The broadcast is stored with historyTime2 converted to a
                                        // long timestamp, not force-inserted, not marked read, and
                                        // with its own msgType. It goes through the static
                                        // wrapper, so addMessagesObserver is attached.
                                        addChatMessageData_incoming(MyApplicationUtils.getInstance().getApplicationContext(), offlineBroadcast.getFingerprint(), finalMD, offlineBroadcast.getHistoryContent(), CommonUtils.getLongValue(offlineBroadcast.getHistoryTime2()), false,false, offlineBroadcast.getMsgType());
                                    }
                                });
                            }
                        }
                    });
                }
            }else if(typeu == 55) {
                // Type 55 also branches on infoType. The blocked list in preferences is a JSON
                // array of member ids that this branch rewrites whole on each change.
                ChatMessage geMessageData = new Gson().fromJson(msg, ChatMessage.class);
                if (geMessageData.getInfoType().equals("add_black")) {
                    // 加入黑名单，缓存到本地
                    String blacklist = PreferencesToolkits.getBlockedList(context);
                    // Adding appends without checking for an existing entry: stored [5,9] plus
                    // member 12 becomes [5,9,12], and a second add of 9 gives [5,9,12,9]. An empty
                    // preference starts a new one-element list.
                    if (!TextUtils.isEmpty(blacklist)) {
                        ArrayList<Integer> list = com.blankj.utilcode.util.GsonUtils.fromJson(blacklist, new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                        list.add(geMessageData.getMemberId());
                        String blackContent = com.blankj.utilcode.util.GsonUtils.toJson(list);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), blackContent);
                    } else {

                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(geMessageData.getMemberId());
                        String blackContent = com.blankj.utilcode.util.GsonUtils.toJson(list);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), blackContent);
                    }
                } else if (geMessageData.getInfoType().equals("remove_black")) {
                    String blacklist = PreferencesToolkits.getBlockedList(context);
                    if (!TextUtils.isEmpty(blacklist)) {
                        // Removal walks the whole list with the iterator and drops each matching
                        // entry, so [5,9,5] minus 5 becomes [9]. When the stored list is empty,
                        // nothing is written.
                        Vector<Integer> sourcelist = com.blankj.utilcode.util.GsonUtils.fromJson(blacklist, new TypeToken<Vector<Integer>>() {
                        }.getType());
                        for (Iterator<Integer> j = sourcelist.iterator(); j.hasNext(); ) {
                            Integer memberId = j.next();
                            if (memberId == geMessageData.getMemberId()) {
                                j.remove();
                            }
                        }
                        String blackContent = com.blankj.utilcode.util.GsonUtils.toJson(sourcelist);
                        PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), blackContent);
                    }
                } else if (geMessageData.getInfoType().equals("clear_single_msg")) {
                    // clear_single_msg passes the whole parsed message to
                    // ChatMessageEventProcessor.
                    ChatMessageEventProcessor.processMT55_OF_SingleClear(context, geMessageData);
                }else if (geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getLog_upload())) {
                    // log_upload makes the client send its local log file, but only if that file
                    // exists; see uploadLogFile.
                    uploadLogFile(context);
                }else if (geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getCircle_like())) {
                    //动圈点赞
                    circleComment(MessageInfoType.INSTANCE.getCircle_like(),geMessageData.getCirclePo());
                }else if(geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getRemove_circle_like())){
                    //动圈取消点赞
                    circleComment(MessageInfoType.INSTANCE.getRemove_circle_like(),geMessageData.getCirclePo());
                }else if(geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getCircle_comment())){
                    //动圈评论
                    circleComment(MessageInfoType.INSTANCE.getCircle_comment(),geMessageData.getCirclePo());
                }else if(geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getRemove_circle_comment())){
                    //动圈删除评论
                    circleComment(MessageInfoType.INSTANCE.getRemove_circle_comment(),geMessageData.getCirclePo());
                }else if(geMessageData.getInfoType().equals(MessageInfoType.INSTANCE.getRed_packet_receive())){
                    // A red-packet receipt is filed in the chat with the other party: the partner
                    // is receiveId when the user sent the packet, otherwise sendId. An empty
                    // redPacketId returns early, which ends onRecieveMessage for this packet.
                    int userId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                    if(String.valueOf(userId).equals(geMessageData.getSendId())){
                        if(TextUtils.isEmpty(geMessageData.getRedPacketId()))return;

                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // receiveId must parse as an integer. The lookup runs on the
                                // worker thread, and no record is stored when the partner is not a
                                // friend.
                                FriendVoListDTO tarFriendModel = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(geMessageData.getReceiveId()));
                                if (tarFriendModel != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The record id is receiveId followed by redPacketId;
                                            // for example, receiveId "42" and packet "7001" give
                                            // "427001", one id per receiver per packet.
                                            String pktId = geMessageData.getReceiveId() + geMessageData.getRedPacketId();
                                            HashMap<String,String> map = new HashMap<>();
                                            map.put("packetId",geMessageData.getRedPacketId());
                                            // When the receiver is the user, the text says they
                                            // claimed their own packet. Otherwise it names the
                                            // friend, with remark, who claimed the user's packet.
                                            if(geMessageData.getReceiveId().equals(String.valueOf(userId))){
                                                map.put("content","你领取了自己发的");
                                            }else {
                                                map.put("content",tarFriendModel.getNickNameWithRemark()+"领取了你的");
                                            }

                                            // The content is a JSON object with packetId and
                                            // content keys. It is stored as message type 108 with
                                            // timestamp 0, not force-inserted and not marked read.
                                            String content = new Gson().toJson(map);
                                            RosterElementEntity remd = LoginHelper.constructRosterElementEntity(context, tarFriendModel);
                                            ChatDataHelper.addChatMessageData_incoming(context, pktId, remd, content, 0L, false,false, 108, null, null);
                                        }
                                    });
                                }
                            }
                        });

                    }
                    else {
                        if(TextUtils.isEmpty(geMessageData.getRedPacketId()))return;
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // In this branch the user is not the sender, so the sender is
                                // looked up and the text says the user claimed that friend's
                                // packet. pktId is built from receiveId and redPacketId, as above.
                                FriendVoListDTO tarFriendModel = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(geMessageData.getSendId()));
                                if (tarFriendModel != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String pktId = geMessageData.getReceiveId() + geMessageData.getRedPacketId();
                                            HashMap<String,String> map = new HashMap<>();
                                            map.put("packetId",geMessageData.getRedPacketId());
                                            map.put("content","你领取了"+tarFriendModel.getNickNameWithRemark()+"的");
                                            String content = new Gson().toJson(map);
                                            RosterElementEntity remd = LoginHelper.constructRosterElementEntity(context, tarFriendModel);
                                            ChatDataHelper.addChatMessageData_incoming(context, pktId, remd, content, 0L, false,false, 108, null, null);
                                        }
                                    });
                                }
                            }
                        });
                    }

                }
            }
            else if(typeu==6)
            {
                // Typeu 6 carries an error reply to an add-friend request. The parsed text is
                // logged and then shown as a notification; msg is parsed once for each.
                LogUtils.e(TAG, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(msg));

                // 生成通知
                NotificationPromptHelper.showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(context, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(msg));
            }
            // 新的好友请求
            else if(typeu == 7 || typeu == ChatMessageType.TYPE_INVITE_FRIEND)
            {
                // Friend requests carry the record under the memberFriendPo key. It is parsed into
                // NewFriendVoListDTO and set to friendType 10 before storage; a missing key makes
                // the parse or the setter fail into the outer catch.
                String status = JsonUtils.getString(msg, "memberFriendPo");
                final NewFriendVoListDTO friendModel = new Gson().fromJson(status, NewFriendVoListDTO.class);
                friendModel.setFriendType(10);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // One request row per member: a new member is inserted and announced with
                        // EventMainMessage("newFriend") on the UI thread. A repeat only updates
                        // that row's type, avatar, name and time, with no event.
                        if(BCDBManager.getInstance(context).getNewFriendDao().getNewFriend(friendModel.getMemberId())==null)
                        {
                            // 插入数据库
                            BCDBManager.getInstance(context).getNewFriendDao().insertFriendShip(friendModel);
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventMainMessage("newFriend"));
                                }
                            });
                        }
                        else
                        {
                            // 已存在该请求则更新
                            BCDBManager.getInstance(context).getNewFriendDao().updateNewFriend(friendModel.getFriendType(), friendModel.getOriginalUrl(), friendModel.getNickName(), friendModel.getTimestamp(), friendModel.getMemberId());
                        }
                    }
                });
                // Vibration needs both foreground checks to hold; otherwise a notification with
                // the requester's nickname is shown. This runs right away, without waiting for the
                // worker-thread write.
                if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                    // 此处震动提示新消息的出现（前提是应用在前台运行中）
                    NotificationPromptHelper.startVibrate(context);
                } else {
                    // 在应用没运行或退居后台时，给与新消息提示（在通知栏显示通知）
                    NotificationPromptHelper.showAddFriendRequestNotivication(context, friendModel.getNickName());
                }
                // 未读数加1
                int unreadCount = DataManager.Companion.getInstance().getUnReadCount();
                // The unread count goes up by one for every request packet, including repeats that
                // only updated an existing row, and the sticky UNREAD_COUNT string announces it.
                unreadCount++;
                DataManager.Companion.getInstance().setUnReadCount(unreadCount);
                EventBus.getDefault().postSticky("UNREAD_COUNT");
            }
            else if(typeu == 10 || typeu == ChatMessageType.TYPE_AGREE_FRIEND)
            {
                // An accepted request inserts the friend row and sets the pending request row for
                // that member to status 20. UPDATEFRIEND is posted after both writes.
                String status = JsonUtils.getString(msg, "memberFriendPo");
                FriendVoListDTO friendModel = new Gson().fromJson(status, FriendVoListDTO.class);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // 插入数据库
                        BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendModel);
                        BCDBManager.getInstance(context).getNewFriendDao().updateNewFriendStatus(20,friendModel.getMemberId());
                        // This post is made from the worker thread, so subscribers using
                        // EventBus's default posting thread mode run on that thread.
                        EventBus.getDefault().post("UPDATEFRIEND");
                    }
                });


                // 提示
                PromtHelper.newFriendAddSucessPromt(context);
                // The prompt, notification, alarm and local history line below run right away,
                // without waiting for the worker-thread insert above.
                if (AppUtils.isAppForeground()&&com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                    // 此处震动提示新消息的出现（前提是应用在前台运行中）
                    NotificationPromptHelper.startVibrate(context);
                } else {
                    // 在应用没运行或退居后台时，给与新消息提示（在通知栏显示通知）
                    NotificationPromptHelper.showNewFriendAddSucessNotivication(context, friendModel.getNickName(), "" + friendModel.getMemberId());
                }

                // 提示header
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, "" + friendModel.getMemberId(), friendModel.getNickName(), 1);
                // 插入到本地聊天记录中
                com.renvovan.rainbowchat.logic.chat_root.model.Message m = new com.renvovan.rainbowchat.logic.chat_root.model.Message("" + friendModel.getMemberId(), friendModel.getNickName(), ToolKits.getTimeStamp(),
                        friendModel.getNickNameWithRemark() + context.getString(R.string.string_add_friend_tip),
                        90, 3);
                // The received packet's fingerprint becomes the local message's fingerprint. The
                // text is the friend's nickname with remark followed by the add-friend tip string,
                // built with types 90 and 3.
                m.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                // 仅本地保存，直接标记为已发送
                m.setSendStatus(1);
                // The line is stored through the outgoing path under the friend's member id, so it
                // is filed in the conversation with the new friend.
                ChatDataHelper.addChatMessageData_outgoing(context, "" + friendModel.getMemberId(), m);

            }
            else if(typeu == 8 || typeu == ChatMessageType.TYPE_INFO_FRIEND)
            {
                String status = JsonUtils.getString(msg, "memberFriendPo");
                FriendVoListDTO friendModel = new Gson().fromJson(status, FriendVoListDTO.class);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // A friend already in the table is updated in place (status, name, sex,
                        // block flag), and the request row is set to 20. An unknown member goes
                        // through the same steps as an accepted request, but here all of them,
                        // prompts and notification included, run on the worker thread.
                        FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(friendModel.getMemberId());
                        if(friendVoListDTO!=null) {
                            BCDBManager.getInstance(context).getFriendDao().updateFriendNameStataus(friendModel.getFriendStats(), friendModel.getNickName(), friendModel.getSex(), friendModel.getBlack(), friendModel.getMemberId());
                             BCDBManager.getInstance(context).getNewFriendDao().updateNewFriendStatus(20, friendModel.getMemberId());
                        }else {
                            // 插入数据库
                            BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendModel);
                            EventBus.getDefault().post("UPDATEFRIEND");
                            // 提示
                            PromtHelper.newFriendAddSucessPromt(context);
                            if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                                // 此处震动提示新消息的出现（前提是应用在前台运行中）
                                NotificationPromptHelper.startVibrate(context);
                            } else {
                                // 在应用没运行或退居后台时，给与新消息提示（在通知栏显示通知）
                                NotificationPromptHelper.showNewFriendAddSucessNotivication(context, friendModel.getNickName(), "" + friendModel.getMemberId());
                            }
                            BCDBManager.getInstance(context).getNewFriendDao().updateNewFriendStatus(20, friendModel.getMemberId());
                            if (friendVoListDTO == null) {
                                // 提示header
                                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, "" + friendModel.getMemberId(), friendModel.getNickName(), 1);

                                LoginHelper.constructRosterElementEntity(context, friendModel);

                                // 插入到本地聊天记录中
                                com.renvovan.rainbowchat.logic.chat_root.model.Message m = new com.renvovan.rainbowchat.logic.chat_root.model.Message("" + friendModel.getMemberId(), friendModel.getNickName(), ToolKits.getTimeStamp(),
                                        friendModel.getNickNameWithRemark() + context.getString(R.string.string_add_friend_tip),
                                        90, 3);
                                m.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                // 仅本地保存，直接标记为已发送
                                m.setSendStatus(1);
                                ChatDataHelper.addChatMessageData_outgoing(context, "" + friendModel.getMemberId(), m);
                            }
                        }
                    }
                });

            }
            else if(typeu == 12 || typeu == ChatMessageType.TYPE_DELETE_FRIEND)
            {
                // A delete notice without a memberFriendPo key yields a null model, and nothing is
                // done.
                final String status = JsonUtils.getString(msg, "memberFriendPo");
                final FriendVoListDTO friendModel = new Gson().fromJson(status, FriendVoListDTO.class);
                if(friendModel != null)
                {
                    // 更新好友状态，状态为0时删除该好友
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero friendStats is written as the friend's new status. Zero
                            // removes the friend's chat alarm and then the friend row.
                            // UPDATEFRIEND is posted in both cases.
                            if(friendModel.getFriendStats()!=0) {
                                LogUtils.i(TAG,"status"+friendModel.getFriendStats());
                                BCDBManager.getInstance(context).getFriendDao().updateFriendStataus(friendModel.getFriendStats(),friendModel.getMemberId());
                            }else {
                                LogUtils.i(TAG, "status " + friendModel.getFriendStats());
                                // The friend-chat alarm index for this member is looked up first,
                                // so removeAlarm can drop that alarm before the friend row is
                                // deleted.
                                int index = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, "" + friendModel.getMemberId());
                                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, index, true);
                                BCDBManager.getInstance(context).getFriendDao().deleteFriend(friendModel.getMemberId());
                            }
                            EventBus.getDefault().post("UPDATEFRIEND");
                        }
                    });
                }

            }
            else if (typeu == 14)
            {
                // Typeu 14 and 35 end a call: the current call screen, if one is open, shows the
                // partner-left hint and closes itself. Otherwise the event is only logged.
                final String uid = MessageHelper.pareseVideoAndVoice$EndChatting_from$a(msg);

                IVideoActivity activity = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
                if(activity != null)
                {
                    activity.showHint(context.getString(R.string.partnet_exit_talk), true);
                    activity.finish();// 关闭自己
                }
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的视频聊天：结束本次音视频聊天指令.");
                }
            }
            else if(typeu == 15)
            {
                final String uid = MessageHelper.pareseVideoAndVoice$SwitchToVoiceOnly_from$a(msg);

                // Typeu 15 and 16 switch the current call screen between voice only and voice plus
                // video, passing true. With no screen open they are only logged.
                IVideoActivity activity = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
                if(activity != null)
                {
                    activity.switchToVoiceOnly(true);
                }
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的视频聊天：切换到纯音频聊天模式.");
                }
            }
            else if(typeu == 16)
            {
                final String uid = MessageHelper.pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(msg);
                IVideoActivity activity = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
                if(activity != null)
                {
                    activity.switchToVoiceAndVideo(true);
                }
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的视频聊天：切换回音视频聊天模式.");
                }
            }
            else if(typeu == 19)
            {
                // An accept reply reaches the caller's screen through
                // processVideoChatRequest_forAccept, which passes 1 to videoCallOutObserver.
                final String uid = MessageHelper.pareseVideoAndVoiceRequest$Accept_to$a(msg);
                processVideoChatRequest_forAccept(uid);
            }
            else if(typeu == 20)
            {
    System.out.println("NTMD:\u6536\u5230\u62d2\u7edd\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                // A reject reply passes 0 to the same videoCallOutObserver that an accept passes 1
                // to, so that observer tells the two apart by this argument.
                final String uid = MessageHelper.pareseVideoAndVoiceRequest$Reject_to$a(msg);

                if(videoCallOutObserver != null)
                    videoCallOutObserver.update(null, 0);
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
                }
            }
            else if(typeu == 17)
            {
                // An incoming video request whose uid cannot be parsed is dropped with a warning,
                // and the method returns.
                final String uid = MessageHelper.pareseVideoAndVoiceRequest$Requestting_from$a(msg);
                // 无效的发起端id，快速返回
                if(uid == null)
                {
                    LogUtils.w(TAG, "收到了好友的视频聊天请求，但传过来的UID="+uid+",这中间肯定出错了！");
                    return;
                }

                // A registered incoming-call observer gets the caller uid. Otherwise a
                // notification is shown, labelled with the roster nickname and remark, or
                // "null(<uid>)" when the caller is not in the roster.
                if(viodeoChatRequestObserver != null)
                    viodeoChatRequestObserver.update(null, uid);
                else
                {
                    RosterElementEntity friendEntity = MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(uid);
                    NotificationPromptHelper.showVoiceAndVideoRequestNotivication(context, uid
                            , friendEntity != null?friendEntity.getNickNameWithRemark(): "null("+uid+")");
                }
            }
            else if(typeu == 18)
            {
                // A cancelled incoming video call goes to videoCallComeObserver with the caller
                // uid.
                final String uid = MessageHelper.pareseVideoAndVoiceRequest$Abort_from$a(msg);

                if(videoCallComeObserver != null)
                    videoCallComeObserver.update(null, uid);
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的取消视频聊天请求，但videoCallOutObserver==null，无法通知上层界面!");
                }
            }
            // 实时语音聊天相关指令
            else if (typeu == 35)
            {
                final String uid = RealTimeVoiceMessageHelper.pareseRealTimeVoice$EndChatting_from$a(msg);

                IVideoActivity activity = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
                if(activity != null)
                {
                    activity.showHint(context.getString(R.string.partnet_exit_talk), true);
                    activity.finish();// 关闭自己
                }
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的实时语音聊天：结束本次实时语音聊天指令.");
                }
            }
            else if(typeu == 33)
            {
                // The friend accepted this side's real-time voice call (the AV SDK's accept event
                // is not had here).
                processRealTimeVoiceInteractProtocal_forAccept(msg);
            }
            else if(typeu == 34)
            {
                // A real-time voice reject passes 0 to realTimeVoiceCallOutObserver, the same
                // observer an accept sends 1 to.
                final String uid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Reject_to$a(msg);

                if(realTimeVoiceCallOutObserver!=null)
                    realTimeVoiceCallOutObserver.update(null, 0);
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
                }
            }
            else if(typeu == 31)
            {
                // Voice-call requests go first to the in-chat observer, then to the out-of-chat
                // one. A notification appears only when neither is set, labelled the same way as
                // for video requests.
                final String uid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Requestting_from$a(msg);
                // 无效的发起端id，快速返回
                if(uid == null)
                {
                    LogUtils.w(TAG, "收到了好友的实时语音聊天请求，但传过来的UID="+uid+",这中间肯定出错了！");
                    return;
                }

                // 如果实时语音聊天界面正处于前台，则直接通过观察者模式通知这些界面
                if(realTimeVoiceChatRequestObserver != null)
                {
                    realTimeVoiceChatRequestObserver.update(null, uid);
                }
                else if(realTimeVoiceChatRequestForNotIntChatUIObserver != null)
                {
                    realTimeVoiceChatRequestForNotIntChatUIObserver.update(null, uid);
                }
                // 否则弹出一个Notivation提醒引导用户打开实时语音聊天界面
                else
                {
                    RosterElementEntity friendEntity = MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(uid);
                    NotificationPromptHelper.showRealTimeVoiceRequestNotivication(context, uid
                            , friendEntity != null?friendEntity.getNickNameWithRemark(): "null("+uid+")");
                }
            }
            else if(typeu == 32)
            {
                // A cancelled incoming voice call goes to realTimeVoiceCallComeObserver with the
                // caller uid.
                final String uid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Abort_from$a(msg);

                if(realTimeVoiceCallComeObserver != null)
                    realTimeVoiceCallComeObserver.update(null, uid);
                else
                {
                    LogUtils.d(TAG, "收到了来自"+uid+"的取消实时语音聊天请求，但realTimeVoiceCallComeObserver==null，无法通知上层界面!");
                }
            }
            // 一对一聊天消息
            else if(typeu == 3)
            {
                // Typeu 3 is one-to-one chat. The body is parsed here to tell read receipts, whose
                // ty equals TYPE_READ_MESSAGE, from content messages, and parsed again below for
                // content.
                if(MsgBodyRoot.parseFromSender(msg).getTy() == ChatMessageType.TYPE_READ_MESSAGE)
                {
                    // 对方已读回执：更新本地消息的已读状态
                    if(!TextUtils.isEmpty(msg)) {
                        MsgBody4Guest tcmd = TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(msg);
                        if(tcmd!=null) {
                            MessageChatHelper.getInstance().updateMessageFriendRead(context, tcmd.getM());
                            // Receipt handling matches the typeu TYPE_READ_MESSAGE branch, except
                            // that the event follows after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventReadStatus(tcmd.getM()));
                                }
                            }, 1000L);
                        }
                    }
                }
                else
                {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // 查询出好友资料（备注等）
                            final FriendVoListDTO tarFriendModel = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(userid));
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A sender missing from the friend table is stored only when
                                    // the logged-in member id equals CodeApi.memberIdKF.
                                    if (tarFriendModel != null) {
                                        RosterElementEntity model = LoginHelper.constructRosterElementEntity(context, tarFriendModel);
                                        MsgBodyRoot root = MsgBodyRoot.parseFromSender(msg);
                                        // 引用消息：把被引用的消息内容放进m2
                                        if (root.getTy() == MsgHistoryType.TYPE_QUOTE) {
                                            // A quote message with an empty m2 is dropped and not
                                            // stored.
                                            if (TextUtils.isEmpty(root.getM2())) {
                                                return;
                                            }
                                            // m2 holds a GroupMemberChoose whose quote field is
                                            // itself a JSON-encoded string with the quoted
                                            // message's id, so that field is decoded a second time
                                            // into a String.
                                            GroupMemberChoose choose = GsonUtils.fromJson(root.getM2(), GroupMemberChoose.class);
                                            if (!TextUtils.isEmpty(choose.getQuote())) {
                                                String quoteId = GsonUtils.fromJson(choose.getQuote(), String.class);
                                                if (quoteId != null) {
                                                    // The quoted message is looked up in the
                                                    // conversation with root.f. If it is missing or has
                                                    // no text, a type-0 placeholder carrying the
                                                    // no-message string is used, so a quote is still
                                                    // stored when the original is gone.
                                                    com.renvovan.rainbowchat.logic.chat_root.model.Message quoteMessage = MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().getMessagesById(context, root.getF(), quoteId);
                                                    if (quoteMessage == null || TextUtils.isEmpty(quoteMessage.getText())) {
                                                        quoteMessage = new com.renvovan.rainbowchat.logic.chat_root.model.Message();
                                                        quoteMessage.setMsgType(0);
                                                        quoteMessage.setText(context.getString(R.string.string_quto_no_message));
                                                    }
                                                    // m2 is replaced by the full quoted message as JSON,
                                                    // and the whole root is serialised again to form the
                                                    // stored content.
                                                    root.setM2(GsonUtils.toJson(quoteMessage));
                                                    String content = GsonUtils.toJson(root);
                                                    // Nothing is stored while no profile is cached, and
                                                    // a message whose sender id equals the user's own
                                                    // member id is skipped.
                                                    if (DataManager.Companion.getInstance().getMyInfo() != null
                                                            && !String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId()).equals(root.getF())) {
                                                        ChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, model, content, 0L, true, true, addMessagesObserver);
                                                    }
                                                }
                                            }
                                        } else if (DataManager.Companion.getInstance().getMyInfo() != null
                                                && !String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId()).equals(root.getF())) {
                                            // Non-quote messages are stored with the raw msg as
                                            // content.
                                            ChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, model, msg, 0L, true, true, addMessagesObserver);
                                        }
                                    } else {
                                        // 客服账号可接收非好友的消息
                                        if (DataManager.Companion.getInstance().getMyInfo() != null
                                                && DataManager.Companion.getInstance().getMyInfo().getMemberId() == CodeApi.memberIdKF) {
                                            // For a sender who is not a friend, the roster entity
                                            // is built on the spot from root.f as uid and root.m3
                                            // as nickname.
                                            MsgBodyRoot root = MsgBodyRoot.parseFromSender(msg);
                                            RosterElementEntity model = new RosterElementEntity();
                                            model.setUser_uid(root.getF());
                                            model.setNickname(root.getM3());
                                            ChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, model, msg, 0L, true, true, addMessagesObserver);
                                        }
                                        // This warning is logged for every non-friend message,
                                        // including one the service account has just stored above.
                                        LogUtils.w(TAG, "来自userid=" + userid + "的一对一聊天消息虽收到，但此此人不在好友列表中，本条消息处将被忽略！");
                                    }
                                }
                            });
                        }
                    });
                }
            }
            else
            {
                // Any typeu not matched above ends here and is only logged.
                LogUtils.e(TAG, "【非法】来自"+userid+"的未定义typeu="+typeu+"数据包，无法继续处理，请核实协议定义！！！");
            }
        }
        catch (Exception e) {
            // 容错处理
            LogUtils.w(TAG, e);
        }
    }

    /**
     * Fetches the app config for platform "android" in the current language and saves it, then
     * compares versions. Each version string has its dots removed and is parsed as an integer.
     * Below the available version posts sticky Q_UPDATE_APP; between available and new, or equal
     * to available while a newer one exists, posts sticky UPDATE_APP; anything else posts nothing.
     */
    private void appUpload() {
            HttpMethods.Companion.getInstance().getUniappConfig("android", LanguageUtil.INSTANCE.getLanguage(),
                    new HttpObserver<>(new HttpListener<ConfigBean>() {
                        @Override
                        public void onSuccess(ConfigBean response, String msg) {
                            // A null config is ignored.
                            if (response!=null){
                                try {

                                    // The config is saved before the version parse, so a malformed
                                    // version string still leaves the new config stored; the parse
                                    // error is only logged.
                                    DataManager.Companion.getInstance().saveAppConfig(response);
                                    // For example, available "1.2.0" is 120, new "1.3.0" is 130
                                    // and current "1.2.3" is 123, which gives UPDATE_APP. A
                                    // current "1.1.9" (119) would give Q_UPDATE_APP.
                                    int availableVersion = Integer.parseInt(response.getAppAvailableVersion().replace(".",""));
                                    int newVersion = Integer.parseInt(response.getAppNewVersion().replace("." , ""));
                                    int currentVersion = Integer.parseInt(getVersionName().replace(".",""));
                                    LogUtils.i("TAG" , "onCreateView:  availableVersion= "+availableVersion+"---- newVersion="+newVersion +"currentVersion="+currentVersion);
                                    if (currentVersion < availableVersion) {
                                        EventBus.getDefault().postSticky(CodeApi.Q_UPDATE_APP);

                                    }else if (currentVersion > availableVersion && currentVersion < newVersion||(currentVersion == availableVersion&&newVersion>currentVersion)) {
                                        EventBus.getDefault().postSticky(CodeApi.UPDATE_APP);
                                    }
                                }catch (Exception e){
                                    LogUtils.e("TAG" , e.getLocalizedMessage());
                                }
                            }
                        }

                        // Server errors and connection failures are ignored here; no retry or
                        // prompt follows.
                        @Override
                        public void dataError(int errorCode, String msg) {

                        }

                        @Override
                        public void connectError(Throwable e) {

                        }
                    },new CompositeDisposable()));

    }

    /**
     * Returns versionName of the installed package from PackageManager; appUpload strips its dots
     * before comparing.
     */
    public String getVersionName() {
        PackageManager packageManager = MyApplicationUtils.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(MyApplicationUtils.getInstance().getPackageName() , 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
    /**
     * 添加来自好友的聊天消息.
     */
    public static void addChatMessageData_incoming(Context context ,String fingerPrint, RosterElementEntity model, String dataContent, long timestamp, boolean isForceInsertDB,boolean messageRead, int typeu) {
        // Passes an empty extra string and the shared static addMessagesObserver, so callers need
        // no observer of their own.
        ChatDataHelper.addChatMessageData_incoming(context, fingerPrint, model, dataContent, timestamp, isForceInsertDB,messageRead, typeu, "",addMessagesObserver);
    }
    /**
     * 添加来自客服的聊天消息.
     */
    public static void addChatMessageData_incomingkf(Context context ,String fingerPrint, RosterElementEntity model, String dataContent, long timestamp, boolean isForceInsertDB,boolean messageRead, int kfType, int typeu) {
        // Adds kfType to the forwarded arguments and calls the customer-service variant of
        // ChatDataHelper; extra is again empty, and the shared observer is attached.
        ChatDataHelper.addChatMessageData_incomingKF(context, fingerPrint, model, dataContent, timestamp, isForceInsertDB,messageRead, typeu,"", kfType, addMessagesObserver);
    }


    public static void addChatMessageData_incomingOnLine(Context context, String fingerPrint, RosterElementEntity model, String content, long l, boolean isForceInsertDB, boolean b,int typeu,String extra,boolean isOnline) {
        // The caller's extra and isOnline flag are passed through unchanged, with
        // addMessagesObserver attached.
        ChatDataHelper.addChatMessageData_incomingOnLine(context, fingerPrint, model, content, l, isForceInsertDB,b, typeu,extra,isOnline, addMessagesObserver);
    }

    /**
     * Server error replies are logged under two tags. Error code 301 also posts the "LOGIN_IM"
     * string on EventBus; any other code is only logged.
     */
    @Override
    public void onErrorResponse(int errorCode, String errorMsg) {
        LogUtils.e(TAG, "收到了服务端返回的错误信息：errorCode="+errorCode + ", errorMsg="+errorMsg);
        LogUtils.e("ChatMessageEventLister", "收到了服务端返回的错误信息：errorCode="+errorCode + ", errorMsg="+errorMsg);
        if(errorCode==301){
            EventBus.getDefault().post("LOGIN_IM");
        }
    }


    /**
     * 对实时语音聊天请求的"同意"处理逻辑.
     *
     * @param uid 同意请求的一方的UID
     */
    private void processRealTimeVoiceInteractProtocal_forAccept(final String uid)
    {
        // 无效的userUID直接返回
        if(uid == null)
            return;

        // 通过观察者通知上层界面进入实时语音聊天
        if(realTimeVoiceCallOutObserver != null)
            realTimeVoiceCallOutObserver.update(null, 1);
        else
        {
            LogUtils.d(TAG, "收到了来自"+uid+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
        }
    }

    /**
     * 对视频聊天请求的"同意"处理逻辑.
     *
     * @param uid 同意请求的一方的UID
     */
    private void processVideoChatRequest_forAccept(final String uid)
    {
        // 无效的userUID直接返回
        if(uid == null)
            return ;

        // 通过观察者通知上层界面进入视频聊天
        if(videoCallOutObserver != null)
            videoCallOutObserver.update(null, 1);
        else
        {
            LogUtils.d(TAG, "收到了来自"+uid+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
        }
    }
    /** 聊天数据观察者，主要用于{@link #onRecieveMessage(String, String, String, int)}收到的新聊天消息的回调 */
    private static Observer addMessagesObserver;
    /**
     * 音视频聊天被邀方（来电方）的观察者
     */
    private Observer viodeoChatRequestObserver = null;
    /**
     * 实时语音聊天被邀方（来电方）的观察者（不在聊天界面时使用）
     */
    private Observer realTimeVoiceChatRequestForNotIntChatUIObserver = null;
    /**
     * 实时语音聊天被邀方（来电方）的观察者（在聊天界面时使用）
     */
    private Observer realTimeVoiceChatRequestObserver = null;
    /**
     * 音视频聊天主动方的观察者（用于处理自已主动点击发起对方邀请后的返回处理）
     */
    private Observer videoCallOutObserver = null;
    /**
     * 音视频聊天被邀方（来电方）的观察者
     */
    private Observer videoCallComeObserver = null;
    /**
     * 实时语音聊天主动方的观察者（用于处理自已主动点击发起对方邀请后的返回处理）
     */
    private Observer realTimeVoiceCallOutObserver = null;
    /**
     * 实时语音聊天被邀方（来电方）的观察者
     */
    private Observer realTimeVoiceCallComeObserver = null;
    /** 收到礼物消息的观察者 */
    private Observer receivedGiftObserverForGiftToolsUI = null;
    /** 收到礼物消息的观察者 */
    private Observer receivedGiftObserverForCommonUI = null;

    public Observer getViodeoChatRequestObserver() {
        return viodeoChatRequestObserver;
    }

    /**
     * Set by the incoming-call screen; while it is set, video requests skip the notification.
     */
    public void setViodeoChatRequestObserver(Observer viodeoChatRequestObserver) {
        this.viodeoChatRequestObserver = viodeoChatRequestObserver;
    }

    public Observer getRealTimeVoiceChatRequestForNotIntChatUIObserver() {
        return realTimeVoiceChatRequestForNotIntChatUIObserver;
    }

    /**
     * Used for voice requests only when realTimeVoiceChatRequestObserver is null.
     */
    public void setRealTimeVoiceChatRequestForNotIntChatUIObserver(
            Observer realTimeVoiceChatRequestForNotIntChatUIObserver) {
        this.realTimeVoiceChatRequestForNotIntChatUIObserver = realTimeVoiceChatRequestForNotIntChatUIObserver;
    }

    public Observer getRealTimeVoiceChatRequestObserver() {
        return realTimeVoiceChatRequestObserver;
    }

    public void setRealTimeVoiceChatRequestObserver(
            Observer realTimeVoiceChatRequestObserver) {
        this.realTimeVoiceChatRequestObserver = realTimeVoiceChatRequestObserver;
    }

    public Observer getAddMessagesObserver() {
        return addMessagesObserver;
    }

    /**
     * Although this is an instance method, it writes the static field, so the last call sets the
     * observer used by every instance and by the static wrappers.
     */
    public void setAddMessagesObserver(Observer addMessagesObserver) {
        ChatMessageEventListener.addMessagesObserver = addMessagesObserver;
    }

    public Observer getVideoCallOutObserver() {
        return videoCallOutObserver;
    }

    /**
     * The screen that places a video call registers here; accept replies reach it as 1 and reject
     * replies as 0.
     */
    public void setVideoCallOutObserver(Observer videoCallOutObserver) {
        this.videoCallOutObserver = videoCallOutObserver;
    }

    public Observer getVideoCallComeObserver() {
        return videoCallComeObserver;
    }

    /**
     * Receives the caller uid when an incoming video call is cancelled.
     */
    public void setVideoCallComeObserver(Observer videoCallComeObserver) {
        this.videoCallComeObserver = videoCallComeObserver;
    }

    public Observer getRealTimeVoiceCallOutObserver() {
        return realTimeVoiceCallOutObserver;
    }

    /**
     * Receives 1 when an outgoing voice call is accepted and 0 when it is rejected.
     */
    public void setRealTimeVoiceCallOutObserver(Observer realTimeVoiceCallOutObserver) {
        this.realTimeVoiceCallOutObserver = realTimeVoiceCallOutObserver;
    }

    public Observer getRealTimeVoiceCallComeObserver() {
        return realTimeVoiceCallComeObserver;
    }

    /**
     * Receives the caller uid when an incoming voice call is cancelled.
     */
    public void setRealTimeVoiceCallComeObserver(
            Observer realTimeVoiceCallComeObserver) {
        this.realTimeVoiceCallComeObserver = realTimeVoiceCallComeObserver;
    }

    public Observer getReceivedGiftObserverForGiftToolsUI() {
        return receivedGiftObserverForGiftToolsUI;
    }

    public void setReceivedGiftObserverForGiftToolsUI(
            Observer receivedGiftObserverForGiftToolsUI) {
        this.receivedGiftObserverForGiftToolsUI = receivedGiftObserverForGiftToolsUI;
    }

    public Observer getReceivedGiftObserverForCommonUI() {
        return receivedGiftObserverForCommonUI;
    }

    public void setReceivedGiftObserverForCommonUI(Observer receivedGiftObserverForCommonUI) {
        this.receivedGiftObserverForCommonUI = receivedGiftObserverForCommonUI;
    }

    int MT52_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER = 52;
    //圈子评论信息
    private void circleComment(String inforType ,final CircleCommBean circleCommBean){
         // A null bean is ignored. The database work runs on a worker thread; afterwards an
         // unread-dot event is posted on the UI thread by circleType: "1" posts circleComm, "2"
         // posts circleSqaure, any other value posts nothing.
         if(circleCommBean!=null){
             ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                 @Override
                 public void run() {
                     // When the circle DAO is unavailable the whole packet is dropped, the
                     // unread-dot event included.
                     if(BCDBManager.getInstance(context).getCircleCommDao()!=null){
                         if(inforType.equals(MessageInfoType.INSTANCE.getCircle_like())){
                             if(circleCommBean!=null) {
                                 int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                 // A like made by the user starts as read. The row is stored with
                                 // type "1", and only when no like row exists yet for this circle
                                 // id and member, so a repeated like packet does not add a second
                                 // row.
                                 if (circleCommBean.getMemberId() == myId) {
                                     //已读
                                     circleCommBean.setIsRead(1);
                                 }
                                 circleCommBean.setType("1");
                                 if(BCDBManager.getInstance(context).getCircleCommDao().getCircleByLikeRead(circleCommBean.getCircleId(),String.valueOf(circleCommBean.getMemberId()))==null) {
                                     BCDBManager.getInstance(context).getCircleCommDao().insert(circleCommBean);
                                 }

                             }
                         }else if(inforType.equals(MessageInfoType.INSTANCE.getRemove_circle_like())){
                             // 取消点赞不更新本地数据
                         }
                         else if(inforType.equals(MessageInfoType.INSTANCE.getCircle_comment())){
                             if(circleCommBean!=null) {
                                 int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                 if (circleCommBean.getMemberId() == myId) {
                                     //已读
                                     circleCommBean.setIsRead(1);
                                 }
                                 // Comments are stored as type "2" with no duplicate check, so
                                 // each comment packet adds a row.
                                 circleCommBean.setType("2");
                                 BCDBManager.getInstance(context).getCircleCommDao().insert(circleCommBean);
                             }

                         }else if(inforType.equals(MessageInfoType.INSTANCE.getRemove_circle_comment())){
                             if(circleCommBean!=null) {
                                 int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                 if (circleCommBean.getMemberId() == myId) {
                                     //已读
                                     circleCommBean.setIsRead(1);
                                 }
                                 // For a deleted comment, updateCircledel gets type "2", the
                                 // circle id and the localized deleted-comment text.
                                 String delText = context.getString(R.string.string_circle_comment_del);
                                 BCDBManager.getInstance(context).getCircleCommDao().updateCircledel("2",circleCommBean.getCircleId(),delText);
                             }

                         }
                         //圈子新消息红点
                         ThreadManager.getInstance().runOnUIThread(new Runnable() {
                             @Override
                             public void run() {
                                 // This event also fires for remove_circle_like, whose branch
                                 // writes nothing.
                                 if(circleCommBean.getCircleType().equals("1")){
                                     EventBus.getDefault().post(new EventMainMessage("circleComm"));
                                 }else if(circleCommBean.getCircleType().equals("2")){
                                     EventBus.getDefault().post(new EventMainMessage("circleSqaure"));
                                 }
                             }
                         });
                     }
                 }
             });

         }
    }
    /**
     * Each SDK event is copied into a Message: what, plus fromAccount and detail in a Bundle. It
     * is then sent to vvEventHandler, so handling runs on that handler's thread instead of the
     * SDK's calling thread.
     */
    @Override
    public void onReceiveEvent(int what, long fromAccount, byte[] detail) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putLong("fromAccount", fromAccount);
        bundle.putByteArray("detail", detail);
        msg.setData(bundle);
        vvEventHandler.sendMessage(msg);
    }

    /** 音视频（VV）通信中的收到对方要求聊天的回调事件的观察者 */
    private Handler vvEventHandler = new Handler()
    {
        // fromAccount defaults to 0 when absent, and both cases treat 0 as invalid. what 1 is a
        // video-call accept and what 2 a voice-call accept, handled by the same helpers as IM
        // typeu 19 and 33. Other what values are ignored.
        @Override
        public void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            // 取得sdk回调时传入的事件信息
            final long fromAccount = bundle.getLong("fromAccount", 0);

            switch(msg.what)
            {
                case 1:
                {
                    System.out.println("NTMD:2\u540c\u610f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                    // 对方同意了视频聊天
                    LogUtils.d(TAG, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令。。。");

                    // 无效的发起端id，快速返回
                    if(fromAccount == 0)
                    {
                        Log.e(TAG, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令，可是fromAccount=0！");
                        break;
                    }
                    // The numeric account becomes the uid string the accept helper takes; for
                    // example, 1234 becomes "1234".
                    final String uid = String.valueOf(fromAccount);

                    // 音视频聊天"同意"
                    processVideoChatRequest_forAccept(uid);
                }
                break;
                case 2:
                {
                    // 对方同意了实时语音聊天
                    LogUtils.d(TAG, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令。。。");
                    // 无效的发起端id，快速返回
                    if(fromAccount == 0)
                    {
                        LogUtils.e(TAG, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令，可是fromAccount=0！");
                        break;
                    }
                    // This converts the account the same way as the video case and passes it on to
                    // the voice-call accept helper.
                    final String uid = String.valueOf(fromAccount);
                    // 实时语音聊天主动方的"同意"处理
                    processRealTimeVoiceInteractProtocal_forAccept(uid);
                }
                break;
            }
        }
    };


    /**
     * Builds the log file path inside the app's private files directory from LogFileUtils' file
     * name. The file is uploaded through HttpManager only if it exists; a missing file is skipped
     * with no log.
     */
    public  void uploadLogFile(Context context){
        File fileName = new File(context.getFilesDir(), LogFileUtils.INSTANCE.getFileNames());
        if(fileName.exists()){
            HttpManager.INSTANCE.uploadFile(context,fileName);
        }
    }
}
