package com.im.lib.im.view.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Shows a picture that may be larger than a bitmap can be drawn: a given bitmap is shown as it
 * is, otherwise the file is decoded scaled down so that no side exceeds Utils.getMaxLoader().
 * The picture fills the width and a long picture scrolls with its container.
 */
public class SubsamplingScaleImageView extends AppCompatImageView {

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBitmapAndFileUri(Bitmap bitmap, Uri fileUri) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
            return;
        }
        if (fileUri == null) {
            setImageDrawable(null);
            return;
        }
        setImageBitmap(decodeSampled(fileUri));
    }

    private Bitmap decodeSampled(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            int max = Utils.getMaxLoader();
            while (bounds.outWidth / sample > max || bounds.outHeight / sample > max) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
