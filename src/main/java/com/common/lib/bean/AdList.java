/*
 * Serializable holder of one entry's type code, image, text and scheme, read and written through
 * plain accessors with no checks. The Strings stay null and type stays 0 until set.
 */
package com.common.lib.bean;

/**
 * An activity/ad entry shown in the activity dialog.
 */
public class AdList implements java.io.Serializable {

    private int type;

    private String img;

    private String content;

    private String scheme;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
