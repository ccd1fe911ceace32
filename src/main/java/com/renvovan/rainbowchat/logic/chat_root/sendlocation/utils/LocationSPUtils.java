package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.content.Context;

/**
 * Location data kept in the preferences (e.g. the last place chosen, as JSON).
 */
public class LocationSPUtils {
    private static final String SP_NAME = "rainbowchat_location";

    /** The string saved under the key, or null. */
    public static String getString(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /** Saves the string under the key. */
    public static void putString(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
