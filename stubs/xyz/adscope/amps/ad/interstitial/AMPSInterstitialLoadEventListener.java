/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.interstitial;

import xyz.adscope.amps.common.AMPSError;

public interface AMPSInterstitialLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError ampsError);

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsSkippedAd();

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();
}
