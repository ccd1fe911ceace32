/*
 * Serializable wrapper for one list of FriendVoListDTO. The list is null until set, and the getter
 * returns the stored reference.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * Members of a square moment.
 */
public class SquareMemberBean implements java.io.Serializable {

    private ArrayList<FriendVoListDTO> list;

    public ArrayList<FriendVoListDTO> getList() {
        return list;
    }

    public void setList(ArrayList<FriendVoListDTO> list) {
        this.list = list;
    }
}
