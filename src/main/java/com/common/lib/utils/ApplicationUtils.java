package com.common.lib.utils;

import android.content.Context;

import com.common.lib.manager.ConfigurationManager;

/**
 * The application's context, as set at start in ConfigurationManager.
 */
public class ApplicationUtils {

    public static Context getInstance() {
        return ConfigurationManager.Companion.getInstance().getContext();
    }
}
