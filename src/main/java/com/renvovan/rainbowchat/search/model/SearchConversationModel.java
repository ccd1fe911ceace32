package com.renvovan.rainbowchat.search.model;

import com.renvovan.rainbowchat.search.HistoryMsg;

/**
 * A search result row for a chat whose messages matched: the matching message and the chat's
 * name (friend or group).
 */
public class SearchConversationModel extends SearchModel<HistoryMsg> {
    private final String name;

    public SearchConversationModel(HistoryMsg bean, int type, String name, int priority) {
        super(bean, type);
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }
}
