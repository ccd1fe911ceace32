/* Stand-in for the Umeng analytics SDK (the served com.umeng.umsdk:common 9.8.9 fails bytecode verification under Robolectric: UMConfigure has no stack map frames). Nothing is collected or sent. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
