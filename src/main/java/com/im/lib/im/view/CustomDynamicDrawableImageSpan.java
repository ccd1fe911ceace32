/*
 * Image span over a given drawable. For ALIGN_CENTER it draws the drawable at its bounds, centred
 * vertically between the line's top and bottom; other alignments use DynamicDrawableSpan's own
 * drawing.
 */
package com.im.lib.im.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An emoji image in text, centred on the line when the alignment is ALIGN_CENTER.
 */
public class CustomDynamicDrawableImageSpan extends DynamicDrawableSpan {

    private final Drawable drawable;

    public CustomDynamicDrawableImageSpan(int verticalAlignment, Drawable drawable) {
        super(verticalAlignment);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        canvas.save();
        // For a line from top 0 to bottom 60 and a drawable 40 high, the offset is 10. The
        // drawable's bounds must already be set.
        float transY = top + (bottom - top - d.getBounds().height()) / 2f;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
