/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps;

import android.content.Context;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public final class AMPSSDK {
    private AMPSSDK() {
    }

    /** There is no ad service to initialise against: the callback hears that it failed. */
    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        if (callback != null) {
            callback.failCallback(AMPSError.noAd());
        }
    }
}
