/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.ad.nativead;

import java.util.List;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;

public abstract class AMPSNativeLoadEventListener {
    public abstract void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> resultList);

    public abstract void onAmpsAdFailed(AMPSError ampsError);
}
