/*
 * Holds the constant app key string for the IM service.
 */
package com.im.lib.im;

public class ConfigThreadKey {
    // 融云专用key
    public static final String RYIMKEY = "YOUR_RONGCLOUD_APP_KEY";
}
