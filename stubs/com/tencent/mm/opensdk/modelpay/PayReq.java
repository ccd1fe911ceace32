/* Stand-in for the WeChat OpenSDK (the served com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 fails bytecode verification under Robolectric); a payment stand-in: WeChat is not installed here, so no request reaches it and nothing is paid. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment request, filled from the server's order. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
