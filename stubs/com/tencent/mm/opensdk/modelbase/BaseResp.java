/* Stand-in for the WeChat OpenSDK (the served com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 fails bytecode verification under Robolectric); a payment stand-in: WeChat is not installed here, so no request reaches it and nothing is paid. */
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request: its type and error code (0 = success). */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
