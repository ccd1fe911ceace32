/*
 * Single-method callback that receives the CreateGroupBean for a clicked group search item.
 */
package com.renvovan.rainbowchat.search.interfaces;

import com.common.lib.bean.CreateGroupBean;

public interface OnGroupItemClickListener {
    void onGroupClicked(CreateGroupBean group);
}
