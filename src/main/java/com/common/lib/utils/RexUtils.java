/*
 * Tests whether a whole string matches a regular expression.
 */
package com.common.lib.utils;

import java.util.regex.Pattern;

public class RexUtils {
    public static boolean isCompile(String rex, String str) {
        // The pattern is compiled anew on every call.
        return Pattern.compile(rex).matcher(str).matches();
    }
}
