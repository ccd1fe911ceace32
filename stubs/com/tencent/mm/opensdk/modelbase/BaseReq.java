/* Stand-in for the WeChat OpenSDK (the served com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 fails bytecode verification under Robolectric); a payment stand-in: WeChat is not installed here, so no request reaches it and nothing is paid. */
package com.tencent.mm.opensdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
    public abstract int getType();
}
