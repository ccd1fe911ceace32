package com.common.lib.bean;

/**
 * The signed-in user's access token (DataManager keeps it; HeaderInterceptor sends it).
 */
public class RyTokenBean implements java.io.Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RyTokenBean() {
    }

    public RyTokenBean(String token) {
        this.token = token;
    }
}
