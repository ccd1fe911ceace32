/*
 * Extends LinearLayout and keeps the superclass measurement and layout. onMeasure also inflates an
 * item layout without attaching it, reads the 48 and 5 dimension resources, and computes a per-row
 * count from the width. It leaves children and the measured size unchanged.
 */
package com.sk.addressbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sk.addressbook.R;

import java.util.ArrayList;

public class LinearLayoutImg extends LinearLayout{

    public LinearLayoutImg(Context context) {
        super(context);
    }

    public LinearLayoutImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize ignores the spec mode, so an UNSPECIFIED spec can yield 0 here.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // attachToRoot is false, so the inflated view is not added as a child of this layout.
        View childView = inflater.inflate(R.layout.adapter_information_dynamic, this, false);
        //子View,测量尺寸
        int childWidth  = getResources().getDimensionPixelSize(R.dimen.dimen_48);
        int childHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48);
        int divideWith  = getResources().getDimensionPixelSize(R.dimen.dimen_5);
        int divideHeight = getResources().getDimensionPixelSize(R.dimen.dimen_5);
        // Integer division of width by five cells and four gaps. For example, with 48px cells and
        // 5px gaps the span is 260, so a 1080px width gives 4.
        int hNumber = measuredWidth/(childWidth*5+divideWith*4);
        ArrayList<String> dataList= new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
