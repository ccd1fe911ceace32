/*
 * Holds compile-time string constants shared across modules: an app name, a page route path, file
 * extensions, and the keys under which values are put into and read from page-to-page extras,
 * including the recording configuration keys.
 */
package com.common.lib.constant

/**
 *常量类
 */
object Constants {
    const val APP_NAME = "圆头"
    /**
     * Same string as RouterPath.App.MAIN_ACTIVITY, but the two are separate constants, so editing
     * one does not change the other.
     */
    const val APP_Main_ACTIVITY = "/app/MainActivity"
    /**
     * Each extension includes its leading dot, so it can be appended straight to a base file name.
     */
    const val MP4_EXTENSION = ".mp4"
    const val PNG_EXTENSION = ".png"
    const val JPG_EXTENSION = ".jpg"

    /**
     * 页面跳转传值
     */
    //传值所有主键
    const val BUNDLE_EXTRA = "extra"
    const val BUNDLE_EXTRA_2 = "extra_2"
    const val BUNDLE_EXTRA_3 = "extra_3"
    const val BUNDLE_EXTRA_4 = "extra_4"

    //传值所有主键记录拍照配置
    const val RECORD_CONFIG_RESOLUTION: String = "record_config_resolution"
    const val RECORD_CONFIG_FPS: String = "record_config_fps"
    const val RECORD_CONFIG_GOP: String = "record_config_gop"
    const val RECORD_CONFIG_BITE_RATE: String = "record_config_bite_rate"
    const val RECORD_CONFIG_RECOMMEND_QUALITY: String = "record_config_recommend_quality"
    const val RECORD_CONFIG_MIN_DURATION: String = "record_config_min_duration"
    const val RECORD_CONFIG_MAX_DURATION: String = "record_config_max_duration"
    const val RECORD_CONFIG_HOME_ORIENTATION: String = "record_config_home_orientation"
    const val RECORD_CONFIG_TOUCH_FOCUS: String = "record_config_touch_focus"
    const val RECORD_CONFIG_ASPECT_RATIO: String = "record_config_aspect_ratio"
    const val RECORD_CONFIG_NEED_EDITER: String = "record_config_go_editer"
}
