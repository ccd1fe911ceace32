/*
 * Serializable wrapper for a list of address strings. The list is null until set, and the getter
 * returns the stored reference.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * Addresses of uploaded files.
 */
public class UrlListBean implements java.io.Serializable {

    private java.util.List<String> urlList;

    public java.util.List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(java.util.List<String> urlList) {
        this.urlList = urlList;
    }
}
