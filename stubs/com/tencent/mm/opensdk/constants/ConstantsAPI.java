/* Stand-in for the WeChat OpenSDK (the served com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 fails bytecode verification under Robolectric); a payment stand-in: WeChat is not installed here, so no request reaches it and nothing is paid. */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    /** The type of a payment request and its answer. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
