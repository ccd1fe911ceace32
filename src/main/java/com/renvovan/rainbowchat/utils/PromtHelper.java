/*
 * Plays message sounds, but only when the app-wide message tone setting in PreferencesToolkits is
 * on, which is the default. Only messagePromt and rapidDidongdidongdiPromt do anything. The other
 * prompts have empty bodies, and both calling prompts return null.
 */
package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.AppUtils;
import com.selsatec.android.MediaPlayerHelper;
import com.im.lib.im.R;

/**
 * 封装app中的声音提示工具类。
 *
 */
public class PromtHelper {

    /**
     * 提示来消息了
     * @param context
     */
    public static void messagePromt(Context context){
        // 判断是否要消息声音提示，如果是才处理
        if(PreferencesToolkits.isAPPMsgToneOpen(context)) {
            //判断是否在前台
            if(!AppUtils.isAppForeground()){
                // This runs only when the app is in the background. It calls a second AppUtils
                // foreground check with the package name and drops the result, so this path plays
                // no sound.
                com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName());
            }
        }
    }

    public static void rapidDidongdidongdiPromt(Context context){
        // 判断是否要消息声音提示，如果是才处理
        if(PreferencesToolkits.isAPPMsgToneOpen(context)) {
            // Plays the raw audio resource through the MediaPlayerHelper instance taken for this
            // context.
            MediaPlayerHelper.getInstance(context).play(R.raw.audio_rapid_didongdidongdi);
        }
    }

    /**
     * 当得到新朋友请求、并完成了添加时的声音提示（当前无操作）
     */
    public static void newFriendAddSucessPromt(Context context){
    }

    /**
     * 提示跳积分了（当前无操作）
     */
    public static void toJifenPromt(Context context){
    }

    public static void tixintPromt(Context context){
    }

    /** =============开始================================== 与voice语音消息有关的声音提示 =================================***/

    /**
     * 提示开始录制语音（当前无操作）
     *
     * @param context
     * @see #voiceStopedPromt(Context)
     */
    public static void voiceRecordingPromt(Context context){
    }

    /**
     * 提示结束录制语音（当前无操作）
     *
     * @param context
     * @see #voiceRecordingPromt(Context)
     */
    public static void voiceStopedPromt(Context context){
    }

    /**
     * 提示语音发送（当前无操作）
     *
     * @param context
     */
    public static void voiceSendPromt(Context context){
    }

    /** =============结束================================== 与voice语音消息有关的声音提示 =================================***/

    public static MediaPlayer callingPromt(Context context, String from) {
        // Always returns null, so callers get no MediaPlayer to stop or release.
        return null;
    }


    public static MediaPlayer calling2Promt(Context context, String from) {
        // Also always null, like callingPromt.
        return null;
    }

    public static void playendPromt(Context context) {
    }

}
