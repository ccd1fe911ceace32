/*
 * Wraps a single url string, null until setUrl is called, in a Serializable object.
 */
package com.common.lib.bean;

/**
 * Launch-screen entries.
 */
public class LaunchListBean implements java.io.Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
