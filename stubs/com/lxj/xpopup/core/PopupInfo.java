// Stand-in for com.lxj.xpopup (XPopup) PopupInfo: the options an XPopup.Builder hands to its pop-up.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Option fields an XPopup.Builder fills, each starting at the default written beside it.
 */
public class PopupInfo {
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean hasStatusBarShadow = false;
    public boolean isDarkTheme = false;
    public boolean isLightNavigationBar = false;
    public int navigationBarColor = 0;
    public Boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean autoDismiss = true;
    public int borderRadius = 15;
    public int popupWidth = 0;
    public int offsetX = 0;
    public PopupPosition popupPosition = null;
    public View atView = null;
}
