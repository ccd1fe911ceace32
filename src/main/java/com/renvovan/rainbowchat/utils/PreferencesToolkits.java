/*
 * Stores per-user and app-wide settings in one private SharedPreferences file, and every write is
 * saved synchronously with commit. Most settings go through is/get/set/remove, which put the local
 * user's uid from the IM client in front of each sub-key, so the same sub-key keeps a separate
 * value for each logged-in account. A few helpers build their keys from the DataManager member id
 * instead and write them without the uid prefix. The login record and "memberId" use fixed keys
 * shared by all accounts, and the blocked list is a JSON string of integer ids that is parsed
 * again on every isBlock call.
 */
package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.manager.DataManager;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginInfoToSave;

import java.util.ArrayList;

public class PreferencesToolkits {
    private final static String TAG = PreferencesToolkits.class.getSimpleName();

    /** * 上一次登录的用户名（注意：不一定是登录成功的用户名，也可能是试图或准备登录的用户名） */
    public static final String SHARED_PREFERENCES_KEY_LOGIN$NAME = "__app_l_n__";

    /** * default app's xml file (package: 中 Preference files), note: this is a file name, 而不是key值，获取默认SharePerference的时候用到 */
    public static final String SHARED_PREFERENCES_SHAREDPREFERENCES = "__sharedpreferences__";

    /** * last time, receive new friend  request data's timestamp(, 上一次收到新的好友请求数据时的时间戳 */
    public static final String SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP = "__l_f_r_t__";
    /** * user message tone settings , app 用户所有聊天消息声音提示是否开启 */
    public static final String SHARED_PREFERENCES_KEY_APP_MSG_TONE = "__app_m_t__";

    public static final String group_notice="group_notice_";

    /**
     * Used as a sub-key through is(), so the vibrate setting gets the uid prefix and is on by
     * default when never set.
     */
    public static final String userVibrator="user_Vibrator";
    /**
     * Joined with the member id and read or written directly, not through is/set, so the final key
     * has no uid prefix (member 42 gives "user_load42").
     */
    public static final String loadData="user_load";
    /** * user single friends(friends)'s message tone settings , 例子中key模板：__g_m_t__123456 */
    public static final String SHARED_PREFERENCES_KEY_CHAT$MSG_TONE = "__g_m_t__";

    /**
     * Written through set(), so each local user keeps their own blocked list under uid + this
     * sub-key.
     */
    public static final String BLOCKEDLIST = "__g_m_t__black";




    /** * user single friends(friends)'s chat top settings , 例子中key模板：__g_m_t__top123456 */
    public static final String SHARED_PREFERENCES_KEY_CHAT$MSG_TOP = "__g_m_t__top";


    /** * 群组中是否显示昵称的开关 */
    public static final String SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK="__g_i_s_n__";
    public static final String SHARE_LOCATION="SHARE_LOCATION";




    /** * Get the default APP information  SharedPreferences object */
    public static SharedPreferences getAppDefaultSharedPreferences(Context context, boolean cancache){
        // The cancache flag does not change the result: every call returns the same named file
        // opened in MODE_PRIVATE.
        return context.getSharedPreferences(SHARED_PREFERENCES_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }


    /**
     * user message tone is open or not 当前用户是否开启了声音提示
     *
     * @param context
     * @return true means yes
     */
    public static boolean isAPPMsgToneOpen(Context context) {
        // 如果用户没用设置过，默认声音提示应该是开启
        return is(context, SHARED_PREFERENCES_KEY_APP_MSG_TONE, true);
    }
    /**
     * user vibrator;
     *
     * @param context
     * @return true means yes
     */
    public static boolean isAPPVibratorToneOpen(Context context) {
        // 如果用户没用设置过，默认振动提示应该是开启
        return is(context, userVibrator, true);
    }


    /**
     * The sub-key "prf_" + memberId still goes through get(), so uid "u1" and member 42 read the
     * key "u1prf_42". Returns "" when DataManager has no user info or nothing was stored.
     */
    public static String getMaxPrF(Context mContext) {
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
            return get(mContext, "prf_"+  DataManager.Companion.getInstance().getMyInfo().getMemberId(), "");
        }
        return "";
    }


