/*
 * Search list model carrying an Integer payload that passes data and type to SearchModel and sets
 * the inherited priority field.
 */
package com.renvovan.rainbowchat.search.model;

public class SearchShowMorModel extends SearchModel<Integer> {
    public SearchShowMorModel(Integer datas, int type, int priority) {
        super(datas, type);
        this.priority = priority;
    }
}
