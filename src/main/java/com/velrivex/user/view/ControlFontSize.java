/*
 * Draws a horizontal track with evenly spaced ticks and a filled circle on the selected tick, and
 * turns touches into a tick index. pointX turns an index into an x position from the current
 * width, padding and radius; onDraw and onTouchEvent both use it, so drawing and hit testing
 * agree. The selection lives in currentProgress: setCurrentProgress clamps it and redraws, and a
 * touch that changes it also calls the listener.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font size slider: a line with six points (0 to 5) and a thumb on the current one. Touching or
 * dragging moves the thumb to the nearest point and reports it to the listener.
 */
public class ControlFontSize extends View {
    private static final int POINTS = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the selected point, kept between 0 and POINTS - 1 by setCurrentProgress.
     */
    private int currentProgress;
    private OnPointResultListener onPointResultListener;

    public ControlFontSize(Context context) {
        this(context, null);
    }

    public ControlFontSize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlFontSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.parseColor("#9610FF"));
    }

    public void setCurrentProgress(int progress) {
        // Clamps out-of-range values, so 7 becomes 5 and -1 becomes 0. It does not call the
        // listener, so setting the value from code raises no callback.
        currentProgress = Math.max(0, Math.min(POINTS - 1, progress));
        invalidate();
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        onPointResultListener = listener;
    }

    private float radius() {
        // The thumb radius is 10dp, shrunk to half the height on a short view; at density 3 with a
        // 120 px height it is 30 px.
        return Math.min(getHeight() / 2f, 10 * getResources().getDisplayMetrics().density);
    }

    private float pointX(int index) {
        float start = getPaddingLeft() + radius();
        float end = getWidth() - getPaddingRight() - radius();
        // Spreads the points over the width minus padding and one radius at each end, so the thumb
        // fits at both ends. With width 500, no padding and radius 30, the points run from 30 to
        // 470, 88 px apart, and index 2 sits at 206.
        return start + (end - start) * index / (POINTS - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp of height; resolveSize keeps that unless the parent's spec is exact or
        // smaller.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // Each tick reaches half a radius above and below the track.
        float tick = radius() / 2;
        canvas.drawLine(pointX(0), cy, pointX(POINTS - 1), cy, linePaint);
        for (int i = 0; i < POINTS; i++) {
            canvas.drawLine(pointX(i), cy - tick, pointX(i), cy + tick, linePaint);
        }
        canvas.drawCircle(pointX(currentProgress), cy, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int nearest = 0;
                // Keeps the closest point; the strict comparison leaves a tie on the lower index.
                for (int i = 1; i < POINTS; i++) {
                    if (Math.abs(event.getX() - pointX(i)) < Math.abs(event.getX() - pointX(nearest))) {
                        nearest = i;
                    }
                }
                // Only a change of point redraws and notifies, so dragging within one point's
                // reach fires no repeated callbacks.
                if (nearest != currentProgress) {
                    setCurrentProgress(nearest);
                    if (onPointResultListener != null) {
                        onPointResultListener.onPointResult(nearest);
                    }
                }
                // Consuming ACTION_DOWN is what lets the view receive the MOVE and UP events that
                // follow.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnPointResultListener {
        void onPointResult(int position);
    }
}
