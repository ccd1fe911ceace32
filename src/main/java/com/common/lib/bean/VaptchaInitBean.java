/*
 * Serializable holder of one string, vid, null until setVid is called.
 */
package com.common.lib.bean;

/**
 * Captcha set-up data.
 */
public class VaptchaInitBean implements java.io.Serializable {

    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
