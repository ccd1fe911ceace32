// Stand-in for com.lxj.xpopup (XPopup) PopupPosition: where an attached pop-up opens beside its view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
