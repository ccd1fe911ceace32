/*
 * Plain serializable data holders: the outer class carries one offer's id, price text, pay type
 * and VIP level plus two lists of nested Menu entries, and each Menu carries an id, a name, a
 * remark and its has and num values. Neither class checks or converts anything; each getter
 * returns exactly what the matching setter last stored.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * A VIP offer.
 */
public class VipMenu implements java.io.Serializable {

    private int id;

    /**
     * The price is kept as text, so this class does no rounding or number parsing.
     */
    private String price;

    private int payType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    private int vipLevel;

    /**
     * Both lists stay null until set, and the setters keep the given list itself, so later changes
     * to that list show through the getters. Menu must stay Serializable, because serializing a
     * VipMenu writes every element of these lists.
     */
    private ArrayList<Menu> list;

    private ArrayList<Menu> groupList;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public ArrayList<Menu> getList() {
        return list;
    }

    public void setList(ArrayList<Menu> list) {
        this.list = list;
    }

    public ArrayList<Menu> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<Menu> groupList) {
        this.groupList = groupList;
    }

    /**
     * One right of a VIP level: has is 1 when the level includes it, num is how much of it.
     */
    public static class Menu implements java.io.Serializable {

        private int id;

        private String menuName;

        private String remark;

        private int has;

        /**
         * num has no range check and reads 0 until it is set.
         */
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getHas() {
            return has;
        }

        public void setHas(int has) {
            this.has = has;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
