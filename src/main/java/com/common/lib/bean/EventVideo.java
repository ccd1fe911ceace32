/*
 * Carries a group id, a pfId string, an int type, a url and a refresh flag as one Serializable
 * value. Only the default constructor exists, so each field is filled through its setter.
 */
package com.common.lib.bean;

/**
 * EventBus message: a video message finished uploading (pfId is its fingerprint).
 */
public class EventVideo implements java.io.Serializable {

    private int groupId;

    private String pfId;

    private int type;

    /**
     * url stays null until setUrl is called.
     */
    private String url;

    /**
     * refresh starts false and is a plain flag that no other field in this class depends on.
     */
    private boolean refresh;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
