/*
 * Single-method callback that receives the int search type whose "show more" entry was clicked.
 */
package com.renvovan.rainbowchat.search.interfaces;

public interface OnShowMoreClickListener {
    void onSearchShowMoreClicked(int searchType);
}
