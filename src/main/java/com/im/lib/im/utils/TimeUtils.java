/*
 * Formats epoch millis as date texts in the default locale. A new SimpleDateFormat is made on each
 * call, so calls from several threads never share a formatter.
 */
package com.im.lib.im.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the chat library.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** Date only, e.g. 2024-05-01. */
    public static String s_long_2_str(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** Date and time, e.g. 2024-05-01 13:45. */
    public static String f_long_2_str(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getChatSimpleDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * "刚刚" within a minute, minutes or hours ago on the same day, "昨天 HH:mm" for yesterday,
     * "MM-dd" earlier this year and the full date before that.
     */
    public static String getFriendlyTimeDesc(long millis) {
        // The checks run in order: under a minute ago, earlier today, yesterday, this year, older.
        // A time in the future skips the first two checks, so a time later today falls through to
        // "MM-dd".
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (millis >= startOfToday && diff >= 0) {
            if (diff < HOUR) {
                // Counts whole minutes rounded down: 150000 ms ago gives 2, and 59 minutes ago
                // gives 59 rather than switching to hours.
                return diff / MINUTE + "分钟前";
            }
            return diff / HOUR + "小时前";
        }
        // Yesterday means the 24 hours before local midnight today.
        if (millis >= startOfToday - 24 * HOUR && millis < startOfToday) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millis));
        }
        // Earlier years get the full yyyy-MM-dd date.
        return s_long_2_str(millis);
    }
}
