// Stand-in for com.lxj.xpopup (XPopup) CenterPopupView: a pop-up whose content opens in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        kind = KIND_CENTER;
    }
}
