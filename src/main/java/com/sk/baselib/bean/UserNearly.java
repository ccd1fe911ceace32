/*
 * A plain row bean for a list that mixes people and ads, with getters and setters only and no
 * check between the user field and the ad field.
 */
package com.sk.baselib.bean;

import com.common.lib.bean.CompleteInfoBean;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * One row of the nearby-people list: a user, or an ad (user null) rendered once.
 */
public class UserNearly {

    private CompleteInfoBean user;
    private AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;
    /**
     * False until set. A holder can set it once the ad has been rendered, so that a rebound row
     * does not render the same ad again.
     */
    private boolean adRendered;

    public CompleteInfoBean getUser() {
        return user;
    }

    public void setUser(CompleteInfoBean user) {
        this.user = user;
    }

    public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return ampsNativeAdExpressInfo;
    }

    public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }

    public boolean isAdRendered() {
        return adRendered;
    }

    public void setAdRendered(boolean adRendered) {
        this.adRendered = adRendered;
    }
}
