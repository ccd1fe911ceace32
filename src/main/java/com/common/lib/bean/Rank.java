/*
 * Serializable bean for one ranking row: a member id, a name, a displayed count and a position.
 */
package com.common.lib.bean;

/**
 * One row of a ranking.
 */
public class Rank implements java.io.Serializable {

    private int memberId;

    private String nickName;

    /**
     * Kept as a String, so ordering by this value would compare text rather than numbers.
     */
    private String num;

    /**
     * Position in the ranking. It is 0 until set.
     */
    private int rank;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
