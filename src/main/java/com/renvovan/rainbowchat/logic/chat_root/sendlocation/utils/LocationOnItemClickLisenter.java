package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

/**
 * A place list's row was tapped.
 */
public interface LocationOnItemClickLisenter {
    void onItemClick(int position);
}
