/*
 * Wraps one int id, 0 by default, behind a getter and setter.
 */
package com.common.lib.bean;

/**
 * A merchant registration.
 */
public class MerchantRegister implements java.io.Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
