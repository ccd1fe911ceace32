// Stand-in for com.ctetin.expandabletextviewlibrary StatusType: the action an ExpandableTextView
// offers: STATUS_EXPAND while it is folded, STATUS_CONTRACT while it shows everything.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
