package com.common.lib.bean;

import java.util.ArrayList;

/**
 * The rank list of moments.
 */
public class RankCircle implements java.io.Serializable {

    private ArrayList<Rank> list;

    public ArrayList<Rank> getList() {
        return list;
    }

    public void setList(ArrayList<Rank> list) {
        this.list = list;
    }
}
