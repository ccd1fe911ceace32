/*
 * Carries a single phone String, null until set, through a plain getter and setter.
 */
package com.common.lib.bean;

/**
 * Result of a verification check.
 */
public class CheckVerifyBean implements java.io.Serializable {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
