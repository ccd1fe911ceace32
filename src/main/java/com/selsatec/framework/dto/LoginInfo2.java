package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * What the client submits to log in over HTTP: account, password, its own version and device
 * information, and the OS type ("0" for Android).
 */
public class LoginInfo2 implements Serializable {
    private String loginName;
    private String loginPsw;
    private String clientVersion;
    private String deviceInfo;
    private String osType;

    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getLoginPsw() { return loginPsw; }
    public void setLoginPsw(String loginPsw) { this.loginPsw = loginPsw; }
    public String getClientVersion() { return clientVersion; }
    public void setClientVersion(String clientVersion) { this.clientVersion = clientVersion; }
    public String getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public String getOsType() { return osType; }
    public void setOsType(String osType) { this.osType = osType; }
}
