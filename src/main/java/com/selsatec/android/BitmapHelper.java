package com.selsatec.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

/** Bitmap helpers: decode sampling, scaling, drawables to bitmaps, JPEG files. */
public class BitmapHelper {
    private static final String TAG = BitmapHelper.class.getSimpleName();

    /**
     * Decode options for the image file that sample it down (by powers of two) until it fits in
     * maxWidth x maxHeight.
     */
    public static BitmapFactory.Options computeSampleSize2(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight)
                sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return options;
    }

    /** The bitmap scaled by factor (0.6 gives 60% of each side); with recycleOld the source is freed. */
    public static Bitmap decreaseBitmapSize(Bitmap bitmap, float factor, boolean recycleOld) {
        if (bitmap == null)
            return null;
        int w = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int h = Math.max(1, Math.round(bitmap.getHeight() * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (recycleOld && scaled != bitmap)
            bitmap.recycle();
        return scaled;
    }

    /** The bitmap scaled to newWidth x newHeight. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix m = new Matrix();
        m.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** The drawable resource drawn onto a bitmap of its own size (100 px a side when it has none). */
    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        if (d == null)
            return null;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null)
            return ((BitmapDrawable) d).getBitmap();
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 100;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 100;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return b;
    }

    /** Writes the bitmap as JPEG of the given quality (0-100) to the file; true when done. */
    public static boolean saveBitmapToFile(Bitmap bitmap, int quality, File file) {
        if (bitmap == null || file == null)
            return false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "Can't save bitmap to " + file + ": " + e.getMessage());
            return false;
        }
    }
}
