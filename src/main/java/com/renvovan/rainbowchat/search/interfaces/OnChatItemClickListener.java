/*
 * Single-method callback that receives the SearchConversationModel for a clicked chat search item.
 */
package com.renvovan.rainbowchat.search.interfaces;

import com.renvovan.rainbowchat.search.model.SearchConversationModel;

public interface OnChatItemClickListener {
    void OnChatItemClicked(SearchConversationModel search);
}
