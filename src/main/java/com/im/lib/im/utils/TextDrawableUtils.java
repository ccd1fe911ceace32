package com.im.lib.im.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text decorations: an icon right of a name, and the account number line whose colour marks a
 * short (bought) number.
 */
public class TextDrawableUtils {

    private static final int PRETTY_NUMBER_MAX_LENGTH = 6;

    public static void addDrawableRight(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void isAccountColor(Context context, String number, TextView textView) {
        textView.setText("圆头号：" + number);
        if (number.length() <= PRETTY_NUMBER_MAX_LENGTH) {
            textView.setTextColor(Color.parseColor("#FF9610FF"));
        }
    }
}
