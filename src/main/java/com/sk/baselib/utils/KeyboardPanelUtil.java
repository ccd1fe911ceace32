package com.sk.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Height of the soft keyboard now shown over an activity, in pixels (0 when hidden).
 */
public class KeyboardPanelUtil {

    public static int getSupportSoftInputHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int softInputHeight = metrics.heightPixels - rect.bottom;
        return Math.max(softInputHeight, 0);
    }
}
