/*
 * Holds one public static string constant, RYIMKEY, as an app key.
 */
package com.sk.baselib.utils;

public class ConfigThreadKey {
    public static final String RYIMKEY = "YOUR_RONGCLOUD_APP_KEY";
}
