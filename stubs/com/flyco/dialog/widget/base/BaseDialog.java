// Stand-in for com.flyco.dialog (FlycoDialog) BaseDialog: a dialog whose subclass makes its
// content (onCreateView) and wires it (setUiBeforShow) before it first shows. It is 85% of the
// screen wide, or as wide as its content in popup style.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private final boolean isPopupStyle;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        this.isPopupStyle = isPopupStyle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract android.view.View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            int width = isPopupStyle ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    /** Shows the dialog at gravity, moved by x and y pixels where they are not -1. */
    public void showAtLocation(int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            if (x != -1) {
                params.x = x;
            }
            if (y != -1) {
                params.y = y;
            }
            window.setAttributes(params);
        }
        show();
    }
}
