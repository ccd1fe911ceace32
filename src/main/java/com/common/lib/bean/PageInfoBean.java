package com.common.lib.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageInfoBean<T> implements java.io.Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
