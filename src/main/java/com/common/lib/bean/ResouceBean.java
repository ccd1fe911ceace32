/*
 * Serializable bean with an int code and a long writeOffTime, both 0 until set and stored without
 * checks.
 */
package com.common.lib.bean;

/**
 * Resource strings the server sends for a language.
 */
public class ResouceBean implements java.io.Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private long writeOffTime;

    public long getWriteOffTime() {
        return writeOffTime;
    }

    public void setWriteOffTime(long writeOffTime) {
        this.writeOffTime = writeOffTime;
    }
}
