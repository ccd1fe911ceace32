package com.common.lib.bean;

/**
 * System settings sent by the server.
 */
public class SystemConfigBean implements java.io.Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
