package com.selsatec.android.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selsatec.android.BitmapHelper;

/** Shows images with rounded corners and an optional border. */
public class RoundedBitmapDrawableUtility {

    /** Shows the drawable resource in the view, rounded: see {@link #toRound(Context, Bitmap, ImageView, int, int, int)}. */
    public static void toRound(Context context, int resId, ImageView view, int cornerPx, int borderWidthPx, int borderColorResId) {
        Bitmap b = BitmapHelper.drawableToBitmap(context, resId);
        if (b != null)
            toRound(context, b, view, cornerPx, borderWidthPx, borderColorResId);
    }

    /**
     * Shows the bitmap in the view with corners of radius cornerPx and, when borderWidthPx is above
     * 0, a border of that width in the colour resource borderColorResId.
     */
    public static void toRound(Context context, Bitmap bitmap, ImageView view, int cornerPx, int borderWidthPx, int borderColorResId) {
        if (bitmap == null || view == null)
            return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, cornerPx, cornerPx, paint);
        if (borderWidthPx > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidthPx);
            border.setColor(ContextCompat.getColor(context, borderColorResId));
            float half = borderWidthPx / 2f;
            canvas.drawRoundRect(new RectF(half, half, w - half, h - half), cornerPx, cornerPx, border);
        }
        view.setImageBitmap(out);
    }
}
