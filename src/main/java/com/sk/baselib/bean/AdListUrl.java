package com.sk.baselib.bean;

/**
 * JSON content of an activity-list entry of type 2: the page it opens.
 */
public class AdListUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
