/*
 * Plain serializable holder of an account number, its int type code and its price, with no logic
 * in the accessors. The price is kept as a String, so nothing here parses or rounds it.
 */
package com.common.lib.bean;

/**
 * A pretty account number for sale.
 */
public class AccountNumber implements java.io.Serializable {

    private String number;

    private int numberType;

    private String price;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
