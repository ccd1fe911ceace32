/*
 * Builder-style controller over one chat input area. The with and bind calls store the views and
 * attach listeners, and build makes the window resize for the keyboard and hides the keyboard.
 * Swapping between the keyboard and a panel freezes the content view at its pixel height, changes
 * visibility, and restores its weight 200 ms later, so the list does not jump. The two panels
 * exclude each other, and subclasses hear of an opened panel through onPanelShown.
 */
package com.im.lib.im.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sk.baselib.utils.KeyboardPanelUtil;

/**
 * Switches the input area between the soft keyboard and two panels (the "more" panel and the
 * emoji panel) without the content jumping: while switching, the content keeps its height.
 * Touching the edit text brings the keyboard back; touching the list closes everything.
 */
public class EmotionKeyboard {

    protected final Activity mActivity;
    private final InputMethodManager mInputManager;
    protected View mEmotionLayout;
    protected View mEmotionTwoLayout;
    protected EditText mEditText;
    protected View mContentView;
    protected View mLvView;

    /**
     * Protected so that subclasses can offer their own factory.
     */
    protected EmotionKeyboard(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard setEmotionTwoView(View emotionView) {
        mEmotionTwoLayout = emotionView;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionKeyboard setLvView(View lvView) {
        mLvView = lvView;
        // Reacts on ACTION_DOWN and returns false, so the list still scrolls and handles the touch
        // itself.
        lvView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onClickList();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            // Acts only while a panel is open. Returning false keeps the edit text's normal cursor
            // placement and focus handling.
            if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                lockContentHeight();
                hidePanels();
                showSoftInput();
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> toggle(mEmotionLayout, mEmotionTwoLayout));
        return this;
    }

    public EmotionKeyboard bindToEmotionTwoButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> toggle(mEmotionTwoLayout, mEmotionLayout));
        return this;
    }

    public EmotionKeyboard build() {
        // Always-hidden keeps the keyboard closed when the window opens, and adjust-resize makes
        // the window shrink for the keyboard. Call this after bindToEditText, since hiding the
        // keyboard needs the edit text.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /** Closes the panels and the keyboard, as a touch on the list does. */
    public void onClickList() {
        hidePanels();
        hideSoftInput();
    }

    public void hideLayout() {
        hidePanels();
        hideSoftInput();
    }

    private void toggle(View panel, View other) {
        if (panel == null) {
            return;
        }
        // Tapping the button of an open panel goes back to the keyboard.
        if (panel.isShown()) {
            lockContentHeight();
            panel.setVisibility(View.GONE);
            showSoftInput();
            unlockContentHeightDelayed();
            return;
        }
        if (other != null) {
            other.setVisibility(View.GONE);
        }
        // The height is positive only while the keyboard is up. In that case the panel takes
        // exactly the keyboard's height, so the content above keeps its place. Otherwise the panel
        // opens at its own layout height, with no height lock.
        int softInputHeight = KeyboardPanelUtil.getSupportSoftInputHeight(mActivity);
        if (softInputHeight > 0) {
            lockContentHeight();
            panel.getLayoutParams().height = softInputHeight;
            panel.setVisibility(View.VISIBLE);
            hideSoftInput();
            unlockContentHeightDelayed();
        } else {
            panel.setVisibility(View.VISIBLE);
        }
        onPanelShown();
    }

    /** Called after a panel became visible. */
    protected void onPanelShown() {
    }

    protected boolean isPanelShown() {
        return (mEmotionLayout != null && mEmotionLayout.isShown()) || (mEmotionTwoLayout != null && mEmotionTwoLayout.isShown());
    }

    protected void hidePanels() {
        if (mEmotionLayout != null) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (mEmotionTwoLayout != null) {
            mEmotionTwoLayout.setVisibility(View.GONE);
        }
    }

    private void lockContentHeight() {
        // Needs a LinearLayout parent; with any other parent no lock happens and the swap may
        // jump.
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Fixes the current pixel height and drops the weight, so the layout cannot stretch or
        // shrink the content during the swap.
        params.height = mContentView.getHeight();
        params.weight = 0.0f;
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // Without a bound edit text the delayed restore never runs, and the content stays at its
        // locked height.
        if (mEditText == null) {
            return;
        }
        mEditText.postDelayed(() -> {
            // Gives the content back its weight of 1, so it again fills the space the keyboard or
            // panel leaves free.
            if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0f;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    protected void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        // Posted so that the request runs after focus has moved to the edit text.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    protected void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
