// Stand-in for com.lxj.xpopup (XPopup) BottomPopupView: a pop-up whose content opens along the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        kind = KIND_BOTTOM;
    }
}
