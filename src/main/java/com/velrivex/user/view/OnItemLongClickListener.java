/*
 * Callback for a long press on a RecyclerView item, given holder, position and view.
 */
package com.velrivex.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, final int position, View v);
}
