/*
 * Static helpers that send do-not-disturb and pin (top) requests for one conversation to the
 * server through HttpMethods, and mirror the result into local preferences only when the server
 * reports success. The pin calls also update the always-on-top entry in AlarmsProvider and then
 * notify an optional java.util.Observer. Each call builds its own HttpObserver with a fresh
 * CompositeDisposable, and its connection and data error callbacks are empty, so nothing local
 * changes when a request fails. getConvesaationTopList brings the local pin flags in line with the
 * server's list: listed ids are set to true, and stored groups missing from the list are cleared
 * on a worker thread.
 */
package com.im.lib.im.utils;

import android.util.Log;

import com.common.lib.bean.ConversatonList;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ConvesationUtils {

    /**
     * 设置消息免打扰
     */
    public static void addConversationDnD(final int conversationId, final int conversationType) {
        // Preferences are keyed by the conversation id as a string; on success the tone flag is
        // set to false, which marks the conversation as muted.
        HttpMethods.Companion.getInstance().addConversationDnD(conversationId, conversationType,
                new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object afterConvert, String s) {
                PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), false, String.valueOf(conversationId));
            }

            // An empty error callback leaves the tone flag as it was, so the caller gets no sign
            // that the request failed.
            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, new CompositeDisposable()));
    }

    /**
     * 删除消息免打扰
     */
    public static void delConversationDnD(final int conversationId, final int conversationType) {
        // This mirrors addConversationDnD: on success the same preference key goes back to true,
        // so the tone is on again.
        HttpMethods.Companion.getInstance().delConversationDnD(conversationId, conversationType,
                new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object afterConvert, String s) {
                PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), true, String.valueOf(conversationId));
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
     * 设置消息置顶
     */
    public static void addConversationTop(final int conversationId, final int conversationType, final String nameTitle, final Observer sucessObsExtra) {
        // On success three things happen in order: the local pin flag is set, the AlarmsProvider
        // entry is marked always-on-top, and the observer is notified.
        HttpMethods.Companion.getInstance().addConversationTop(conversationId, conversationType,
                new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object afterConvert, String s) {

                PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), true, String.valueOf(conversationId));
                // A conversationType of 1 selects the group-chat alarm type, and any other value,
                // such as 0, is treated as a friend chat.
                if (conversationType == 1) {
                    AlarmsProvider.doSetAlwaysTopNow(MyApplicationUtils.getInstance(), true,
                            AlarmsProvider.ALARM_TYPE_GROUP_CHAT, String.valueOf(conversationId), nameTitle);
                } else {
                    AlarmsProvider.doSetAlwaysTopNow(MyApplicationUtils.getInstance(), true,
                            AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, String.valueOf(conversationId), nameTitle);
                }

                // The observer is optional; update gets a null Observable and true, which tells
                // the caller that the conversation is now pinned.
                if (sucessObsExtra != null) {
                    sucessObsExtra.update(null, true);
                }
            }

            // Errors are swallowed, and the observer is only reached on success, so a failed pin
            // produces no callback at all.
            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, new CompositeDisposable()));
    }

    /**
     * 删除消息置顶
     */
    public static void delConversationTop(final int conversationId, final int conversationType, final String nameTitle, final Observer sucessObsExtra) {
        // This is the inverse of addConversationTop: the flag is cleared, AlarmsProvider gets
        // false, and the observer receives false.
        HttpMethods.Companion.getInstance().delConversationTop(conversationId, conversationType,
                new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object afterConvert, String s) {

                PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), false, String.valueOf(conversationId));
                // The type mapping is the same as when pinning: 1 means group chat, and anything
                // else means friend chat.
                if (conversationType == 1) {
                    AlarmsProvider.doSetAlwaysTopNow(MyApplicationUtils.getInstance(), false,
                            AlarmsProvider.ALARM_TYPE_GROUP_CHAT, String.valueOf(conversationId), nameTitle);
                } else {
                    AlarmsProvider.doSetAlwaysTopNow(MyApplicationUtils.getInstance(), false,
                            AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, String.valueOf(conversationId), nameTitle);
                }

                if (sucessObsExtra != null) {
                    sucessObsExtra.update(null, false);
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
     * 获取消息置顶列表
     */
    public static void getConvesaationTopList() {
        HttpMethods.Companion.getInstance().getConversationTop(
                new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {
            @Override
            public void onSuccess(ArrayList<ConversatonList> afterConvert, String s) {
                // A non-empty list sets the listed ids to true.
                final List<String> topIds = new ArrayList<>();
                // With a null or empty list, topIds stays empty, so the worker step below clears
                // the flag of every stored group. For example, if the server returns ids 7 and 9
                // and groups 7 and 8 are stored, 7 stays pinned and 8 is cleared.
                if (afterConvert != null && afterConvert.size() > 0) {
                    Log.e("tag", "onSuccess");
                    for (ConversatonList item : afterConvert) {
                        topIds.add(String.valueOf(item.getConversationId()));
                        PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), true, String.valueOf(item.getConversationId()));
                    }
                }
                    // Every locally stored group missing from the list is not pinned, so its top
                    // flag is cleared; the database read runs on a worker thread.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored groups are looked up by the current user's member id, so if
                            // no user info is present, no flag is cleared.
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                // Only groups from the local database are checked here, so friend
                                // conversations missing from the server list keep their current
                                // flag.
                                List<CreateGroupBean> groups = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(memberId);
                                if (groups != null) {
                                    for (int i = 0; i < groups.size(); i++) {
                                        // Ids are compared as strings, matching how they were
                                        // added to topIds; the list is filled before the worker
                                        // task starts and is only read here.
                                        if (!topIds.contains(String.valueOf(groups.get(i).getGroupId()))) {
                                            PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), false, String.valueOf(groups.get(i).getGroupId()));
                                        }
                                    }
                                }
                            }
                        }
                    });

            }

            // On a connection or data error, no local flag is set or cleared, so the previous pin
            // state stays in place.
            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, new CompositeDisposable()));
    }
}
