/*
 * Serializable bean holding one long time value, 0 until set and not converted here.
 */
package com.common.lib.bean;

/**
 * The server's current time.
 */
public class SystemTime implements java.io.Serializable {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
