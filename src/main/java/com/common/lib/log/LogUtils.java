/*
 * Forwards to android.util.Log at the matching level only while the static enable flag is true;
 * the flag starts true and applies to every caller in the process.
 */
package com.common.lib.log;

import android.util.Log;

/**
 * Logcat output that the application can switch off as a whole (setEnable).
 */
public class LogUtils {

    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        LogUtils.enable = enable;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (enable) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enable) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enable) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        // Passes only the throwable, so Log prints its stack trace with no message.
        if (enable) Log.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        if (enable) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enable) Log.e(tag, String.valueOf(msg), tr);
    }
}
