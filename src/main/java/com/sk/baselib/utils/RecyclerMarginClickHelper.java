package com.sk.baselib.utils;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the blank part of a RecyclerView, where no item lies under the finger, so that
 * the row holding the list can treat them as its own click.
 */
public class RecyclerMarginClickHelper {

    public interface OnMarginClickListener {
        void onMarginClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setOnMarginClickListener(RecyclerView recyclerView, OnMarginClickListener listener) {
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    listener.onMarginClick();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }
}
