package com.renvovan.rainbowchat.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.sqlite.AlarmsHistoryTable;
import com.renvovan.rainbowchat.utils.ToolKits;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ARecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The conversation list ("alarms"): one entry per chat (type 4 friend, 8 stranger, 9 group) or
 * per system notice, with its title, last message preview, time, unread count and whether it
 * is pinned. The entries live in memory (observable: observers get the list itself) and in the
 * local table {@link AlarmsHistoryTable}.
 */
public class AlarmsProvider {
    private static final String TAG = AlarmsProvider.class.getSimpleName();

    /** Alarm type: friend request notices. */
    public static final int ALARM_TYPE_ADD_FRIEND_REQUEST = 1;
    /** Alarm type: friend request rejected. */
    public static final int ALARM_TYPE_ADD_FRIEND_REJECT = 2;
    /** Alarm type: one-to-one chat. */
    public static final int ALARM_TYPE_FRIEND_CHAT = 4;
    /** Alarm type: the help page entry. */
    public static final int ALARM_TYPE_QNA = 7;
    /** Alarm type: chat with a stranger. */
    public static final int ALARM_TYPE_GUEST_CHAT = 8;
    /** Alarm type: group chat. */
    public static final int ALARM_TYPE_GROUP_CHAT = 9;

    private final Context context;
    private ArrayListObservable<AlarmDto> alarmsData = null;

    public AlarmsProvider(Context context) {
        this.context = context;
    }

    // ------------------------------------------------------------------------- reading

    /** The conversation list, loaded from the local table on first use (oldest first). */
    public synchronized ArrayListObservable<AlarmDto> getAlarmsData() {
        if (alarmsData == null) {
            alarmsData = new ArrayListObservable<AlarmDto>();
            try {
                AlarmsHistoryTable t = table(context);
                alarmsData.getDataList().addAll(t.findHistory(AlarmsHistoryTable.FindHistotyType.IncludeAll));
            } catch (Exception e) {
                Log.w(TAG, "读取首页消息列表时出错：" + e.getMessage(), e);
            }
        }
        return alarmsData;
    }

    /** Index of the entry of the given chat, or -1. */
    public int getAlarmIndex(int alarmType, String dataId) {
        ArrayList<AlarmDto> list = getAlarmsData().getDataList();
        for (int i = 0; i < list.size(); i++) {
            AlarmDto a = list.get(i);
            if (a != null && a.getAlarmType() == alarmType && dataId != null && dataId.equals(a.getDataId()))
                return i;
        }
        return -1;
    }

    /** The entry of the given chat, or null. */
    public AlarmDto getAlarmDto(int alarmType, String dataId) {
        int i = getAlarmIndex(alarmType, dataId);
        return i < 0 ? null : getAlarmsData().getDataList().get(i);
    }

    /** The sum of all entries' unread counts. */
    public int getTotalFlagNum() {
        int total = 0;
        for (AlarmDto a : getAlarmsData().getDataList())
            total += flagNumOf(a);
        return total;
    }

    /** System entries (friend request notices, help) can't be deleted by the user. */
    public static boolean isSystemDefineAlarm(int alarmType) {
        return alarmType == ALARM_TYPE_ADD_FRIEND_REQUEST || alarmType == ALARM_TYPE_ADD_FRIEND_REJECT
                || alarmType == ALARM_TYPE_QNA;
    }

    // ------------------------------------------------------------------------- one-to-one chats

