package com.common.lib.manager

import android.content.Context

/**
 * Process-wide holder of the application context, set once at start (MyApplicationUtils) and read
 * by DataManager, PrefUtil callers and UiUtils.
 */
class ConfigurationManager private constructor() {

    var context: Context? = null

    companion object {
        @get:JvmName("instance")
        val instance: ConfigurationManager by lazy { ConfigurationManager() }

        fun getInstance(): ConfigurationManager = instance
    }
}
