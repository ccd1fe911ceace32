/*
 * Small view helpers for user screens: an EditText gets a hard length cap with a live character
 * count, TextViews get compound drawables from Drawables or resource ids, ImmersionBar sets up the
 * status bar, an ImageView toggles password masking, and Serializable intent extras are read on
 * any API level. The functions share no state.
 */
package com.velrivex.user.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velrivex.user.R
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable

fun EditText.limitInputLengthAndShowCount(maxLength: Int, textView: TextView? = null) {
    // Assigning replaces any existing filters; with maxLength 10 an eleventh character is dropped.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Shows only the length after a space, e.g. " 7"; a null sequence shows " 0", and
            // nothing is written without a counter view.
            textView?.text = " ${s?.length ?: 0}"
        }

        override fun afterTextChanged(s: Editable?) {}

    })
}

fun TextView.setCompoundWithIntrinsicBounds(
    start: Drawable? = null, top: Drawable? = null, end: Drawable? = null,
    bottom: Drawable? = null
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setCompoundWithIntrinsicBounds(
    @DrawableRes startRes: Int? = null,
    @DrawableRes topRes: Int? = null,
    @DrawableRes endRes: Int? = null,
    @DrawableRes bottomRes: Int? = null
) {
    val ctx = context
    // A null id leaves that side empty; the others load through the view's own context.
    setCompoundDrawablesWithIntrinsicBounds(
        startRes?.run { ContextCompat.getDrawable(ctx, this) },
        topRes?.run { ContextCompat.getDrawable(ctx, this) },
        endRes?.run { ContextCompat.getDrawable(ctx, this) },
        bottomRes?.run { ContextCompat.getDrawable(ctx, this) })
}

fun Activity.setFitsSystemWindowsTrue(activity: Activity) {
    // Resetting first clears earlier bar settings before the white, dark-font bar is applied.
    ImmersionBar.with(activity).reset()
    ImmersionBar.with(activity)
        .statusBarDarkFont(true)
        .statusBarColor(R.color.white)
        .fitsSystemWindows(true)
        .init()
}

fun ImageView.setPwdEditChange(edPassWord: EditText) {
    // Plain text means the field is visible, so it gets masked; any other state, including default
    // password masking, becomes visible.
    if (edPassWord.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        setImageResource(R.mipmap.icon_close_eyes)
        edPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
    } else {
        setImageResource(R.mipmap.icon_open_eyes)
        edPassWord.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }
    (edPassWord.text as Spannable).let {
        // Moves the cursor to the end of the text.
        Selection.setSelection(it, it.length)
    }
}

fun <T : Serializable> Intent.getSerializable(key: String, m_class: Class<T>): T? {
    // API 33 added the typed overload; older versions need an unchecked cast
    return if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, m_class)
    } else {
        getSerializableExtra(key) as T?
    }
}

/**
 * The extension above already compiles to a static getSerializable(Intent, String, Class), so this
 * wrapper needs its own JVM name to avoid a clash.
 */
@JvmName("getSerializableOf")
fun <T : Serializable> getSerializable(intent: Intent, key: String, m_class: Class<T>): T? =
    intent.getSerializable(key, m_class)
