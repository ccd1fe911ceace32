// Stand-in for com.lxj.xpopup (XPopup): XPopup.Builder collects a pop-up's options and shows a
// custom pop-up (asCustom) or a list pop-up at the bottom (asBottomList) or beside a view
// (asAttachList). Written from the project's callers.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ListPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private static int primaryColor = 0xFF2F80ED;

    /** The colour that marks the chosen row of the list pop-ups. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder hasBlurBg(boolean value) {
            // This stub's BasePopupView never reads this option, so no blur is drawn. XPopup blurs
            // the screen behind the pop-up.
            info.hasBlurBg = value;
            return this;
        }

        public Builder hasStatusBarShadow(boolean value) {
            // This stub's BasePopupView never reads this option, so the status bar gets no shadow,
            // unlike in XPopup.
            info.hasStatusBarShadow = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            info.isDarkTheme = value;
            return this;
        }

        public Builder isLightNavigationBar(boolean value) {
            info.isLightNavigationBar = value;
            return this;
        }

        public Builder navigationBarColor(int color) {
            info.navigationBarColor = color;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public Builder autoFocusEditText(boolean value) {
            info.autoFocusEditText = value;
            return this;
        }

        public Builder popupWidth(int width) {
            info.popupWidth = width;
            return this;
        }

        public Builder offsetX(int offsetX) {
            info.offsetX = offsetX;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            // This stub never reads the position. Attached pop-ups always open below the anchor,
            // or above it when there is no room below. XPopup places them on the side asked for.
            info.popupPosition = position;
            return this;
        }

        /** The pop-up opens beside this view. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** The pop-up opens beside this view (where it was long-pressed). */
        public Builder watchView(View view) {
            // In XPopup this records where the finger touched the view, and the pop-up opens at
            // that point. Here it only sets the anchor view, as atView does.
            info.atView = view;
            return this;
        }

        private PopupInfo copy() {
            PopupInfo p = new PopupInfo();
            p.dismissOnTouchOutside = info.dismissOnTouchOutside;
            p.dismissOnBackPressed = info.dismissOnBackPressed;
            p.isDestroyOnDismiss = info.isDestroyOnDismiss;
            p.hasShadowBg = info.hasShadowBg;
            p.hasBlurBg = info.hasBlurBg;
            p.hasStatusBarShadow = info.hasStatusBarShadow;
            p.isDarkTheme = info.isDarkTheme;
            p.isLightNavigationBar = info.isLightNavigationBar;
            p.navigationBarColor = info.navigationBarColor;
            p.autoOpenSoftInput = info.autoOpenSoftInput;
            p.autoFocusEditText = info.autoFocusEditText;
            p.popupWidth = info.popupWidth;
            p.offsetX = info.offsetX;
            p.popupPosition = info.popupPosition;
            p.atView = info.atView;
            return p;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = copy();
            return popupView;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asBottomList(title, data, null, -1, listener);
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                          int checkedPosition, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, true, title, data, iconIds, checkedPosition, listener));
        }

        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, false, null, data, iconIds, -1, listener));
        }
    }
}
