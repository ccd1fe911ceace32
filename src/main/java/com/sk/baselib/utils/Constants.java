package com.sk.baselib.utils;

public class Constants {

    /**
     * ui tsup recognition grt timeout 100s
     */
    public static final String TIMEOUT_DEFAULT = "100000";

    /**
     * get challenge base url
     */
    public static final String ADDRESS_DEFAULT_BASE = "https://www.geetest.com/demo/gt/";

    /**
     * Not final, so these can be reassigned at runtime and are not inlined.
     */
    public static  String APPID = "YOUR_APP_ID";

    public static  String SPACE_ID_SPLASH = "YOUR_SPLASH_SPACE_ID";
}
