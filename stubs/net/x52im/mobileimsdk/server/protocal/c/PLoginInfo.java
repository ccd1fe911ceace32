/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.server.protocal.c;

public class PLoginInfo {
    private String loginUserId;
    private String loginToken;
    private String extra;

    public PLoginInfo(String loginUserId, String loginToken, String extra) {
        this.loginUserId = loginUserId;
        this.loginToken = loginToken;
        this.extra = extra;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getExtra() {
        return extra;
    }
}
