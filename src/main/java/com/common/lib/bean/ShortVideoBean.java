/*
 * Serializable bean holding a long id and a url string. The id is 0 and the url null until set.
 */
package com.common.lib.bean;

/**
 * A short video.
 */
public class ShortVideoBean implements java.io.Serializable {

    private long id;

    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
