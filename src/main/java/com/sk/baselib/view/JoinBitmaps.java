/*
 * Draws up to JoinLayout.max() bitmaps onto one canvas as circular tiles, each with an overlapping
 * circle cut away. The shorter join overloads fill in the count, the scale array from
 * JoinLayout.size and a stroke of 0.15, then call the six-argument join, which scales, places and
 * masks each tile. createBitmap wraps this by making a new ARGB_8888 bitmap to draw on.
 */
package com.sk.baselib.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

public class JoinBitmaps {

    /**
     * join bitmaps
     */
    public static final void join(Canvas canvas, int size, List<Bitmap> bitmaps) {
        if (bitmaps == null) return;
        // Bitmaps beyond JoinLayout.max() are ignored.
        int maxSize = Math.min(bitmaps.size(), JoinLayout.max());
        join(canvas, size, bitmaps, maxSize, JoinLayout.size(maxSize));
    }

    public static final void join(Canvas canvas, int size, List<Bitmap> bitmaps, int maxSize, float[] sizes) {
        join(canvas, size, bitmaps, maxSize, sizes, 0.15f);
    }

    public static final void join(Canvas canvas, int size, List<Bitmap> bitmaps, float strokeSize) {
        if (bitmaps == null) return;
        int maxSize = Math.min(bitmaps.size(), JoinLayout.max());
        join(canvas, size, bitmaps, maxSize, JoinLayout.size(maxSize), strokeSize);
    }

    /**
     * Precondition: maxSize must not exceed the list size or the length of the rotation and offset
     * data JoinLayout returns, since bitmaps.get(i) and rotations[i] are read for every i below
     * it.
     */
    public static final void join(Canvas canvas, int size, List<Bitmap> bitmaps, int maxSize, float[] sizes, float strokeSize) {
        if (bitmaps == null) return;

        float[] rotations = JoinLayout.rotation(maxSize);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Matrix sizeMatrix = new Matrix();
        // Only sizes[0] is used as the tile scale; each tile's position comes from
        // JoinLayout.offset.
        float s = sizes[0];
        sizeMatrix.postScale(s, s);

        canvas.save();
        for (int i = 0; i < maxSize; i++) {
            Bitmap bitmap = bitmaps.get(i);
            Matrix m = new Matrix();
            // Stretches each bitmap to size by size without keeping its aspect ratio, then applies
            // the sizes[0] scale; with size 100, a 200x50 bitmap and sizes[0] 0.5, the scales are
            // 0.5 and 2, then 0.25 and 1, giving a 50x50 tile.
            m.postScale(size / ((float) bitmap.getWidth()), size / ((float) bitmap.getHeight()));

            // Saving per tile makes each translate relative to the original origin, so offsets
            // never add up.
            canvas.save();
            m.postConcat(sizeMatrix);
            float[] offset = JoinLayout.offset(maxSize, i, size, sizes);
            canvas.translate(offset[0], offset[1]);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            int tw = scaled.getWidth();
            int th = scaled.getHeight();
            // clip
            Bitmap clipped = createMaskBitmap(scaled, tw, th, (int) rotations[i], strokeSize);
            canvas.drawBitmap(clipped, 0, 0, paint);
            canvas.restore();
        }

        canvas.restore();
    }


    /**
     * clip bitmap to a circle, cutting out an overlapping circle unless rotation is 360
     */
    public static final Bitmap createMaskBitmap(Bitmap source, int width, int height, int rotation, float strokeSize) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // The circle uses width only, so a tile taller than it is wide is cut to a circle of
        // width/2 radius.
        int radius = Math.round(width / 2f);
        canvas.drawCircle(radius, radius, radius, paint);

        // SRC_IN keeps source pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        if (rotation != 360) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, width / 2, height / 2);
            canvas.setMatrix(matrix);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Clears a same-sized circle centred at width*(1.5-strokeSize); with width 50 and
            // stroke 0.15 the radius is 25 and the centre is at x=67.5, so a 7.5px strip is cut
            // from the right edge, then turned by the rotation about the centre.
            canvas.drawCircle(width * (1.5f - strokeSize), radius, radius, paint);
        }
        return bitmap;
    }


    public static final Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps) {
        // Unlike join, a null list here fails at bitmaps.size().
        int maxSize = Math.min(bitmaps.size(), JoinLayout.max());
        return createBitmap(width, height, bitmaps, maxSize, JoinLayout.size(maxSize), 0.15f);
    }

    public static final Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps, int maxSize, float[] sizes) {
        return createBitmap(width, height, bitmaps, maxSize, sizes, 0.15f);
    }

    public static final Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps, int maxSize, float[] sizes, float strokeSize) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Tiles are laid out in a square of the smaller side; the rest of the bitmap stays
        // transparent.
        int size = Math.min(width, height);
        join(canvas, size, bitmaps, maxSize, sizes, strokeSize);
        return bitmap;
    }


}
