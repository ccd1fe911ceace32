package com.sk.baselib.bean;

import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * Keeps the expanded/collapsed state of one moment's text across recycled rows.
 */
public class MyExpandableStatusFix implements ExpandableStatusFix {

    private StatusType status;

    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }
}
