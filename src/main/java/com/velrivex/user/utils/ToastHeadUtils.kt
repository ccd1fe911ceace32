/*
 * Shows short toasts, given either literal text or a string resource id, through the picture
 * library's toast helper, always passing the application context.
 */
package com.velrivex.user.utils

import android.content.Context

import androidx.annotation.StringRes

import com.luck.picture.lib.utils.ToastUtils

object ToastHeadUtils {

    fun showShort(context: Context, toast: String) {
        ToastUtils.showToast(context.applicationContext, toast)
    }

    fun showShort(context: Context, @StringRes idRes : Int) {
        ToastUtils.showToast(context.applicationContext, context.getString(idRes))
    }

}
