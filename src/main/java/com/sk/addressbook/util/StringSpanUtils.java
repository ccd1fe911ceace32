/*
 * Builds highlighted search-result snippets for Android text views. getOmitColored finds key in
 * content ignoring case and may add a localized label chosen by typeflag. It cuts content down to
 * a 12-character window, adds "..." where text was dropped, and colors the match blue. It returns
 * an empty builder when there is no match. getSpannable colors a caller-given range of a string
 * purple.
 */
package com.sk.addressbook.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sk.addressbook.R;

public class StringSpanUtils {

    /**
     * Matching uses lowercased copies, but the span offsets found there are applied to the
     * original content and key lengths. The window is chosen by whichever of the numbered cases
     * below fits first.
     */
    public static SpannableStringBuilder getOmitColored(String key, String content, int typeflag, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String lowerKey = key.toLowerCase();
        String lowerContent = content.toLowerCase();
        if (lowerContent.contains(lowerKey)) {
            SpannableStringBuilder prefix = new SpannableStringBuilder();
            // typeflag 0, or any value other than 1 and 2, leaves the prefix empty.
            switch (typeflag) {
                case 0: //text
                    break;
                case 1://link
                    prefix.append(context.getString(R.string.msg_reference_link));
                    break;
                case 2://file
                    prefix.append(context.getString(R.string.msg_reference_file));
                    break;
            }

            int len = content.length();
            // This is the first match only; later occurrences are never highlighted.
            int index = lowerContent.indexOf(lowerKey);
            String mLastKey = content.substring(index);
            // This counts the characters from the match start to the end of content. For example,
            // with 20 characters and the match at 10, it is 10.
            int lastKeyLen = 0;
            if (mLastKey != null) {
                lastKeyLen = mLastKey.length();
            }

            // Short content needs no trimming. For example, "Hello Bob" with key "bob" highlights
            // 6..9 and adds no ellipsis.
            if (len <= 12) { //少于等于12个字符，全部显示并高亮该关键字
                SpannableStringBuilder s1 = new SpannableStringBuilder(content);
                s1.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), index, index + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return prefix.append(s1);
            }

            // For example, with content of length 20 and a 3-character key at index 4, 4+3=7 < 12.
            // The first 12 characters are shown, followed by "...".
            if (key.length() + index < 12) { //从头开始12字符可显示高亮关键字
                String mCurrentContent = content.substring(0, 12);
                SpannableStringBuilder s1 = new SpannableStringBuilder(mCurrentContent);
                s1.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), index, index + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s1.append("...");
                return prefix.append(s1);

            }
            // For example, with length 20 and a 4-character key at index 10, 14 >= 12 and 20-10=10
            // < 12. The window is 8..20, and the key is found again inside it at offset 2.
            if (lastKeyLen < 12) { //关键字起点之后不足12字符，取最后12个字符并高亮关键字
                int end = len - 12;
                String mCurrentContent = content.substring(end, len);
                String lowerCurrentContent = lowerContent.substring(end, len);
                int index1 = lowerCurrentContent.indexOf(lowerKey);
                SpannableStringBuilder s1 = new SpannableStringBuilder("...");
                SpannableStringBuilder s3 = new SpannableStringBuilder(mCurrentContent);
                s3.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), index1, index1 + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s1.append(s3);

                return prefix.append(s1);
            }

            //截取关键字附近12个字符，前加...后加...
            int start;
            int end;
            String mCurrentContent;
            int index1 = 0;
            // With at least five characters before the match, the window is 5 characters before it
            // and 7 from it onward. Otherwise it starts at the match, so index1 stays 0. Both
            // windows fit, because the earlier branches ensure at least 12 characters remain from
            // index.
            if (index >= 5) {
                start = index - 5;
                end = index + 7;
                mCurrentContent = content.substring(start, end);
                String lowerCurrentContent = lowerContent.substring(start, end);
                // Only 7 characters of the key fit after the offset-5 start, so a longer key is
                // searched by its first 7 characters.
                index1 = lowerCurrentContent.indexOf((lowerKey.length() > 7 ? (lowerKey.substring(0, 7)) : lowerKey));
            } else {
                start = index;
                end = index + 12;
                mCurrentContent = content.substring(start, end);
            }

            SpannableStringBuilder s1 = new SpannableStringBuilder("...");
            SpannableStringBuilder s3 = new SpannableStringBuilder(mCurrentContent);
            // The highlight end is clamped to the window. For example, a 10-character key at
            // offset 5 would end at 15, which becomes 12.
            s3.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), index1, getSmallerLength(mCurrentContent.length(), index1 + key.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            s1.append(s3);
            s1.append("...");
            return prefix.append(s1);
        }

        // An empty builder is returned when content does not contain key, so no typeflag prefix is
        // added.
        return spannableStringBuilder;
    }

    /**
     * Returns b when a exceeds b, otherwise a. Example: a = 12, b = 14 gives 12; a = 12, b = 7
     * gives 7.
     */
    private static int getSmallerLength(int a, int b) {
        if (a > b) {
            return b;
        } else {
            return a;
        }
    }

    /**
     * Null or empty input gives an empty builder, so only start = end = 0 is valid then. setSpan
     * throws unless 0 <= start <= end <= length.
     */
    public static SpannableStringBuilder getSpannable(String string, int start, int end) {
        SpannableStringBuilder spannableStringBuilder;
        if (TextUtils.isEmpty(string)) {
            spannableStringBuilder = new SpannableStringBuilder("");
        } else {
            spannableStringBuilder = new SpannableStringBuilder(string);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6D45CB")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
