/*
 * Caches child-view lookups per parent view. The cache is a SparseArray stored as the parent's
 * tag, so repeated lookups by the same id skip findViewById.
 */
package com.sk.addressbook.view;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private ViewHolder() {

    }

    /**
     * The parent's tag must be unset or already this cache; any other tag object causes a
     * ClassCastException. An id not found stays null in the cache and is looked up again next
     * time.
     */
    public static <T extends View> T get(View view, int viewID) {
        SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<View>();
            view.setTag(viewSparseArray);
        }
        View childView = viewSparseArray.get(viewID);
        if (childView == null) {
            childView = view.findViewById(viewID);
            viewSparseArray.put(viewID, childView);
        }
        return (T) childView;
    }
}