    /**
     * A message of a friend chat arrived or was sent: the chat's entry shows it.
     *
     * @param content     the message preview
     * @param flagNumToAdd how many to add to the unread count (0 while that chat is open)
     */
    public void addChatMessageAlarm(Context context, String friendUid, String nickName, String content
            , int flagNumToAdd, String fingerPrint) {
        putAlarm(ALARM_TYPE_FRIEND_CHAT, friendUid, nickName, content, ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** As {@link #addChatMessageAlarm}, with the message's own time. */
    public void addChatMessageAlarmOnline(Context context, String friendUid, String nickName, String content
            , int flagNumToAdd, long date, String fingerPrint) {
        putAlarm(ALARM_TYPE_FRIEND_CHAT, friendUid, nickName, content, date > 0 ? date : ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** Messages fetched after a reconnect: adds their count to the friend chat's entry. */
    public void addChatMessageAlarmOnlineNew(Context context, String friendUid, String nickName, String content, int flagNumToAdd) {
        putAlarm(ALARM_TYPE_FRIEND_CHAT, friendUid, nickName, content, ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** A friend was added: the new chat's entry says so. */
    public void addChatMsgAlarmForAddSuccess(Context context, String friendUid, String nickName) {
        addChatMsgAlarmForAddSuccess(context, friendUid, nickName, 0);
    }

    public void addChatMsgAlarmForAddSuccess(Context context, String friendUid, String nickName, int flagNumToAdd) {
        putAlarm(ALARM_TYPE_FRIEND_CHAT, friendUid, nickName
                , context.getString(R.string.main_alarms_friend_added_content), ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** This user sent a message to a friend: the chat's entry shows it, not counted as unread. */
    public static void addChatMsgAlarmForLocal(Activity activity, int messageType, String friendUid, String nickName, String message) {
        AlarmsProvider p = MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider();
        p.putAlarm(ALARM_TYPE_FRIEND_CHAT, friendUid, nickName
                , MessageExt.parseMessageContentPreview(activity, message, messageType), ToolKits.getTimeStamp(), 0, true);
    }

    // ------------------------------------------------------------------------- group chats

    /** A group message arrived: the group's entry shows "sender: preview". */
    public void addAGroupChatMsgAlarm(int msgType, String gid, String senderUid, String senderNickName, String content
            , long date, int flagNumToAdd, String fingerPrint) {
        putAlarm(ALARM_TYPE_GROUP_CHAT, gid, groupName(gid, null), groupPreview(msgType, senderNickName, content)
                , date > 0 ? date : ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** As {@link #addAGroupChatMsgAlarm}, with the group's name given. */
    public void addAGroupChatOnMsgAlarm(int msgType, String gid, String gname, String senderNickName, String content
            , long date, int flagNumToAdd, String fingerPrint) {
        putAlarm(ALARM_TYPE_GROUP_CHAT, gid, groupName(gid, gname), groupPreview(msgType, senderNickName, content)
                , date > 0 ? date : ToolKits.getTimeStamp(), flagNumToAdd, true);
    }

    /** This user sent a message to a group: the group's entry shows it, not counted as unread. */
    public static void addAGroupChatMsgAlarmForLocal(Activity activity, int msgType, String gid, String gname, String message) {
        AlarmsProvider p = MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider();
        p.putAlarm(ALARM_TYPE_GROUP_CHAT, gid, p.groupName(gid, gname)
                , MessageExt.parseMessageContentPreview(activity, message, msgType), ToolKits.getTimeStamp(), 0, true);
    }

    // ------------------------------------------------------------------------- changing entries

    /** Sets an entry's unread count (to 0 when its chat is opened). */
    public void resetFlagNum(int alarmType, String dataId, int flagNum, boolean notifyObservers) {
        AlarmDto a = getAlarmDto(alarmType, dataId);
        if (a == null)
            return;
        a.setFlagNum(String.valueOf(flagNum));
        save(a, false);
        if (notifyObservers)
            notifyChanged();
    }

    /**
     * Changes an entry's preview and time (after messages were deleted). A null content clears
     * the preview; a time below 0 keeps the entry's time.
     */
    public void updateAlarmContentAndTime(int alarmType, String dataId, String content, long date, boolean notifyObservers) {
        AlarmDto a = getAlarmDto(alarmType, dataId);
        if (a == null)
            return;
        a.setAlarmContent(content == null ? "" : content);
        if (date >= 0)
            a.setDate(date);
        save(a, false);
        if (notifyObservers)
            notifyChanged();
    }

    /** Removes the entry at the given index of the list (and from the local table). */
    public void removeAlarm(Context context, int index, boolean notifyObservers) {
        ArrayList<AlarmDto> list = getAlarmsData().getDataList();
        if (index < 0 || index >= list.size())
            return;
        AlarmDto a = list.remove(index);
        deleteFromTable(context, a);
        if (notifyObservers)
            notifyChanged();
    }

    /** Removes the entry at the given index of the list screen's own (sorted) rows. */
    public void removeAlarm(Context context, ARecyclerViewAdapter<AlarmDto> adapter, int index, boolean notifyObservers) {
        java.util.List<AlarmDto> rows = adapter.getListData();
        if (rows == null || index < 0 || index >= rows.size())
            return;
        AlarmDto a = rows.remove(index);
        int i = a == null ? -1 : getAlarmIndex(a.getAlarmType(), a.getDataId());
        if (i >= 0)
            getAlarmsData().getDataList().remove(i);
        deleteFromTable(context, a);
        adapter.notifyDataSetChanged();
        if (notifyObservers)
            notifyChanged();
    }

    /** Forgets the list in memory (it is read again from the table on next use). */
    public synchronized void clearAlarmData() {
        if (alarmsData != null)
            alarmsData.getDataList().clear();
        alarmsData = null;
    }

    /** Pins or unpins a chat's entry, making the entry if the chat has none yet. */
    public static void doSetAlwaysTopNow(Context context, boolean alwaysTop, int alarmType, String dataId, String title) {
        AlarmsProvider p = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider();
        AlarmDto a = p.getAlarmDto(alarmType, dataId);
        if (a == null) {
            p.putAlarm(alarmType, dataId, title, "", ToolKits.getTimeStamp(), 0, false);
            a = p.getAlarmDto(alarmType, dataId);
        }
        a.setAlwaysTop(alwaysTop);
        try {
            table(context).updateAlwaysTop(a);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        p.notifyChanged();
    }

    /**
     * Deletes a chat's messages.
     *
     * @param alarmType         4 or 8: one-to-one chat, 9: group chat
     * @param removeLocalPers   also from the local database
     * @param fireObserverLater passed on to the message list's clear
     */
    public static void clearHistoryMessages(Context context, int alarmType, String dataId, boolean removeLocalPers, boolean fireObserverLater) {
        MessagesProvider mp = alarmType == ALARM_TYPE_GROUP_CHAT
                ? MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
                : MyApplication.getInstance(context).getIMClientManager().getMessagesProvider();
        if (mp != null)
            mp.removeMessages(context, dataId, removeLocalPers, fireObserverLater);
    }

    /** Deletes a chat's messages and its entry in the local table (clearing all chat history). */
    public static void clearAllHistory(Context context, int alarmType, String dataId) {
        clearHistoryMessages(context, alarmType, dataId, true, false);
        try {
            table(context).deleteHistory(alarmType, dataId);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    // ------------------------------------------------------------------------- inner

    /**
     * Makes or updates a chat's entry: new title (if given), preview and time, unread count
     * raised by flagNumToAdd; the entry moves to the end (newest).
     */
    private synchronized void putAlarm(int alarmType, String dataId, String title, String content, long date
            , int flagNumToAdd, boolean notifyObservers) {
        if (dataId == null)
            return;
        ArrayList<AlarmDto> list = getAlarmsData().getDataList();
        int i = getAlarmIndex(alarmType, dataId);
        AlarmDto a;
        boolean isNew = i < 0;
        if (isNew) {
            a = new AlarmDto();
            a.setAlarmType(alarmType);
            a.setDataId(dataId);
            a.setFlagNum("0");
        } else {
            a = list.remove(i);
        }
        if (!TextUtils.isEmpty(title))
            a.setTitle(title);
        a.setAlarmContent(content);
        a.setDate(date);
        a.setFlagNum(String.valueOf(flagNumOf(a) + Math.max(flagNumToAdd, 0)));
        list.add(a);
        save(a, isNew);
        if (notifyObservers)
            notifyChanged();
    }

    private void save(AlarmDto a, boolean isNew) {
        try {
            AlarmsHistoryTable t = table(context);
            if (isNew)
                t.insertHistory(a);
            else
                t.updateHistory(a);
        } catch (Exception e) {
            Log.w(TAG, "保存首页消息时出错：" + e.getMessage(), e);
        }
    }

    private static void deleteFromTable(Context context, AlarmDto a) {
        if (a == null)
            return;
        try {
            table(context).deleteHistory(a.getAlarmType(), a.getDataId());
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    private void notifyChanged() {
        ArrayListObservable<AlarmDto> data = getAlarmsData();
        data.notifyObservers(data);
    }

    private String groupName(String gid, String given) {
        if (!TextUtils.isEmpty(given))
            return given;
        if (GroupEntity.isWorldChat(gid))
            return context.getString(R.string.notification_world_chat_title);
        GroupEntity g = MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
        return g != null ? g.getG_name() : null;
    }

    private String groupPreview(int msgType, String senderNickName, String content) {
        String preview = MessageExt.parseMessageContentPreview(context, content, msgType);
        return TextUtils.isEmpty(senderNickName) || msgType == MsgHistoryType.TYPE_SYSTEAM$INFO || msgType == MsgHistoryType.TYPE_REVOKE ? preview : senderNickName + ": " + preview;
    }

    private static int flagNumOf(AlarmDto a) {
        try {
            return a == null || TextUtils.isEmpty(a.getFlagNum()) ? 0 : Integer.parseInt(a.getFlagNum().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static AlarmsHistoryTable table(Context context) {
        AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
        t.open();
        return t;
    }
}
