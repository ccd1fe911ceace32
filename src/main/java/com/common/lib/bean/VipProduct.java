/*
 * Serializable holder for a single original-price string, which is null until set.
 */
package com.common.lib.bean;

/**
 * A VIP product.
 */
public class VipProduct implements java.io.Serializable {

    private String originalPrice;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