    /**
     * Does nothing when DataManager has no user info. Otherwise it writes through setOnTime, so
     * the key is memberId + "onTime" (for example "42onTime") with no uid prefix.
     */
    public static void setMaxOnlineTime(Context mContext, long max) {
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
            setOnTime(mContext, DataManager.Companion.getInstance().getMyInfo().getMemberId()+ "onTime", max);
        }
    }

    /**
     * Unlike set(long), this writes the raw key as given, with no uid prefix.
     */
    public static void setOnTime(Context context, String key, long value) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Reads the raw key, so a caller reading the value from setMaxOnlineTime must build memberId +
     * "onTime" itself.
     */
    public static long getOnTime(Context mContext, String key, long defValue) {
        SharedPreferences sp = getAppDefaultSharedPreferences(mContext, false);

        return sp.getLong(key, defValue);
    }

    /**
     * Returns false both when DataManager has no user info and when the flag was never stored.
     */
    public static boolean getLoadData(Context mContext) {
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
            String key = loadData + DataManager.Companion.getInstance().getMyInfo().getMemberId();
            return getAppDefaultSharedPreferences(mContext, false).getBoolean(key, false);
        }
        return false;
    }

    /**
     * Does nothing when DataManager has no user info, so a flag set before that info exists is
     * lost.
     */
    public static void setLoadData(Context mContext, boolean loaded) {
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
            String key = loadData + DataManager.Companion.getInstance().getMyInfo().getMemberId();
            SharedPreferences.Editor editor = getAppDefaultSharedPreferences(mContext, true).edit();
            editor.putBoolean(key, loaded);
            editor.commit();
        }
    }


    /**
     * Writes the same uid + "prf_" + memberId key that getMaxPrF reads.
     */
    public static void setMaxPrf(Context mContext, String max) {
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
            set(mContext, "prf_"+  DataManager.Companion.getInstance().getMyInfo().getMemberId(), max);
        }
    }


    /**
     * Returns "" when the current uid has no stored list.
     */
    public static String getBlockedList(Context mContext) {

        return get(mContext, BLOCKEDLIST, "");
    }

    public static void setBlockedlist(Context mContext, String list) {

        set(mContext, BLOCKEDLIST, list);
    }

    /**
     * The list must be a JSON integer array. With "[7,9]", isBlock(ctx, 9) matches the second
     * element and returns true. An empty or missing list returns false without parsing.
     */
    public static boolean isBlock(Context mContext,int userId) {
        String json=getBlockedList(mContext);
        if(!TextUtils.isEmpty(json)){
            ArrayList<Integer> user= GsonUtils.fromJson(json,new TypeToken<ArrayList<Integer>>(){}.getType());
            for(Integer i:user){
                // Each Integer element is unboxed and compared by value.
                if(i==userId){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * set current user's 是否开启声音提示
     *
     * @param context
     * @param boo     true means open message tone
     */
    public static void setAPPMsgToneOpen(Context context, boolean boo) {
        set(context, SHARED_PREFERENCES_KEY_APP_MSG_TONE, boo);
    }

    /**
     * user's single chat，message tone is open or not
     *
     * @param context
     * @param chatingWithUserUid uid of the chat target
     * @return true means yes
     */
    public static boolean isChatMsgToneOpen(Context context, String chatingWithUserUid) {
        // if there is no config, is open default
        return is(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TONE + chatingWithUserUid, true);
    }

    /**
     * user's single chat，chat is set on top or not
     *
     * @param context
     * @return true means yes
     */
    public static boolean isChatMsgTopOpen(Context context, String chatingWithUserUid) {
        // if there is no config, is closed default
        return is(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TOP + chatingWithUserUid, false);
    }

    /**
     * set user's single chat on top or not
     *
     * @param context
     */
    public static void setChatMsgTopOpen(Context context, boolean boo, String chatingWithUserUid) {
        set(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TOP + chatingWithUserUid, boo);

    }

    /**
     * 设置当前和指定朋友聊天时，其消息声音提示开启与否
     * @param context
     * @param boo 是否开启这个chat任务的消息声音提示，true表示开启，false表示关闭
     * @param friendUID 目标朋友的uid
     */
    public static void setChatMsgToneOpen(Context context, boolean boo, String friendUID){
        set(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TONE + friendUID, boo);
    }

    /**
     * 判断指定群中的昵称显示开关是否开启
     * @param context
     * @return true表示是开启的，否则是关闭的
     */
    public static boolean isGroupShowNick(Context context, String groupId) {
        // 如果用户没用设置过，默认应该是开启的
        return is(context,SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK + groupId, true);
    }

    /**
     * 设置指定群中的昵称显示开关
     * @param context
     * @param boo 是否显示昵称，true表示开启，false表示关闭
     * @param groupId
     */
    public static void setGroupShowNick(Context context, boolean boo, String groupId){
        set(context, SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK + groupId, boo);
        Log.d(TAG, "............. 正在设置 "+SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK+groupId+"的值："+boo);
    }

    /**
     * 获得上一次读取到的朋友请求的最新提醒时间
     * @param context
     * @return
     */
    public static long getHasReadLatestFriendReqTimestamp(Context context){
        // Returns 0 when no timestamp has been stored for the current uid.
        return get(context, SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP, 0);
    }

    /**
     * 设置本地已读的最新朋友请求的的提醒时间
     * @param context
     * @param timestamp
     */
    public static void setHasReadLatestFriendReqTimestamp(Context context, long timestamp){
        set(context, SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP, timestamp);
        Log.d(TAG, "............. 正在设置 "+SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP+"的值："+timestamp);
    }


    /**
     * The final key is uid + subKey. With uid "100" and "__app_m_t__", the key read is
     * "100__app_m_t__".
     */
    public static boolean is(Context context, String subKey, boolean defaultValue) {
        return getAppDefaultSharedPreferences(context, false).getBoolean(getLocalUserUid() +subKey , defaultValue);
    }

    public static String get(Context context, String subKey, String defaultValue) {
        return getAppDefaultSharedPreferences(context, false).getString(getLocalUserUid() +subKey , defaultValue);
    }

    public static long get(Context context, String subKey, long defaultValue) {
        return getAppDefaultSharedPreferences(context, false).getLong(getLocalUserUid() +subKey , defaultValue);
    }

    /**
     * commit writes to disk on the calling thread and returns a success flag, which is ignored
     * here.
     */
    public static void set(Context context, String subKey, boolean value) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        editor.putBoolean(getLocalUserUid() +subKey , value);
        editor.commit();
    }

    public static void set(Context context, String subKey, String value) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        editor.putString(getLocalUserUid() +subKey , value);
        editor.commit();
    }

    public static void set(Context context, String subKey, long value) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        editor.putLong(getLocalUserUid() +subKey , value);
        editor.commit();
    }

    /**
     * Removes only the uid-prefixed key, so the same sub-key stored for other users stays.
     */
    public static void remove(Context context, String subKey) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        editor.remove(getLocalUserUid() +subKey);
        editor.commit();
    }

    /**
     * 取本地用户uid
     *
     * @return
     */
    private static String getLocalUserUid() {
        // When no local user is known, the prefix is "". Values written then sit under the bare
        // sub-key and are not found once a user is logged in.
        RosterElementEntity loadUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        if (loadUserInfo != null)
            return loadUserInfo.getUser_uid();

        return "";
    }
    /**
     * 读取、获取默认的登录用户信息
     *
     * @param context
     * @return 保存过的登录信息，没有则返回null
     * @see #saveDefaultLoginName(Context, LoginInfoToSave)
     * @see LoginInfoToSave
     */
    public static LoginInfoToSave getDefaultLoginName(Context context) {
        // Fixed key with no uid prefix, so one login record is shared by all accounts. Returns
        // null when nothing has been saved.
        String saved = getAppDefaultSharedPreferences(context, true).getString(SHARED_PREFERENCES_KEY_LOGIN$NAME, null);
        return saved != null ? LoginInfoToSave.fromJSON(saved) : null;
    }

    /**
     * 更新设置是否自动登录
     *
     * @param context
     * @param enabled
     */
    public static void setAutoLogin(Context context, boolean enabled) {
        // If no record exists, saveInfo stays null and is saved as null, which removes the key.
        // Any exception, such as from JSON conversion, is logged and does not reach the caller.
        try {
            LoginInfoToSave saveInfo = getDefaultLoginName(context);
            if (saveInfo != null)
                saveInfo.setAutoLogin(enabled);
            // 更新
            saveDefaultLoginName(context, saveInfo);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * 保存默认的/上一次登录的用户名（注意：不一定是登录成功的用户名，也可能是试图或准备登录的用户名）
     *
     * @param context
     * @param info
     * @see #getDefaultLoginName(Context)
     * @see LoginInfoToSave
     */
    public static void saveDefaultLoginName(Context context, LoginInfoToSave info) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        // Passing null to putString works like remove on SharedPreferences, so a null info clears
        // the saved record.
        editor.putString(SHARED_PREFERENCES_KEY_LOGIN$NAME, info == null ? null : LoginInfoToSave.toJSON(info));
        editor.commit();
    }

    /**
     * 保存登录用户的memberId
     *
     * @param context
     * @param memberId
     */
    public static void saveLoginMemberId(Context context, String memberId) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        // Stored under the plain key "memberId", with no uid prefix.
        editor.putString("memberId", memberId);
        editor.commit();
    }

    /**
     *  清空默认的/上一次登录的用户信息
     * @param context
     * @see #getDefaultLoginName(Context)
     * @see LoginInfoToSave
     */
    public static void removeDefaultLoginName(Context context) {
        SharedPreferences.Editor editor = getAppDefaultSharedPreferences(context, true).edit();
        // Clears only the login record. Uid-prefixed settings stay.
        editor.remove(SHARED_PREFERENCES_KEY_LOGIN$NAME);
        editor.commit();
    }




}
