package com.sk.baselib.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * Keeps the expanded/collapsed state of one moment's text across recycled rows.
 */
public class MyExpandableStatusFix {

    private StatusType status;

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }
}
