/*
 * Serializable holder of one string, tn, which stays null until setTn is called.
 */
package com.common.lib.bean;

/**
 * A payment order number.
 */
public class ProductTn implements java.io.Serializable {

    private String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
