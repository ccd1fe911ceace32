package com.renvovan.rainbowchat.logic.qrcode.utils;

import android.content.Context;

/**
 * The system status bar's measures.
 */
public class StatusBarUtils {
    /** The status bar's height in pixels (0 if the system doesn't say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
