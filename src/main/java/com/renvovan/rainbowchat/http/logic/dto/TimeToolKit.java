package com.renvovan.rainbowchat.http.logic.dto;

/**
 * Time formatting for durations shown in chat rows.
 */
public class TimeToolKit {
    /** Seconds as "mm:ss", e.g. 75 gives "01:15"; minutes go past 59 unchanged. */
    public static String getMMSSFromSS(int seconds) {
        if (seconds < 0)
            seconds = 0;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
