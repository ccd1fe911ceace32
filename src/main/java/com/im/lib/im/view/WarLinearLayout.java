package com.im.lib.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every touch it dispatches to a listener first (the chat screens
 * close the keyboard on a touch down in the list).
 */
public class WarLinearLayout extends LinearLayout {

    public interface DispatchTouchChangeValue {
        void setDispatchTouch(MotionEvent event);
    }

    private DispatchTouchChangeValue dispatchTouchChangeValue;

    public WarLinearLayout(Context context) {
        super(context);
    }

    public WarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchTouchChangeValue(DispatchTouchChangeValue dispatchTouchChangeValue) {
        this.dispatchTouchChangeValue = dispatchTouchChangeValue;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchChangeValue != null) {
            dispatchTouchChangeValue.setDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
