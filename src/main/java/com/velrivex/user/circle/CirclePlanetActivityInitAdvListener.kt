/*
 * Listens for interstitial ad load events. Once the ad loads, it logs the time taken since
 * startTime and shows the activity's interstitial if the activity still holds one. Every other
 * callback only logs.
 */
package com.velrivex.user.circle

import android.util.Log
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialLoadEventListener
import xyz.adscope.amps.common.AMPSError

class CirclePlanetActivityInitAdvListener(private val startTime: Long,private val activity:CirclePlanetActivity): AMPSInterstitialLoadEventListener {
    override fun onAmpsSkippedAd() {
        Log.e("amps_log_tag", " onAmpsSkippedAd")
    }

    override fun onAmpsAdLoaded() {
        // Elapsed milliseconds between the load request, captured as startTime by the caller, and
        // the load completing.
        Log.e("AMPS_LOG_TAG", "耗时:" + (System.currentTimeMillis() - startTime))
        if (activity.mAMPSInterstitialAd != null){
            activity.mAMPSInterstitialAd?.show(activity)
            // isShowAdvPlanet is only set when show() was actually called on a non-null ad.
            activity.isShowAdvPlanet = true
        }
    }

    override fun onAmpsAdFailed(ampsError: AMPSError) {
        Log.e("amps_log_tag", " onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage())
    }

    override fun onAmpsAdShow() {
        Log.e("amps_log_tag", " onAmpsAdShow")
    }

    override fun onAmpsAdClicked() {
        Log.e("amps_log_tag", " onAmpsAdClicked")
    }

    override fun onAmpsAdDismiss() {
        Log.e("amps_log_tag", " onAmpsAdDismiss")
    }

    override fun onAmpsVideoPlayStart() {
        Log.e("amps_log_tag", " onAmpsVideoPlayStart")
    }

    override fun onAmpsVideoPlayEnd() {
        Log.e("amps_log_tag", " onAmpsVideoPlayEnd")
    }

}
