package com.renvovan.rainbowchat.search.model;

import com.renvovan.rainbowchat.search.HistoryMsg;

/**
 * A search result row for one matching message, with the name of the chat it belongs to.
 */
public class SearchMessageModel extends SearchModel<HistoryMsg> {
    private final String name;

    public SearchMessageModel(HistoryMsg bean, int type, String name, int priority) {
        super(bean, type);
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }
}
