/*
 * Posts system notifications for chat messages, friend and group events and incoming calls, and
 * vibrates instead for messages while the app is in front. Each public show method picks a
 * notification id, a title, a text and the intent a touch opens, then hands them to show. show
 * creates the channel when needed, wraps the intent in a PendingIntent keyed by that id and posts
 * the notice. Ids 1 to 3 are fixed kinds, so a new notice of a kind replaces the last one, while
 * chats get ids from 10 up derived from the chat's id, one notice per chat.
 */
package com.renvovan.rainbowchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.im.lib.im.R;
import com.im.lib.im.utils.MessageOperation;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;

/**
 * Notices in the system's notification bar for messages, friend requests, group invitations
 * and call requests that arrive while the app is not in front, and the short vibration given
 * instead while it is.
 */
public class NotificationPromptHelper {
    /**
     * show creates the channel under this id before the first notice on Android 8 and later, and
     * every notice is built on it.
     */
    private static final String CHANNEL_ID = "rainbowchat_messages";

    /** Notification ids, one per kind (messages of one chat replace each other). */
    private static final int NOTIFICATION_ID_ADD_FRIEND = 1;
    /**
     * Also the id for chat notices whose chat id is null.
     */
    private static final int NOTIFICATION_ID_SYSTEM = 2;
    /**
     * Shared by voice and video call requests, so a newer call request replaces the older one's
     * notice.
     */
    private static final int NOTIFICATION_ID_CALL = 3;

    /**
     * Whether a group operation is worth a notice to the user. Changes that only update a
     * group's settings or a member's details in the background are not.
     */
    public static boolean isNotificationGroup(String operation) {
        // A null or empty operation gets no notice.
        if (TextUtils.isEmpty(operation))
            return false;
        MessageOperation op = MessageOperation.INSTANCE;
        // Any operation not in this list, including unknown ones, counts as worth a notice.
        return !(operation.equals(op.getGroupMemberNameChange())
                || operation.equals(op.getMember_vip_change())
                || operation.equals(op.getMember_ad_change())
                || operation.equals(op.getChange_vip_level())
                || operation.equals(op.getGroup_qr_code_day())
                || operation.equals(op.getChange_allow_qr_code())
                || operation.equals(op.getChange_allow_add_stats())
                || operation.equals(op.getChange_need_audit())
                || operation.equals(op.isPublic())
                || operation.equals(op.getGroup_avatar())
                || operation.equals(op.getClear_group_msg()));
    }

    /** A short vibration for a message that arrives while the app is in front, when the user's vibration switch is on. */
    public static void startVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: wait 0 ms, vibrate 180 ms, pause 100 ms, vibrate 180 ms; repeat index -1 plays
        // it once.
        if (vibrator != null && vibrator.hasVibrator() && PreferencesToolkits.isAPPVibratorToneOpen(context))
            vibrator.vibrate(new long[]{0, 180, 100, 180}, -1);
    }

    public static void showRecievedFriendMessageNotivication(Context context, String friendUid, String nickName, String content) {
        // Keyed by the friend's id, the same as the friend-added notice, so these replace each
        // other.
        show(context, chatNotificationId(friendUid), nickName, content, IntentFactory.createChatIntent(context, friendUid));
    }

    public static void showAGroupChatMsgNotivication(Context context, boolean isWorldChat, int msgType
            , String content, String nickName, String gid, String senderUid) {
        String preview = MessageExt.parseMessageContentPreview(context, content, msgType);
        // In world chat the title is fixed and the sender goes into the text, e.g. "Tom: hello";
        // in other group chats the title is nickName and the text is the preview alone.
        String title = isWorldChat ? context.getString(R.string.notification_world_chat_title) : nickName;
        show(context, chatNotificationId(gid), title, (isWorldChat && nickName != null ? nickName + ": " : "") + preview
                , IntentFactory.createGroupChatIntent(context, gid, title));
    }

    public static void showAddFriendRequestNotivication(Context context, String nickName) {
        // No intent is given, so a touch opens the app's launch screen; the id is shared with the
        // error notice below, so either replaces the other.
        show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_add_friend_request_title)
                , context.getString(R.string.notification_add_friend_request_content, nickName), null);
    }

    public static void showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(Context context, String errorMessage) {
        show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_add_friend_request_title), errorMessage, null);
    }

    public static void showNewFriendAddSucessNotivication(Context context, String nickName, String friendUid) {
        show(context, chatNotificationId(friendUid), nickName
                , context.getString(R.string.notification_new_friend_added_content, nickName), IntentFactory.createChatIntent(context, friendUid));
    }

    public static void showMyselfBeInvitedGroupNotivication(Context context, String groupName, String gid) {
        // Keyed by the group id, the same as that group's message notices.
        show(context, chatNotificationId(gid), groupName
                , context.getString(R.string.notification_be_invited_group_content, groupName), IntentFactory.createGroupChatIntent(context, gid, groupName));
    }

    public static void showVoiceAndVideoRequestNotivication(Context context, String friendUid, String nickName) {
        show(context, NOTIFICATION_ID_CALL, nickName, context.getString(R.string.notification_video_call_request_content)
                , IntentFactory.createVideoCallComeIntent(context, friendUid));
    }

    public static void showRealTimeVoiceRequestNotivication(Context context, String friendUid, String nickName) {
        // Unlike video calls, a voice request opens the chat screen, passing the current time
        // along.
        show(context, NOTIFICATION_ID_CALL, nickName, context.getString(R.string.notification_voice_call_request_content)
                , IntentFactory.createChatIntent(context, friendUid, true, System.currentTimeMillis()));
    }

    public static void cancalAllNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
            nm.cancelAll();
    }

    /**
     * Masking with 0x0fffffff clears the sign bit and caps the hash at 268435455, so adding 10
     * never overflows and never reaches the fixed ids; e.g. "a" hashes to 97, giving id 107.
     */
    private static int chatNotificationId(String id) {
        // ids below 10 are the fixed kinds above
        return id == null ? NOTIFICATION_ID_SYSTEM : 10 + (id.hashCode() & 0x0fffffff);
    }

    /** Posts a notice that opens the screen of open (the app, when null) when touched. */
    private static void show(Context context, int notificationId, String title, String content, Intent open) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null)
            return;
        // Channels exist only from Android 8 (O); created once, with high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID
                    , context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_HIGH));
        }
        // With no screen given, the app's launch intent is used; if that is null too, the notice
        // has no touch action.
        Intent launch = open != null ? open : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pi = null;
        if (launch != null) {
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The notification id doubles as request code, so each id keeps its own PendingIntent,
            // and UPDATE_CURRENT lets a repeat notice of the same id carry the newest extras.
            pi = PendingIntent.getActivity(context, notificationId, launch
                    , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // A notice needs a small icon, so the platform chat icon stands in when the app has none;
        // auto-cancel removes the notice once touched.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi);
        // Posting under an id already shown replaces that notice.
        nm.notify(notificationId, b.build());
    }
}
