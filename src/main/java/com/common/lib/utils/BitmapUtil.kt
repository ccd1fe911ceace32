package com.common.lib.utils

/**
 * Image shape checks.
 */
object BitmapUtil {

    /**
     * True for an image more than three times as tall as wide (shown as a long image).
     */
    fun isLongImage(height: Int, width: Int): Boolean {
        return width > 0 && height > width * 3
    }
}
