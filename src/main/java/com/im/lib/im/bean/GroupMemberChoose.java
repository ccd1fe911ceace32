/*
 * Holds a quote string, an int mentionAll flag and a list of selected user ids as strings, with
 * plain accessors.
 */
package com.im.lib.im.bean;

import java.util.List;

public class GroupMemberChoose {
    private String quote;
    private int mentionAll;
    /**
     * Null until setSelectUser runs; the list is kept by reference.
     */
    private List<String> selectUser;

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getMentionAll() {
        return mentionAll;
    }

    public void setMentionAll(int mentionAll) {
        this.mentionAll = mentionAll;
    }

    public List<String> getSelectUser() {
        return selectUser;
    }

    public void setSelectUser(List<String> selectUser) {
        this.selectUser = selectUser;
    }
}
