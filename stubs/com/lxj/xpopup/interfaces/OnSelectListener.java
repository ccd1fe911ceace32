// Stand-in for com.lxj.xpopup (XPopup) OnSelectListener: told which row of a list pop-up was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
