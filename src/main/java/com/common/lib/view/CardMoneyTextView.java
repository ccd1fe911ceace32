/*
 * A text view that paints its text with a vertical gradient. The colours come from an array
 * resource, and the gradient shader is rebuilt to span the view's current height. Because of that,
 * the shader is recreated both when the colours change and when the view's size changes.
 */
package com.common.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is painted with a top-to-bottom colour gradient, the colours taken from
 * an array resource (updateGradientColors); without one it draws in its plain text colour.
 */
public class CardMoneyTextView extends AppCompatTextView {

    private int[] gradientColors;

    public CardMoneyTextView(Context context) {
        super(context);
    }

    public CardMoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateGradientColors(int arrayResId) {
        TypedArray array = getResources().obtainTypedArray(arrayResId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry that cannot be read as a colour falls back to the current text colour.
            colors[i] = array.getColor(i, getCurrentTextColor());
        }
        array.recycle();
        // A gradient needs at least two colours; with fewer, the shader is removed and the plain
        // text colour is used.
        gradientColors = colors.length >= 2 ? colors : null;
        // Before layout the height is 0, so no shader is set here; onSizeChanged applies it once
        // the view is measured.
        applyGradient(getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from y = 0 to the height, so it must be rebuilt whenever the height
        // changes.
        applyGradient(h);
    }

    private void applyGradient(int height) {
        if (gradientColors == null || height <= 0) {
            getPaint().setShader(null);
            return;
        }
        // Null positions spread the colours evenly. CLAMP keeps the end colours beyond the
        // gradient's range.
        getPaint().setShader(new LinearGradient(0, 0, 0, height, gradientColors, null, Shader.TileMode.CLAMP));
    }
}
