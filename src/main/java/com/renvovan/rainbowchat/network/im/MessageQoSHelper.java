/*
 * Matches server QoS results against the ghost maps of unacknowledged messages kept by the friend
 * and group MessagesProviders. The lost-packet handlers walk a list from its end. Type-2 packets
 * found in a ghost map get status 2 and a history update, are removed from the list and reported
 * to sendToFriendFaild, and observers are then notified once. Type-4 packets instead update
 * history keyed by their data content and are posted on EventBus. Receipt handlers look a
 * fingerprint up, mark the message sent, update history, post a MessageNotify and call
 * friendReceivedMessage. Every method is static and fetches its provider from the application
 * singleton.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.MessagesProvider;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.event.MessageNotify;

import java.util.ArrayList;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息质量服务的辅助类，它用于在一次登陆会话中对全部未收到应答的消息的处理和交互。
 * <p>
 * 最终的收到消息送达的增删Ghost逻辑，是由本类负责的。
 */
public class MessageQoSHelper {
    private static final String TAG = MessageQoSHelper.class.getSimpleName();

    /**
     * 单聊
     */
    public static void processMessagesLost_forLoverChatAck(Context context, ArrayList<Protocal> lostMessages) {
        // Backward walk over type-4 packets. Nothing is removed from the list; packets of other
        // types are only logged.
        for (int i = lostMessages.size() - 1; i >= 0; i--) {
            Protocal p = lostMessages.get(i);
            if (p != null) {
                if (p.getType() == 4) {
                    // Keyed by the packet's data content rather than its fingerprint; the packet
                    // itself is then posted on EventBus unchanged.
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessage(context, p.getDataContent(), 2);
                    EventBus.getDefault().post(p);
                }// 其它类型暂不支持
                else {
                    Log.w(TAG, "【QoS】[正式聊天]目前不能支持协议类型=" + p.getType() + "的丢包处理哦~！！");
                }
            }
        }
    }

    /**
     * Only type-2 packets present in the friend ghost map are handled. Misses and other types are
     * skipped with a warning and stay in lostMessages.
     */
    public static void processMessagesLost_forLoverChat(Context context, ArrayList<Protocal> lostMessages) {
        // 最终丢包处理结果
        boolean found = false;
        // Walking from the end keeps remove(i) below from shifting entries not yet visited.
        // Example: with three entries, removing index 2 leaves indices 0 and 1 in place for the
        // next passes.
        for (int i = lostMessages.size() - 1; i >= 0; i--) {
            Protocal p = lostMessages.get(i);
            if (p != null) {
                // 普通聊天消息
                if (p.getType() == 2) {
                    Message msg = MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().getAllFriendsMessagesGhostForNoReceived().get(p.getFp());
                    if (msg != null) {
                        found = true;
                        // The in-memory ghost message and the stored history row both get status
                        // 2.
                        msg.setSendStatus(2);
                        MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessage(context, p.getFp(), 2);
                        Log.d(TAG, "【QoS】[正式聊天]指纹是" + p.getFp() + "的丢包在待决消息ghost列表里，本次成功匹配到丢包目标哦.");
                    } else {
                        Log.w(TAG, "【QoS】[正式聊天][正式聊天]指纹是" + p.getFp() + "的丢包不在AllFriendsMessagesGhostForNoReceived的消息记录里.");
                        continue;
                    }
                }
                // 其它类型暂不支持
                else {
                    Log.w(TAG, "【QoS】[正式聊天]目前不能支持协议类型=" + p.getType() + "的丢包处理哦~！！");
                    continue;
                }
                // p is non-null here, so remove(i) returns it and sendToFriendFaild runs for every
                // matched packet.
                boolean isFriendExist = lostMessages.remove(i) != null;
                if (isFriendExist) {
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().sendToFriendFaild(p.getFp());
                }
            }
        }
        // Observers are notified once per call, and only when at least one packet matched.
        if (found) {
            MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().notifyAllObserver();
        }
    }

    public static void processMessagesLost_forGroupChatAcK(Context context, ArrayList<Protocal> lostMessages) {
        // The group handlers return at once when there is no group provider.
        final MessagesProvider messagesProvider = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider();
        if (messagesProvider == null) {
            return;
        }
        for (int i = lostMessages.size() - 1; i >= 0; i--) {
            Protocal p = lostMessages.get(i);
            if (p != null) {
                if (p.getType() == 4) {
                    Log.d(TAG, "【QoS】[BBS/群聊]====当前待决消息ghost列表中共有" + messagesProvider.getAllFriendsMessagesGhostForNoReceived().size() + "条未决的消息=====");
                    Protocal pb = p;

                    // As in the friend ack handler, history is keyed by the data content, and the
                    // packet is then posted on EventBus.
                    MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessage(context, pb.getDataContent(), 2);

                    EventBus.getDefault().post(p);

                }// 其它类型暂不支持
                else {
                    Log.w(TAG, "【QoS】[BBS/群聊]目前不能支持协议类型=" + p.getType() + "的丢包处理哦~！！");
                }
            }
        }
    }


