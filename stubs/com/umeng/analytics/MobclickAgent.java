/* Stand-in for the Umeng analytics SDK (the served com.umeng.umsdk:common 9.8.9 fails bytecode verification under Robolectric: UMConfigure has no stack map frames). Nothing is collected or sent. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }
}
