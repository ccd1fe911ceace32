package com.sk.baselib.utils;

import android.view.View;

/**
 * Click guard: a view counts a click as normal only when its previous one is older than
 * MIN_CLICK_DELAY_TIME.
 */
public class UiUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final int KEY_LAST_CLICK = 0x7f7f0001;

    public static boolean isNormalClick(View view) {
        long now = System.currentTimeMillis();
        Object last = view.getTag(KEY_LAST_CLICK);
        view.setTag(KEY_LAST_CLICK, now);
        return !(last instanceof Long) || now - (Long) last >= MIN_CLICK_DELAY_TIME;
    }
}
