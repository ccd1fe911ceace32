/*
 * The state lives in one checked flag that onDraw reads. performClick flips the flag and notifies
 * the listener, while setChecked only redraws. onTouchEvent uses enableTouch to decide whether the
 * view's own click handling runs at all.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a track and a thumb. A tap toggles it and tells the listener;
 * setChecked only changes the state shown. With touch disabled, taps go to the parent's handler.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean enableTouch = true;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be clickable for View's own touch handling to turn a tap into
        // performClick.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp. resolveSize keeps an exact size from the parent and caps the
        // request at an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            // Returning false leaves the gesture unconsumed, so it falls to the parent, and
            // performClick, with the listener, never runs.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Runs any plain OnClickListener first. The flag flips only afterwards, so such a listener
        // still sees the old state.
        super.performClick();
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height rounds both ends of the track and sizes the thumb. At 150 by 90 px the
        // radius is 45, and the thumb's centre sits at x 105 when checked and at x 45 when not.
        float radius = h / 2;
        paint.setColor(checked ? Color.parseColor("#9610FF") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - radius : radius;
        // The thumb is 3 px smaller than the track's radius, leaving a ring of track colour around
        // it.
        canvas.drawCircle(cx, radius, radius - 3, paint);
    }
}
