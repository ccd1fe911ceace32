/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSNativeAd {
    private AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        this.listener = listener;
    }

    /** Reports, on the main thread, that no ad could be loaded. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAmpsAdFailed(AMPSError.noAd());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
