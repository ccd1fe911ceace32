package com.renvovan.rainbowchat.search.model;

/**
 * One row of the search results: its data and its type (the row's layout id), with a priority
 * that orders the result groups.
 */
public class SearchModel<T> {
    protected T bean;
    protected int type;
    protected int priority;

    public SearchModel(T bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public T getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
