/* Stand-in for the AdScope common SDK's logger: writes to android.util.Log. */
package xyz.adscope.common.tool;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
