/*
 * Wraps LocalBroadcastManager for three in-app events, each with its own action string and extras:
 * a friend's remark change, the saved preview image of a location message, and delivery of a
 * revoke command. A sender calls the _SEND method, which builds the intent and broadcasts it
 * inside the app process; a receiver listens with _REGISTER for one action and stops with
 * _UNREGISTER. The extra keys exist only as literals in the SEND methods, so receivers must read
 * them with those same keys.
 */
package com.renvovan.rainbowchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts between the chat core's parts: a friend's remark changed, a location
 * message's map preview is saved, a revoke command was delivered. Each has a SEND, a REGISTER
 * and an UNREGISTER method.
 */
public class BroadcastToolKits {
    /**
     * A receiver registered for one of these actions gets only that event's intents.
     */
    private static final String ACTION_FRIEND_REMARK_CHANGED = "com.renvovan.rainbowchat.friend_remark_changed";
    private static final String ACTION_LOCATION_PREVIEW_UPLOADED = "com.renvovan.rainbowchat.location_msg_preview_img_uploaded";
    private static final String ACTION_REVOKE_CMD_RECIEVED = "com.renvovan.rainbowchat.revoke_cmd_recieved";

    // ---------------------------------------------------------------- friend remark changed
    public static void friendRemarkChanged_SEND(Context context, String friendUid, String friendNicknameWithRemark) {
        Intent intent = new Intent(ACTION_FRIEND_REMARK_CHANGED);
        intent.putExtra("friend_uid", friendUid);
        intent.putExtra("friend_nickname_with_remark", friendNicknameWithRemark);
        send(context, intent);
    }

    public static void friendRemarkChanged_REGISTER(Context context, BroadcastReceiver receiver) {
        register(context, receiver, ACTION_FRIEND_REMARK_CHANGED);
    }

    /**
     * LocalBroadcastManager removes a receiver from every filter it was registered with, so all
     * three UNREGISTER methods act alike and also drop any other action the same receiver listens
     * for.
     */
    public static void friendRemarkChanged_UNREGISTER(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    // ---------------------------------------------------------------- location preview saved
    public static void locationMsgPreviewImgUploaded_SEND(Context context, String fileName) {
        Intent intent = new Intent(ACTION_LOCATION_PREVIEW_UPLOADED);
        intent.putExtra("fname", fileName);
        send(context, intent);
    }

    public static void locationMsgPreviewImgUploaded_REGISTER(Context context, BroadcastReceiver receiver) {
        register(context, receiver, ACTION_LOCATION_PREVIEW_UPLOADED);
    }

    public static void locationMsgPreviewImgUploaded_UNREGISTER(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    // ---------------------------------------------------------------- revoke command delivered
    public static void revokeCMDRecieved_SEND(Context context, String fpForRevokeCmd, String fpForMessage) {
        Intent intent = new Intent(ACTION_REVOKE_CMD_RECIEVED);
        // Both fp values travel as string extras; a receiver reads them by these keys.
        intent.putExtra("fp_for_revoke_cmd", fpForRevokeCmd);
        intent.putExtra("fp_for_message", fpForMessage);
        send(context, intent);
    }

    public static void revokeCMDRecieved_REGISTER(Context context, BroadcastReceiver receiver) {
        register(context, receiver, ACTION_REVOKE_CMD_RECIEVED);
    }

    public static void revokeCMDRecieved_UNREGISTER(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A null receiver is ignored here and in unregister, so callers need not check before
     * registering or unregistering.
     */
    private static void register(Context context, BroadcastReceiver receiver, String action) {
        if (receiver != null)
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    private static void unregister(Context context, BroadcastReceiver receiver) {
        if (receiver != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
