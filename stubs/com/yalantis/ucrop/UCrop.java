// Stand-in for com.yalantis.ucrop UCrop, in the form PictureSelector's fork offers it: crops the
// source image to the options' aspect ratio, centred (no crop screen here), scales it within the
// maximum result size, writes it as JPEG to the destination and answers the fragment's
// onActivityResult as PictureSelector expects (output Uri, size and ratio, or an error).
// Only the current image is cropped; the other images of a multiple selection stay as they are.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    private static final String EXTRA_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    private static final String EXTRA_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int RESULT_ERROR = 96;

    public static class Options {
        float aspectX;
        float aspectY;

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        /** The destination given to UCrop.of already names the output folder here. */
        public void setCropOutputPathDir(String dir) {
        }

        /** There is no crop screen here to drag in. */
        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        /** Only the current image is cropped here. */
        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        /** There is no crop screen here to zoom in. */
        public void setMaxScaleMultiplier(float multiplier) {
        }

        /** There is no crop screen here with a status bar. */
        public void isDarkStatusBarBlack(boolean black) {
        }
    }

    private final Uri source;
    private final Uri destination;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        int limitW = maxWidth > 0 ? maxWidth : 4096;
        int limitH = maxHeight > 0 ? maxHeight : 4096;
        UCropImageEngine.OnCallbackListener<Bitmap> done = bitmap -> deliver(activity, fragment, requestCode, bitmap);
        if (imageEngine != null) {
            imageEngine.loadImage(activity, source, limitW, limitH, done);
        } else {
            done.onCall(decode(activity));
        }
    }

    private Bitmap decode(Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private void deliver(Context context, Fragment fragment, int requestCode, Bitmap bitmap) {
        Intent data = new Intent();
        try {
            if (bitmap == null) {
                throw new IllegalStateException("cannot load " + source);
            }
            Bitmap cropped = crop(bitmap);
            try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            data.putExtra(EXTRA_IMAGE_WIDTH, cropped.getWidth());
            data.putExtra(EXTRA_IMAGE_HEIGHT, cropped.getHeight());
            data.putExtra(EXTRA_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight());
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, RESULT_ERROR, data);
        }
    }

    /** The centred part of the bitmap at the aspect ratio, scaled down within the maximum size. */
    private Bitmap crop(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (w / (float) h > ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        Bitmap out = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) w, maxHeight / (float) h));
        }
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return out;
    }
}
