/*
 * Search list model with an untyped payload that passes data and type to SearchModel and sets the
 * inherited priority.
 */
package com.renvovan.rainbowchat.search.model;

public class SearchDivModel extends SearchModel {
    public SearchDivModel(Object data, int type, int priority) {
        super(data, type);
        this.priority = priority;
    }
}
