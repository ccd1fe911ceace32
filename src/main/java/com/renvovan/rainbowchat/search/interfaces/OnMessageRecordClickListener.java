/*
 * Single-method callback that receives the SearchMessageModel for a clicked message record search
 * item.
 */
package com.renvovan.rainbowchat.search.interfaces;

import com.renvovan.rainbowchat.search.model.SearchMessageModel;

public interface OnMessageRecordClickListener {
    void onMessageRecordClick(SearchMessageModel search);
}
