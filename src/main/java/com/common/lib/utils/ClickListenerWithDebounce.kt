/*
 * Wraps a View click listener so that clicks arriving too soon after the last accepted click are
 * dropped.
 */
package com.common.lib.utils

import android.view.View

/**
 * 防抖的click
 */
object ClickListenerWithDebounce {
    /**
     * 设置点击事件监听器，防止高频点击
     * @param debounceTimeMillis 防抖时间，默认为500毫秒
     * @param listener 点击事件回调
     */
    fun View.setOnClickListenerWithDebounce(
        debounceTimeMillis: Long = 500,
        listener: () -> Unit
    ) {
        var lastClickTime = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Only accepted clicks reset the timer, so with 500 ms, clicks at t, t+300 and t+600
            // fire at t and t+600.
            if (currentTime - lastClickTime >= debounceTimeMillis) {
                listener()
                lastClickTime = currentTime
            }
        }
    }
}
