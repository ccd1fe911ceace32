// Stand-in for com.ctetin.expandabletextviewlibrary: a holder that keeps an ExpandableTextView's
// folded or unfolded state (for rows that are recycled); the view writes its state back to it.
package com.ctetin.expandabletextviewlibrary.app;

public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
