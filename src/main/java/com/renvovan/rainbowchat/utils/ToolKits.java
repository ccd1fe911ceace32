package com.renvovan.rainbowchat.utils;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.common.lib.manager.DataManager;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the chat core: time stamps, the cache folder, the system language and the
 * way back to the login screen.
 */
public class ToolKits {

    /** The current time in milliseconds, as messages carry it. */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /** The current local date and time as SQLite reads it ("yyyy-MM-dd HH:mm:ss"). */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The app's cache folder (external if there is one), under which received files are kept. */
    public static File getDefaultCacheDir() {
        Context app = Utils.getApp();
        File dir = app.getExternalCacheDir();
        if (dir == null)
            dir = app.getCacheDir();
        if (dir != null && !dir.exists())
            dir.mkdirs();
        return dir;
    }

    /** Whether the system language is simplified Chinese. */
    public static boolean isChinese_SimplifiedChinese() {
        Locale l = Locale.getDefault();
        return "zh".equals(l.getLanguage()) && !"TW".equals(l.getCountry()) && !"HK".equals(l.getCountry())
                && !"Hant".equals(l.getScript());
    }

    /**
     * The logged-in user's data is gone (the app was restarted by the system): say so and go
     * back to the login screen.
     */
    public static void fetalErrorAlert(final Context context) {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null || top.isFinishing()) {
            exitAndGotoLogin(context);
            return;
        }
        new AlertDialog.Builder(top)
                .setTitle(R.string.general_prompt)
                .setMessage(R.string.general_fetal_error)
                .setCancelable(false)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> exitAndGotoLogin(context))
                .show();
    }

    /**
     * Logs out: clears the account data and notices, drops the IM user, restarts the IM client,
     * closes every screen and opens the login screen.
     */
    public static void exitAndGotoLogin(Context context) {
        DataManager.Companion.getInstance().logout();
        NotificationPromptHelper.cancalAllNotification(context);
        MyApplication.getInstance(context).getIMClientManager().setLocalUserInfo(null);
        MyApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();
        MyApplication.getInstance(context).getIMClientManager().initMobileIMSDK();
        ActivityUtils.finishAllActivities();
        ARouter.getInstance().build("/circlehead/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