    /**
     * Same flow as processMessagesLost_forLoverChat, but against the group provider's ghost map,
     * with failures and the final notify also going to that provider.
     */
    public static void processMessagesLost_forGroupChat(Context context, ArrayList<Protocal> lostMessages) {
        final MessagesProvider messagesProvider = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider();
        if (messagesProvider == null) {
            return;
        }
        boolean found = false;
        for (int i = lostMessages.size() - 1; i >= 0; i--) {
            Protocal p = lostMessages.get(i);
            if (p != null) {
                // 普通聊天消息
                if (p.getType() == 2) {
                    Log.d(TAG, "【QoS】[BBS/群聊]====当前待决消息ghost列表中共有" + messagesProvider.getAllFriendsMessagesGhostForNoReceived().size() + "条未决的消息=====");
                    Protocal pb = p;
                    Message msg = messagesProvider.getAllFriendsMessagesGhostForNoReceived().get(pb.getFp());
                    if (msg != null) {
                        found = true;
                        msg.setSendStatus(2);
                        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessage(context, pb.getFp(), 2);
                        // 提示，调试用
                        Log.d(TAG, "【QoS】[BBS/群聊]指纹是" + pb.getFp() + "的丢包在待决消息ghost列表里，本次成功匹配到丢包目标哦.");
                    } else {
                        Log.w(TAG, "【QoS】[BBS/群聊]指纹是" + p.getFp() + "的丢包不在AllFriendsMessagesGhostForNoReceived的消息记录里.");
                        continue;
                    }
                }
                // 其它类型暂不支持
                else {
                    Log.w(TAG, "【QoS】[BBS/群聊]目前不能支持协议类型=" + p.getType() + "的丢包处理哦~！！");
                    continue;
                }
                // Again always true for a matched packet, since p is non-null.
                boolean isFriendExist = lostMessages.remove(i) != null;
                if (isFriendExist) {
                    messagesProvider.sendToFriendFaild(p.getFp());
                }
            }
        }
        if (found) {
            messagesProvider.notifyAllObserver();
        }
    }


    /**
     * <b>功能说明：针对正式聊天的应答包做出处理，为匹配到的消息设置状态为“已送达”。</b>
     *
     * @param originalFP 原消息包中的指纹特征码，用于在一组未得到应答包的消息列表中定位、去除ghost
     *                   标志，使其图标正常显示。
     * @param context    应用上下文对象。
     */
    public static boolean processMessagesBeReceived_forLoverChat(Context context, String originalFP) {
        // 表示本地是否有匹配的ghost消息
        boolean isFriendExist = false;
        // 获取本地ghost消息记录
        Message msg = MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().getAllFriendsMessagesGhostForNoReceived().get(originalFP);
        // 表示匹配本地ghost消息成功
        if (msg != null) {
            isFriendExist = true;
            // 设置消息发送状态为成功
            msg.setSendStatus(1);
            // Secondary status 3 is set alongside status 1; only the primary status 1 is written
            // to history.
            msg.setSendStatusSecondary(3);
            MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessage(context, originalFP, 1);
            MessageNotify notify = new MessageNotify(1, msg);
            EventBus.getDefault().post(notify);
            // 提示，调试用
            Log.d(TAG, "【QoS】[正式聊天]指纹是" + originalFP + "的应答包在待决聊天消息ghost列表里，本次成功匹配到应答包目标哦.");
        } else {
            // 没有检测到匹配的指纹
            Log.w(TAG, "【QoS】[正式聊天]指纹是" + originalFP + "的应答包不在待决聊天消息ghost列表里.");
        }
        // 如果本地匹配到了相关消息（即：可删除该ghost标志），则返回true
        if (isFriendExist) {
            // 从ghost列表中删除此指纹特征码
            MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().friendReceivedMessage(originalFP);
        }
        // True only when the fingerprint was in the friend ghost map, in which case
        // friendReceivedMessage was also called.
        return isFriendExist;
    }

    /**
     * Read receipts use a separate ghost map. A match updates the confirmed status by sender id
     * and text and then drops the entry; an unknown fingerprint does nothing.
     */
    public static void processReadMessagesBeReceived(Context context, String originalFP) {
        MessagesProvider messages = MyApplication.getInstance(context).getIMClientManager().getMessagesProvider();

        // 获取指定指纹的消息
        Message msg = messages.getAllReadFriendsMessagesGhostForNoReceived().get(originalFP);
        if (msg != null) {
            messages.updateConfirmed_status(context, msg.getSenderId(), msg.getText(), 1);
            messages.getAllReadFriendsMessagesGhostForNoReceived().remove(originalFP);
        }
    }

    /**
     * Group version of the receipt handler: it returns false at once without a group provider, and
     * writes history through updateHistoryGroupMessage instead of updateHistoryMessage.
     */
    public static boolean processMessagesBeReceived_forGroupChat(Context context, String originalFP) {
        MessagesProvider messages = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider();
        if (messages == null) {
            return false;
        }

        boolean isFriendExist = false;
        // 获取指定指纹的消息
        Message msg = messages.getAllFriendsMessagesGhostForNoReceived().get(originalFP);
        if (msg != null) {
            isFriendExist = true;
            // 设置消息发送状态为成功
            msg.setSendStatus(1);
            msg.setSendStatusSecondary(3);
            MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupMessage(context, originalFP, 1);
            MessageNotify notify = new MessageNotify(1, msg);
            EventBus.getDefault().post(notify);
            // 提示，调试用
            Log.d(TAG, "【QoS】[BBS/群聊]指纹是" + originalFP + "的应答包在待决群聊天消息ghost列表里，本次成功匹配到应答包目标哦.");
        } else {
            // 没有检测到匹配的指纹
            Log.w(TAG, "【QoS】[BBS/群聊]指纹是" + originalFP + "的应答包不在待决群聊天消息ghost列表里.");
        }

        if (isFriendExist) {
            // Reached only for a fingerprint found in the group ghost map.
            messages.friendReceivedMessage(originalFP);
        }

        return isFriendExist;
    }

}
