/*
 * An EditText that reports every text change with a completeness flag and draws its own
 * rectangular border. Construction reads the code length, forces numeric input and installs a
 * TextWatcher. The watcher forwards each edit to the one listener set through
 * setOnTextChangeListener, and onDraw repaints the border in whatever color setBorderColor last
 * stored.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Digit code entry of the verification-code and teen-mode password screens. The code is complete
 * once it holds android:maxLength digits (6 when the layout gives none); every change is reported
 * with that flag. The border is drawn in borderColor, which the screens set to mark an error.
 */
public class CodeInputView extends EditText {

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int codeLength;
    private int borderColor = Color.parseColor("#D9D9D9");
    private OnTextChangeListener onTextChangeListener;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:maxLength straight from the attribute set; with no attribute set, or no
        // such attribute in it, the length is 6.
        codeLength = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        // Replaces any inputType given in the layout with plain numeric input.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to pixels; at density 3 the stroke is 6 px.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    // Runs after every edit, including text set from code. With codeLength 6,
                    // "12345" reports false and "123456" reports true; a listener set later misses
                    // earlier edits.
                    onTextChangeListener.onTextChange(s.toString(), s.length() >= codeLength);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // Redraws at once so the new color shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setColor(borderColor);
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // whole line inside the view; at 6 px its edges sit 3 px in.
        float half = borderPaint.getStrokeWidth() / 2;
        // getScrollX is added because the canvas is shifted by the horizontal scroll when long
        // text scrolls; without it the border would slide along with the text.
        canvas.drawRect(getScrollX() + half, half, getScrollX() + getWidth() - half, getHeight() - half, borderPaint);
    }
}
