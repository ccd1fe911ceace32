/*
 * Video player subclass that uses its own layout and replaces the parent's gesture detector so
 * that a long press reaches an optional ItemLongClick listener. Double tap and single tap still
 * forward to the parent's handlers. The replacement is made in a posted runnable, so gestures that
 * arrive before it runs use whatever detector super.init left. hideAllWidgets exposes the parent's
 * hideAllWidget to callers.
 */
package com.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.common.lib.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class MyNormalGSYVideoPlayer extends NormalGSYVideoPlayer {

    ItemLongClick itemLongClick;

    public MyNormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyNormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyNormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setItemLongClick(ItemLongClick itemLongClick){
        this.itemLongClick = itemLongClick;
    }

    public void hideAllWidgets(){
        hideAllWidget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_palyer;
    }

    //替换手势检测，加入长按回调
    @Override
    protected void init(Context context) {
        super.init(context);
        // Posting defers the swap until after super.init and the current message have finished, so
        // this detector is assigned last.
        post(new Runnable() {
            @Override
            public void run() {

                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Double tap is passed to the parent's touchDoubleUp.
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        // The listener is optional; without one, a long press only logs.
                        if (itemLongClick!=null){
                            itemLongClick.onItemLongClick();
                        }
                        Log.i("555a","0000000000000000000000");

                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {

                        // The tap toggles the UI only while the parent's mChangePosition,
                        // mChangeVolume and mBrightness flags are all false.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }

                        Log.i("555a","9999999999999999999999");

                        return super.onSingleTapConfirmed(e);
                    }
                });
            }
        });

    }


    /**
     * Callback with no arguments; the player does not report which item was pressed.
     */
    public interface ItemLongClick {
        void onItemLongClick();
    }
}
