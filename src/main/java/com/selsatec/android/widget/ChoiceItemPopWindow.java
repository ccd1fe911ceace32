package com.selsatec.android.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen pop-up of choices: the layout is shown over a dimmed background, and a tap
 * outside its choice panel (the view popLayoutId) closes it. The choices' clicks go to
 * {@link #mItemsOnClick}.
 */
public abstract class ChoiceItemPopWindow extends PopupWindow {
    protected Activity context;
    protected View.OnClickListener mItemsOnClick;
    protected View mMenuView;

    public ChoiceItemPopWindow(Activity context, View.OnClickListener itemsOnClick, int layoutResId, final int popLayoutId) {
        super(context);
        this.context = context;
        this.mItemsOnClick = itemsOnClick;
        this.mMenuView = LayoutInflater.from(context).inflate(layoutResId, null);
        initContentViewComponents(mMenuView);

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View panel = mMenuView.findViewById(popLayoutId);
                if (event.getAction() == MotionEvent.ACTION_UP && panel != null
                        && (event.getY() < panel.getTop() || event.getY() > panel.getBottom())) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /** Finds the choices in the content view and sets their listeners. */
    protected abstract void initContentViewComponents(View contentView);

    /** A listener that closes the pop-up. */
    protected View.OnClickListener createCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
}
