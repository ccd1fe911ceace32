/*
 * Saves, reads and removes the user's id and nickname as string entries in one private
 * SharedPreferences file. Every method opens that same file through getSharedPreferences, so
 * values saved with one Context can be read with any other Context of the app. Writes use apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.common.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferencesUtil {
    private static final String PREF_NAME = "user_preferences";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_nickname";
    private static final int MODE = Context.MODE_PRIVATE;

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Passing null removes the key, the same as clearUserId.
        editor.putString(KEY_USER_ID, userId);
        editor.apply();
    }

    public static void saveUserName(Context context, String userId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // The value in the parameter named userId is stored under the nickname key.
        editor.putString(KEY_USER_NAME, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns null when no id was saved or it was cleared, which hasUserId depends on.
        return getSharedPreferences(context).getString(KEY_USER_ID, null);
    }

    public static String getUserName(Context context) {
        return getSharedPreferences(context).getString(KEY_USER_NAME, null);
    }

    public static boolean hasUserId(Context context) {
        return getUserId(context) != null;
    }

    public static void clearUserId(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(KEY_USER_ID);
        editor.apply();
    }

    public static void clearUserName(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(KEY_USER_NAME);
        editor.apply();
    }
}
