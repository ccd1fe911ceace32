/*
 * Holds a vipLevel number and five lists of VipPay entries: list plus vip1 through vip4. The
 * accessors hand out and take the list references directly, so changes made to a returned list
 * show up in this object.
 */
package com.common.lib.bean;

import java.util.ArrayList;

public class VipConfig {
    /**
     * Package-private, unlike the other fields, so classes in com.common.lib.bean can read or
     * write it without the accessors.
     */
    int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    private ArrayList<VipPay> list;
    private ArrayList<VipPay> vip1;
    private ArrayList<VipPay> vip2;
    private ArrayList<VipPay> vip3;
    private ArrayList<VipPay> vip4;

    public ArrayList<VipPay> getList() {
        return list;
    }

    public void setList(ArrayList<VipPay> list) {
        this.list = list;
    }

    public ArrayList<VipPay> getVip1() {
        return vip1;
    }

    public void setVip1(ArrayList<VipPay> vip1) {
        this.vip1 = vip1;
    }

    public ArrayList<VipPay> getVip2() {
        return vip2;
    }

    public void setVip2(ArrayList<VipPay> vip2) {
        this.vip2 = vip2;
    }

    public ArrayList<VipPay> getVip3() {
        return vip3;
    }

    public void setVip3(ArrayList<VipPay> vip3) {
        this.vip3 = vip3;
    }

    public ArrayList<VipPay> getVip4() {
        return vip4;
    }

    public void setVip4(ArrayList<VipPay> vip4) {
        this.vip4 = vip4;
    }
}
