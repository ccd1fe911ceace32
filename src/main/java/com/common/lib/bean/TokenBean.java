package com.common.lib.bean;

/**
 * Token returned by registration and one-key login.
 */
public class TokenBean implements java.io.Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
