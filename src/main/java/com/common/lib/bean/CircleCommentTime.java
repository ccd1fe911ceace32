/*
 * Groups moments under one date String. The list is null until set and is handed out and stored by
 * reference, so changes made through the getter's result show in this object.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * My moments of one day, for the "my moments" list.
 */
public class CircleCommentTime implements java.io.Serializable {

    private String date;

    private java.util.List<CircleComment> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<CircleComment> getList() {
        return list;
    }

    public void setList(java.util.List<CircleComment> list) {
        this.list = list;
    }
}
