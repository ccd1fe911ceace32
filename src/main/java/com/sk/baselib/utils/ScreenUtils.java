package com.sk.baselib.utils;

import android.content.Context;

/**
 * Screen size in pixels, as the chat list and dialogs size their content.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
