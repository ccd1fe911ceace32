package com.common.lib.bean;

import java.util.ArrayList;

/**
 * The rank list of moments.
 */
public class RankCircle implements java.io.Serializable {

    private ArrayList<Rank> rankList = new ArrayList<>();

    private Rank self;

    public ArrayList<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<Rank> rankList) {
        this.rankList = rankList;
    }

    /**
     * The current user's own entry, which may be unranked (rank 0).
     */
    public Rank getSelf() {
        return self;
    }

    public void setSelf(Rank self) {
        this.self = self;
    }
}
