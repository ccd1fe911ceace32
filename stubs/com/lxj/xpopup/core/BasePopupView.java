// Stand-in for com.lxj.xpopup (XPopup) BasePopupView: a pop-up shown in its own full-screen,
// see-through dialog window. Its content (getImplLayoutId) sits centred, at the bottom, over the
// whole screen or beside an anchor view; a tap outside it or Back dismisses it as the options say.
// It is a LifecycleOwner: created with its content, resumed while shown, destroyed when it is
// dismissed for good (isDestroyOnDismiss).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {

    static final int KIND_CENTER = 0;
    static final int KIND_BOTTOM = 1;
    static final int KIND_FULL = 2;

    public PopupInfo popupInfo = new PopupInfo();
    int kind = KIND_CENTER;
    private final SizeFrame container;
    private View implView;
    private Dialog dialog;
    private boolean created;
    private boolean anchored;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        container = new SizeFrame(context);
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The layout of the pop-up's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the first show, after the content is inflated. */
    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    /** Builds the content view; the list pop-ups of the builder build theirs in code. */
    View createImplView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /** Inflates the content now, so that it can be looked up before the first show. */
    protected void addInnerContent() {
        if (implView == null) {
            implView = createImplView();
            if (implView != null) {
                container.addView(implView);
            }
        }
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            addInnerContent();
            layoutContent();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (popupInfo.isDarkTheme) {
                applyDarkTheme();
            } else {
                applyLightTheme();
            }
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.dismissOnBackPressed));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (popupInfo.navigationBarColor != 0) {
                    window.setNavigationBarColor(popupInfo.navigationBarColor);
                }
                if (popupInfo.isLightNavigationBar) {
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
            dialog.setOnDismissListener(d -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                if (popupInfo.isDestroyOnDismiss) {
                    dialog = null;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                }
            });
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? 0 : 0x7F000000);
        // The dialog appears at once. XPopup animates the content in when shown and out when
        // dismissed, but this stub plays no animation.
        dialog.show();
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (popupInfo.atView != null && !anchored) {
            anchored = true;
            getViewTreeObserver().addOnGlobalLayoutListener(this::placeBesideAnchor);
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            focusFirstEditText(container, true);
        } else if (popupInfo.autoFocusEditText) {
            focusFirstEditText(container, false);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void layoutContent() {
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : getPopupWidth();
        int height = getPopupHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (this instanceof com.lxj.xpopup.impl.FullScreenPopupView) {
            kind = KIND_FULL;
        }
        if (popupInfo.atView != null) {
            params.gravity = Gravity.TOP | Gravity.START;
        } else if (kind == KIND_BOTTOM) {
            // Bottom pop-ups simply sit at the bottom here. XPopup's bottom pop-ups can also be
            // dragged down to dismiss them.
            params.gravity = Gravity.BOTTOM;
            params.width = LayoutParams.MATCH_PARENT;
        } else if (kind == KIND_FULL) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.CENTER;
            container.maxWidth = getMaxWidth() > 0 ? getMaxWidth() : (int) (screenWidth * 0.85f);
        }
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        if (getMaxWidth() > 0) {
            container.maxWidth = getMaxWidth();
        }
        container.maxHeight = getMaxHeight();
        container.setMinimumWidth(Math.min(getMinimumWidth(), screenWidth));
        container.setLayoutParams(params);
    }

    /** Opens the content below the anchor (or above it where there is no room below). */
    private void placeBesideAnchor() {
        View anchor = popupInfo.atView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        getLocationOnScreen(selfAt);
        float x = anchorAt[0] - selfAt[0] + popupInfo.offsetX;
        float y = anchorAt[1] - selfAt[1] + anchor.getHeight();
        if (y + container.getHeight() > getHeight() && anchorAt[1] - selfAt[1] >= container.getHeight()) {
            y = anchorAt[1] - selfAt[1] - container.getHeight();
        }
        x = Math.max(0, Math.min(x, getWidth() - container.getWidth()));
        container.setTranslationX(x);
        container.setTranslationY(Math.max(0, y));
    }

    private boolean focusFirstEditText(View view, boolean openKeyboard) {
        if (view instanceof EditText) {
            view.requestFocus();
            if (openKeyboard) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (focusFirstEditText(group.getChildAt(i), openKeyboard)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect content = new Rect();
            container.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())
                    && !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    /** Holds the content and keeps it within the pop-up's maximum width and height. */
    static class SizeFrame extends FrameLayout {
        int maxWidth;
        int maxHeight;

        SizeFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, maxWidth), clamp(heightMeasureSpec, maxHeight));
        }

        private static int clamp(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
