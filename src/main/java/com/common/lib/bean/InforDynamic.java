package com.common.lib.bean;

/**
 * One item of a user's recent moments (its kind and media address).
 */
public class InforDynamic implements java.io.Serializable {

    private int msgType;

    private String url;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
