/*
 * Serializable pair of an int status, 0 until set, and a message string, null until set.
 */
package com.common.lib.bean;

/**
 * State of a red packet when opening fails.
 */
public class RedStatus implements java.io.Serializable {

    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
