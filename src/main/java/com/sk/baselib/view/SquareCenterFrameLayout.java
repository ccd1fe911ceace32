/*
 * A FrameLayout that makes itself square. It measures the width it is given and then measures its
 * children inside a box that is that width on both sides.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareCenterFrameLayout extends FrameLayout {


    public SquareCenterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareCenterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCenterFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a size of 0 gives the spec size for AT_MOST and EXACTLY, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Make the layout square, using the measured width for both sides
        int measureWidth = getMeasuredWidth();
        // Both specs become EXACTLY at the measured width and the parent height is ignored, so a
        // width of 300px gives a 300×300 layout.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        widthMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
