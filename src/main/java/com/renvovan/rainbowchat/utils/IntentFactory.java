package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.FileProvider;

import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ShortVideoRecordActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.sk.addressbook.ui.FriendSettingAc;
import com.sk.addressbook.ui.NewFriendAc;

import java.io.File;
import java.util.ArrayList;

/**
 * The intents that open the chat core's screens, and the reading of their extras (each
 * parse method returns the values in the order its create method takes them).
 */
public class IntentFactory {

    // ------------------------------------------------------------------ one-to-one chat
    public static Intent createChatIntent(Context context, String friendUid) {
        return createChatIntent(context, friendUid, false, 0);
    }

    /**
     * @param startupRealTimeVoiceBeCalling whether the chat opens for an incoming voice call
     * @param beCallingTime                 when that call came
     *                                      (FriendChattingActivity reads the call and rings)
     */
    public static Intent createChatIntent(Context context, String friendUid, boolean startupRealTimeVoiceBeCalling, long beCallingTime) {
        Intent intent = new Intent(context, startupRealTimeVoiceBeCalling ? FriendChattingActivity.class : FriendChattingNewActivity.class);
        intent.putExtra("__selected$friend__", friendUid);
        intent.putExtra("__startupRealTimeVoiceBeCallingForInit__", startupRealTimeVoiceBeCalling);
        intent.putExtra("__startupRealTimeVoiceBeCallingTimeForInit__", beCallingTime);
        return intent;
    }

    /** [friendUid (String), startupRealTimeVoiceBeCalling (Boolean), beCallingTime (Long)] */
    public static ArrayList parseChatIntent(Intent intent) {
        ArrayList<Object> data = new ArrayList<>();
        data.add(intent.getStringExtra("__selected$friend__"));
        data.add(intent.getBooleanExtra("__startupRealTimeVoiceBeCallingForInit__", false));
        data.add(intent.getLongExtra("__startupRealTimeVoiceBeCallingTimeForInit__", 0));
        return data;
    }

    /** The temporary chat with a stranger, in the one-to-one chat screen. */
    public static Intent createTempChatIntent(Context context, String uid, String nickName) {
        Intent intent = createChatIntent(context, uid);
        intent.putExtra("nameTitle", nickName);
        return intent;
    }

    /** The friend's settings (remark, blacklist, delete), from the chat screen. */
    public static Intent createChatInfoIntent(Context context, String friendUid, String friendName) {
        Intent intent = new Intent(context, FriendSettingAc.class);
        intent.putExtra("memberId", Integer.parseInt(friendUid));
        intent.putExtra("isFriend", 1);
        return intent;
    }

    // ------------------------------------------------------------------ group chat
    public static Intent createGroupChatIntent(Context context, String gid, String gname) {
        Intent intent = new Intent(context, GroupChattingNewActivity.class);
        intent.putExtra("__gid__", gid);
        intent.putExtra("__gname__", gname);
        return intent;
    }

    /** [gid (String), gname (String)] */
    public static ArrayList parseBBSChatIntent(Intent intent) {
        ArrayList<String> data = new ArrayList<>();
        data.add(intent.getStringExtra("__gid__"));
        data.add(intent.getStringExtra("__gname__"));
        return data;
    }

    // ------------------------------------------------------------------ others
    /**
     * Choosing users (e.g. the contact card to send).
     *
     * @param usedFor  what the choice is for
     * @param chatType {@link com.renvovan.rainbowchat.Const}'s chat type
     * @param toId     the chat's friend uid or group id
     */
    public static Intent createUserChooseActivityIntent(Context context, int usedFor, String chatType, String toId) {
        Intent intent = new Intent(context, UserChooseActivity.class);
        intent.putExtra("usedFor", usedFor);
        intent.putExtra("chatType", chatType);
        intent.putExtra("toId", toId);
        return intent;
    }

    /** [usedFor (Integer), chatType (String), toId (String)] */
    public static ArrayList<Object> parseUserChooseActivityIntent(Intent intent) {
        ArrayList<Object> data = new ArrayList<>();
        data.add(intent.getIntExtra("usedFor", -1));
        data.add(intent.getStringExtra("chatType"));
        data.add(intent.getStringExtra("toId"));
        return data;
    }

    /** Choosing a place to send; the result carries the LocationMeta as "selected_location". */
    public static Intent createGetLocationActivityIntent(Context context) {
        Intent intent = new Intent(context, GetLocationActivity.class);
        intent.putExtra("type", 1);
        return intent;
    }

    /** Shows a location message's place in a maps app (a geo: address with the place's title). */
    public static Intent createViewLocationActivityIntent(Context context, LocationMeta meta) {
        String q = meta.getLatitude() + "," + meta.getLongitude();
        String title = meta.getLocationTitle() == null ? "" : "(" + meta.getLocationTitle() + ")";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + q + "?q=" + q + Uri.encode(title)));
    }

    /** The friend requests ("verification reminders"). */
    public static Intent createVerificationRemindersActivityIntent(Context context) {
        return new Intent(context, NewFriendAc.class);
    }

    /** A web page (help, agreements), shown by the system's browser. */
    public static Intent createCommonWebActivity2Intent(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }

    // ------------------------------------------------------------------ calls and media
    /** The video call screen ringing for the friend's incoming call. */
    public static Intent createVideoCallComeIntent(Context context, String friendUid) {
        return VideoActivityNew.createIntent(context, friendUid, false);
    }

    /** The video call screen calling the friend. */
    public static Intent createVideoCallOutIntent(Context context, String friendUid) {
        return VideoActivityNew.createIntent(context, friendUid, true);
    }

    /** Records a short video; the result (path, duration, reachedMaxRecordTime) comes back as request 1006. */
    public static Intent createShortVideoRecordActivityIntent(Context context) {
        return new Intent(context, ShortVideoRecordActivity.class);
    }

    /** Opens a big file message's file (in fileDir) with an app that shows it. */
    public static Intent createBigFileViewerIntent(Context context, String fileName, String fileDir, String fileMd5
            , long fileLength, boolean isReceivedMessage) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "net.elrirex.app.fileprovider", new File(fileDir, fileName)), "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
