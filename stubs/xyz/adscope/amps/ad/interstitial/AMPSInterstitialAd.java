/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSInterstitialAd {
    private AMPSInterstitialLoadEventListener listener;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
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
    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
