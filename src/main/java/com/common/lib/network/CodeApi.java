package com.common.lib.network;

/**
 * Shared constants: the server's success code, the EventBus messages the screens post to each
 * other, the upload kinds (the index into ConfigBean.ossUris and the type of getImgParam), group
 * states, head-image kinds, profile-change kinds and a few fixed names.
 */
public class CodeApi {

    /** BasicResponse.code of a successful call. */
    public static final int SUCCESS = 1;

    // EventBus messages (posted and compared as strings)
    public static final String UN_LOGIN = "un_login";
    public static final String ALARMSLOAD = "alarms_load";
    public static final String ALARMSLOADHISTORY = "alarms_load_history";
    public static final String CLOSE_GROUP = "close_group";
    public static final String UPDATE_GROUP = "update_group";
    public static final String ONLINE_GROUP = "online_group";
    public static final String DELETEFRIEND = "delete_friend";
    public static final String clear_edit = "clear_edit";
    public static final String dobleClcick = "double_click";
    // app update kinds: optional, forced, new
    public static final String UPDATE_APP = "update_app";
    public static final String Q_UPDATE_APP = "q_update_app";
    public static final String UPDATE_APP_NEW = "update_app_new";

    // upload kinds: ConfigBean.getHttpUrl(type) and getImgParam(type, ...)
    public static final int UPLOADHEADTYPE = 1;
    public static final int UPLOADGCTYPE = 2;
    public static final int UPLOADCHATTYPE = 3;
    public static final int UPLOADEMOJITYPE = 4;
    public static final int UPLOADFRIENDBG = 5;

    // group states (CreateGroupBean.stats)
    public static final int groupZC = 0;
    public static final int groupFJ = 1;
    public static final int groupJS = 2;

    // head-image kinds (placeholder choice in ImageCacheLoader)
    public static final int chatHead = 1;
    public static final int groupHead = 2;
    public static final int nearbyHead = 3;

    // UpdateHeadImgEvent kinds
    public static final int updateImg = 1;
    public static final int updateName = 2;
    public static final int updateId = 3;

    /** Member id of the customer-service account. */
    public static final int memberIdKF = 10000;

    /** Prefs key of the last time the banner ad was shown. */
    public static final String bannerTime = "bannerTime";

    /** Package handed to the push service. */
    public static final String pageName = "net.elrirex.app";

    /** Receiver that restarts the app after a privacy-setting change. */
    public static final String myBroadcastReceiverClass = "com.renvovan.rainbowchat.MyBroadcastReceiver";

    // ad SDK app and space ids (the ad SDK is a stand-in that shows no ads)
    public static final String APPID = "app_id";
    public static final String SPACE_ID_SPLASH = "space_splash";
    public static final String SPACE_ID_NATIVE = "space_native";
    public static final String SPACE_ID_NATIVEMIN = "space_native_min";
    public static final String SPACE_ID_Interstitial = "space_interstitial";
}
