/*
 * Holds one row of the pay-type dialog: the name, description and icon are what the row draws, and
 * the select flag marks the row as chosen.
 */
package com.sk.baselib.bean;

/**
 * One row of the pay-type dialog: name, optional description, icon and whether it is chosen.
 */
public class PayTypeSelect {

    private String payName;
    private String payDes;
    private int resIcon;
    /**
     * Nothing here keeps a single row selected, so whoever holds the list must clear the other
     * rows when one is chosen.
     */
    private boolean select;

    public PayTypeSelect() {
    }

    public PayTypeSelect(String payName, String payDes, int resIcon, boolean select) {
        this.payName = payName;
        this.payDes = payDes;
        this.resIcon = resIcon;
        this.select = select;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayDes() {
        return payDes;
    }

    public void setPayDes(String payDes) {
        this.payDes = payDes;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
