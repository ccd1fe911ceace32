/*
 * Sends messages to the Android error log only while DEBUG_MODE is true.
 */
package com.common.lib.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "zack11_";
    //是否打印log
    public static final boolean DEBUG_MODE = false;
    public static void LogE(Object message) {
        if (DEBUG_MODE) {
            // Appending an empty string turns a null message into the text null.
            Log.e(TAG, message + "");
        }
    }
}
