/*
 * Loads native express ads through the AMPS SDK for three placements and passes the results to a
 * caller's listener. Each load method builds request parameters from its space id, a 5000 timeout
 * and the given size and count. It then creates an AMPSNativeAd with an inline listener, keeps it
 * in its own field and starts loading at once. A new call to the same method replaces the ad held
 * in that field.
 */
package com.sk.baselib.utils

import android.content.Context
import com.common.lib.network.CodeApi
import xyz.adscope.amps.ad.nativead.AMPSNativeAd
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.adscope.amps.common.AMPSError
import xyz.adscope.amps.config.AMPSRequestParameters

class AdvManager {
    /**
     * Held after loadNearlyAds returns; replaced on each call.
     */
    private var nativeAd: AMPSNativeAd? = null
    /**
     * Same for loadSquareAds.
     */
    private var squareNativeAd:AMPSNativeAd? = null
    /**
     * Same for loadNearlyDiscover, and kept apart from nativeAd although both request
     * SPACE_ID_NATIVEMIN.
     */
    private var nativeAds:AMPSNativeAd? = null

    private val availableAds = mutableListOf<AMPSNativeAdExpressInfo>()
    companion object {
        // Volatile so that a thread which skips the lock still sees a fully assigned instance.
        @Volatile private var ins: AdvManager? = null

        // The second check inside synchronized stops two racing first callers from each creating
        // an instance.
        fun getInstance(): AdvManager = ins ?: synchronized(this) {
            ins ?: AdvManager().also { ins = it }
        }
    }

    interface OnAdsLoadedListener {
        /**
         * nativeAd is the AMPSNativeAd that issued the request, so the receiver can tell which
         * load produced the list.
         */
        fun onAdsLoaded(resultList: List<AMPSNativeAdExpressInfo>, nativeAd: AMPSNativeAd?)
        /**
         * Receives no error detail, because the AMPSError is dropped before this is called.
         */
        fun onAdsLoadFailed()
    }

    private val adInsertPosition = -1
    private val adPlacementInterval = 8

    fun loadNearlyAds(count: Int, width: Int, height: Int, listener: OnAdsLoadedListener?, context: Context) {
        val mRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(CodeApi.SPACE_ID_NATIVEMIN)
            .setTimeOut(5000)
            .setWidth(width)
            .setHeight(height)
            .setAdCount(count)
            .build()

        // loadAd() runs inside apply, before this field is assigned. The callback passes on the
        // ad created by this call, which is recorded before loadAd() runs.
        var ad: AMPSNativeAd? = null
        nativeAd = AMPSNativeAd(context, mRequestParameters, object : AMPSNativeLoadEventListener() {
            override fun onAmpsAdLoad(resultList: MutableList<AMPSNativeAdExpressInfo>?) {
                // With a null listener the result is dropped.
                listener?.run { ad?.let { onAdsLoaded(resultList!!, it) } }
            }
            override fun onAmpsAdFailed(ampsError: AMPSError) {
                listener?.run { onAdsLoadFailed()}
            }
        }).apply { ad = this; loadAd() }
    }

    fun loadNearlyDiscover(count: Int, width: Int, height: Int, listener: OnAdsLoadedListener?, context: Context) {
        val mRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(CodeApi.SPACE_ID_NATIVEMIN)
            .setTimeOut(5000)
            .setWidth(width)
            .setHeight(height)
            .setAdCount(count)
            .build()

        var ad: AMPSNativeAd? = null
        // Same capture pattern as in loadNearlyAds.
        nativeAds = AMPSNativeAd(context, mRequestParameters, object : AMPSNativeLoadEventListener() {
            override fun onAmpsAdLoad(resultList: MutableList<AMPSNativeAdExpressInfo>?) {
                listener?.run { ad?.let { onAdsLoaded(resultList!!, it) } }
            }
            override fun onAmpsAdFailed(ampsError: AMPSError) {
                listener?.run { onAdsLoadFailed()}
            }
        }).apply { ad = this; loadAd() }
    }

    fun loadSquareAds(count: Int, width: Int, height: Int, listener: OnAdsLoadedListener?, context: Context) {
        val mRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(CodeApi.SPACE_ID_NATIVE)
            .setTimeOut(5000)
            .setWidth(width)
            .setHeight(height)
            .setAdCount(count)
            .build()

        var ad: AMPSNativeAd? = null
        // Unlike the two nearby loaders, this requests SPACE_ID_NATIVE.
        squareNativeAd = AMPSNativeAd(context, mRequestParameters, object : AMPSNativeLoadEventListener() {
            override fun onAmpsAdLoad(resultList: MutableList<AMPSNativeAdExpressInfo>?) {
                listener?.run { ad?.let { onAdsLoaded(resultList!!, it) } }
            }
            override fun onAmpsAdFailed(ampsError: AMPSError) {
                listener?.run { onAdsLoadFailed()}
            }
        }).apply { ad = this; loadAd() }
    }
}
