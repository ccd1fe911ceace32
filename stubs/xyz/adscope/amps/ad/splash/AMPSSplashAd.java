/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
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

    /** Nothing is ever loaded, so nothing is shown. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
