/* Stand-in for the WeChat OpenSDK (the served com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 fails bytecode verification under Robolectric); a payment stand-in: WeChat is not installed here, so no request reaches it and nothing is paid. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's request or answer from an intent into the handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
