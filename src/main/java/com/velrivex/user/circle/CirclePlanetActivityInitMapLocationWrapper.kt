/*
 * Connects the shared self-location helper to the activity. A successful fix calls the activity's
 * handler, and an AMapException thrown by that handler is printed instead of propagated.
 */
package com.velrivex.user.circle

import com.amap.api.services.core.AMapException
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetMyselfLocationWrapper

class CirclePlanetActivityInitMapLocationWrapper(private val mActivity:CirclePlanetActivity): GetMyselfLocationWrapper(
        mActivity, false) {
    override fun whenLocationSucess() {
        try {
            mActivity.doWhenMyselfLocationSucess()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    /**
     * Hint text is discarded, so nothing is shown to the user.
     */
    override fun showHint(hint: String) {
    }
}
