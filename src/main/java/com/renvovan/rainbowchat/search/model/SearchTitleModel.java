/*
 * Search list model carrying an Integer payload that passes data and type to SearchModel and sets
 * the inherited priority field.
 */
package com.renvovan.rainbowchat.search.model;

public class SearchTitleModel extends SearchModel<Integer> {
    public SearchTitleModel(Integer data, int type, int priority) {
        super(data, type);
        this.priority = priority;
    }
}
