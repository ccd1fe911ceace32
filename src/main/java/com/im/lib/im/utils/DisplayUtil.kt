package com.im.lib.im.utils

import android.content.Context

/**
 * dp/px conversion from the context's display density.
 */
object DisplayUtil {

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
