/*
 * Converts in both directions between Date objects and millisecond long values.
 */
package com.common.lib.chat;

import java.util.Date;

public class DateConverter {
    public static Date revertDate(long value) {
        return new Date(value);
    }

    public static long converterDate(Date value) {
        return value.getTime();
    }
}
