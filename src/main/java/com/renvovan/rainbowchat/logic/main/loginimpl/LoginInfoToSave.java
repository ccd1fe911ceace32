package com.renvovan.rainbowchat.logic.main.loginimpl;

import com.google.gson.Gson;

/**
 * The login name and password kept after a successful login (as JSON in the preferences), so
 * that the next start can fill the login form or log in by itself.
 */
public class LoginInfoToSave {
    private String loginName = null;
    private String loginPsw = null;
    private boolean autoLogin = true;

    public LoginInfoToSave() {
    }

    public LoginInfoToSave(String loginName, String loginPsw) {
        this.loginName = loginName;
        this.loginPsw = loginPsw;
    }

    public static String toJSON(LoginInfoToSave info) {
        return new Gson().toJson(info);
    }

    public static LoginInfoToSave fromJSON(String json) {
        return new Gson().fromJson(json, LoginInfoToSave.class);
    }

    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getLoginPsw() { return loginPsw; }
    public void setLoginPsw(String loginPsw) { this.loginPsw = loginPsw; }
    public boolean isAutoLogin() { return autoLogin; }
    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
}
