/*
 * Groups banner loading behind one call that takes the target LinearLayout.
 */
package com.velrivex.user.utils

import android.widget.LinearLayout

object AdVUtils {

    fun loadBanner(llbanner: LinearLayout) {
    }

}
