/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.nativead.adapter;

import android.view.View;

public abstract class AMPSNativeAdExpressListener {
    public abstract void onAdShow();

    public abstract void onAdClicked();

    public abstract void onRenderSuccess(View adView, float width, float height);

    public abstract void onRenderFail(View adView, String msg, int code);

    public abstract void onAdClosed(View adView);
}
