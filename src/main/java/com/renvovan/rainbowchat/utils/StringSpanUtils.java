package com.renvovan.rainbowchat.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights the matched part of a search result text.
 */
public class StringSpanUtils {
    /** The highlight colour of matched text. */
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#0099FF");

    /** The text with [start, end) shown in the highlight colour (a range outside it is ignored). */
    public static SpannableString getSpannable(String text, int start, int end) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (start >= 0 && end > start && end <= ss.length())
            ss.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
