/*
 * Draws the 27 entries of LETTERS in equal bands down the view and maps a finger's height to one
 * of them. Touch handling and drawing share choose, the index under the finger or -1.
 * dispatchTouchEvent updates it and calls invalidate, and onDraw colours that letter as
 * highlighted. The listener and the text view are told only when the finger moves into a different
 * letter. Lifting or cancelling hides the text view and clears the highlight.
 */
package com.sk.addressbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * The letter index beside a contact list. Touching a letter shows it in the given text view and
 * reports it; letters that have entries (setExistMap) are drawn dark, the others light.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Null means no filter: every letter is drawn dark.
     */
    private Map<String, Integer> existMap;
    /**
     * -1 while the bar is not touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setExistMap(Map<String, Integer> existMap) {
        this.existMap = existMap;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band. The baseline sits at the band's middle plus a third of
        // the text size, which roughly centres the glyph.
        float single = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean exists = existMap == null || existMap.containsKey(LETTERS[i]);
            // The touched letter's colour wins over the dark or light one.
            paint.setColor(i == choose ? Color.parseColor("#9610FF") : exists ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            canvas.drawText(LETTERS[i], width / 2f, single * i + single / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: a height of 540 gives 20 pixels per letter, so a touch at y 250 gives 250 / 540
        // * 27 = 12.5, cut to 12, which is "M". A touch slightly above the top truncates toward
        // zero and still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Moves within one band report nothing; indexes outside 0 to 26 are ignored.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Every event is consumed and super is never called, so onTouchEvent and any
        // OnTouchListener are skipped.
        return true;
    }
}
