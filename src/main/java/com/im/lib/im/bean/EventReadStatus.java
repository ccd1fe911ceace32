/*
 * Wraps one String, fp, set at construction and replaceable through its setter.
 */
package com.im.lib.im.bean;

public class EventReadStatus {
    private String fp;

    public EventReadStatus(String fp) {
        this.fp = fp;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }
}
