/*
 * Each call reads the metrics afresh from the context passed in, so the results follow that
 * context's configuration. getScreenHeightDp chains getScreenHeight into px2dip.
 */
package com.sk.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion from the context's display metrics.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Adds 0.5 before truncating so the result rounds: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
     * Negative inputs truncate towards zero instead.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The height in dp, rounded the same way as px2dip.
     */
    public static int getScreenHeightDp(Context context) {
        return px2dip(context, getScreenHeight(context));
    }
}
