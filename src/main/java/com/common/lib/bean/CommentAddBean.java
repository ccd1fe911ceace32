/*
 * Holds one id String, null until set, with a plain getter and setter.
 */
package com.common.lib.bean;

/**
 * A comment just added.
 */
public class CommentAddBean implements java.io.Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
