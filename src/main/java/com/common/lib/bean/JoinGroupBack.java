/*
 * Carries the outcome of adding members to a group as eight lists of member IDs, each list naming
 * the members that fall under one reason. No list is created here, so every getter returns null
 * until its setter runs, and callers must check for null before iterating. The getters hand out
 * the stored list itself, so a caller that changes it changes it for every holder of this object.
 */
package com.common.lib.bean;

import java.util.ArrayList;

public class JoinGroupBack {
    private ArrayList<Integer> groupBlackList;//申请用户，处于自己群发黑名单中的成员ID列表
    private ArrayList<Integer> noJoinGroupList;//申请用户，自己已经加入的群成员ID列表
    private ArrayList<Integer> blackMemberList;//申请用户，处于被邀请入群用户的黑名单中ID列表
    private ArrayList<Integer> groupMemberList;//该群成员ID列表
    private ArrayList<Integer> noAllowList;//申请用户，不允许任何人将自己加入群中的成员ID列表
    private ArrayList<Integer> groupCountList;//申请用户，加入群数量已达上限的成员ID列表
    private ArrayList<Integer> noFriendList;//申请用户，不是其好友的成员ID列表
    private ArrayList<Integer> noVipList;//申请用户，不符合邀请好友入群的享有VIP等级的ID列表

    /**
     * Elements are boxed Integers. Unboxing a null element into an int throws, so callers reading
     * values as int depend on the list holding no nulls.
     */
    public ArrayList<Integer> getGroupBlackList() {
        return groupBlackList;
    }

    /**
     * Stores the reference passed in without copying it. Later changes made through the caller's
     * list show up here too.
     */
    public void setGroupBlackList(ArrayList<Integer> groupBlackList) {
        this.groupBlackList = groupBlackList;
    }

    public ArrayList<Integer> getNoJoinGroupList() {
        return noJoinGroupList;
    }

    public void setNoJoinGroupList(ArrayList<Integer> noJoinGroupList) {
        this.noJoinGroupList = noJoinGroupList;
    }

    public ArrayList<Integer> getBlackMemberList() {
        return blackMemberList;
    }

    public void setBlackMemberList(ArrayList<Integer> blackMemberList) {
        this.blackMemberList = blackMemberList;
    }

    public ArrayList<Integer> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(ArrayList<Integer> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public ArrayList<Integer> getNoAllowList() {
        return noAllowList;
    }

    public void setNoAllowList(ArrayList<Integer> noAllowList) {
        this.noAllowList = noAllowList;
    }

    public ArrayList<Integer> getGroupCountList() {
        return groupCountList;
    }

    public void setGroupCountList(ArrayList<Integer> groupCountList) {
        this.groupCountList = groupCountList;
    }

    public ArrayList<Integer> getNoFriendList() {
        return noFriendList;
    }

    public void setNoFriendList(ArrayList<Integer> noFriendList) {
        this.noFriendList = noFriendList;
    }

    public ArrayList<Integer> getNoVipList() {
        return noVipList;
    }

    public void setNoVipList(ArrayList<Integer> noVipList) {
        this.noVipList = noVipList;
    }
}
