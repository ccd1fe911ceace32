/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.nativead.inter;

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

/** One loaded native ad; this stand-in never loads one, so nothing implements it. */
public interface AMPSNativeAdExpressInfo {
    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void render();
}
