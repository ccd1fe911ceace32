/*
 * Radio button whose compound drawables come from custom brb attributes and are drawn at a fixed
 * size instead of their intrinsic size. The three-argument constructor collects up to four
 * drawables and two sizes, then routes them through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets bounds and passes them to
 * setCompoundDrawables. The nested DoubleClickHandler is a separate touch listener that feeds
 * events to a GestureDetector and reports double taps.
 */
package net.elrirex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import net.elrirex.app.R;

public class BottomRadioButton extends AppCompatRadioButton {

    /**
     * Width and height in pixels used for every compound drawable's bounds; each stays 0 when its
     * attribute is absent.
     */
    private int mDrawableSize, mDrawableRightSize;

    public BottomRadioButton(Context context) {
        this(context, null);
    }

    public BottomRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomRadioButton);
        int indexCount = typedArray.getIndexCount();
        Drawable drawableTop = null;
        Drawable drawableBottom = null;
        Drawable drawableLeft = null;
        Drawable drawableRight = null;
        // Only indices present in the TypedArray are visited, so drawables not set in XML stay
        // null and sizes not set keep 0.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.BottomRadioButton_brbDrawableBottom:
                    drawableBottom = typedArray.getDrawable(attr);
                    break;
                case R.styleable.BottomRadioButton_brbDrawableLeft:
                    drawableLeft = typedArray.getDrawable(attr);
                    break;
                case R.styleable.BottomRadioButton_brbDrawableRight:
                    drawableRight = typedArray.getDrawable(attr);
                    break;
                case R.styleable.BottomRadioButton_brbDrawableRightSize:
                    mDrawableRightSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.BottomRadioButton_brbDrawableSize:
                    mDrawableSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.BottomRadioButton_brbDrawableTop:
                    drawableTop = typedArray.getDrawable(attr);
                    break;

            }
        }
        typedArray.recycle();
        // Argument order matches this override's parameter names (left, top, right, bottom).
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * Each non-null drawable gets bounds from (0,0) to (mDrawableSize, mDrawableRightSize), so 48
     * and 32 give a 48x32 box on every side. The size fields must be set before this runs, which
     * is why the constructor reads all attributes first. A null drawable is passed on as null and
     * leaves that side empty.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        if (left != null)
            left.setBounds(0, 0, mDrawableSize, mDrawableRightSize);
        if (right != null)
            right.setBounds(0, 0, mDrawableSize, mDrawableRightSize);
        if (top != null)
            top.setBounds(0, 0, mDrawableSize, mDrawableRightSize);
        if (bottom != null)
            bottom.setBounds(0, 0, mDrawableSize, mDrawableRightSize);

        setCompoundDrawables(left, top, right, bottom);

    }

    public interface OnDoubleClickListener {
        void onDoubleClick(View view);
    }

    /**
     * Touch listener for any view: every MotionEvent goes to the GestureDetector, and a double tap
     * calls the listener if one was given, with onDoubleTap returning true to mark it handled.
     */
    public static class DoubleClickHandler implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        public DoubleClickHandler(Context context, OnDoubleClickListener listener) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) {
                        listener.onDoubleClick(null);
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's result tells the view whether the event was consumed; unconsumed
            // events fall through to the view's own handling.
            return gestureDetector.onTouchEvent(event);
        }
    }

}
