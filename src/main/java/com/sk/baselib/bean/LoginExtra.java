package com.sk.baselib.bean;

/**
 * Extra JSON sent with the IM login: v is the app version name, p the platform ("2" Android).
 */
public class LoginExtra {

    private String v;
    private String p;

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
