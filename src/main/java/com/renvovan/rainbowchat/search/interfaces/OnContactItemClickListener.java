/*
 * Single-method callback that receives the FriendVoListDTO for a clicked contact search item.
 */
package com.renvovan.rainbowchat.search.interfaces;

import com.common.lib.bean.FriendVoListDTO;

public interface OnContactItemClickListener {
    void onItemContactClick(FriendVoListDTO friend);
}
