package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.HttpFileDownloadHelper;

import java.io.File;

/**
 * Loads images for list rows: from memory when cached, else in the background from the disk
 * cache folder, or from the network into that folder; the callback gets the bitmap on the UI
 * thread.
 */
public class AsyncBitmapLoader {
    private static final String TAG = AsyncBitmapLoader.class.getSimpleName();

    private final String cacheDir;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** @param cacheDir the disk cache folder (with or without a trailing slash) */
    public AsyncBitmapLoader(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** As {@link #loadBitmap(ImageView, String, String, ImageCallBack, int, int)}, at full size. */
    public Bitmap loadBitmap(ImageView imageView, String url, String fileName, ImageCallBack callback) {
        return loadBitmap(imageView, url, fileName, callback, 0, 0);
    }

    /**
     * The bitmap at once when it is in memory; else null, and the callback is called later.
     *
     * @param url      where to download it from when not cached on disk
     * @param fileName its file name in the disk cache folder
     * @param reqWidth, reqHeight the size to decode it down to (0: full size)
     */
    public Bitmap loadBitmap(final ImageView imageView, final String url, final String fileName,
                             final ImageCallBack callback, final int reqWidth, final int reqHeight) {
        final String key = url != null ? url : fileName;
        if (key == null)
            return null;
        Bitmap cached = memoryCache.get(key);
        if (cached != null && !cached.isRecycled())
            return cached;
        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... params) {
                try {
                    File file = fileName != null && cacheDir != null ? new File(cacheDir, fileName) : null;
                    if ((file == null || !file.exists()) && url != null && cacheDir != null)
                        file = HttpFileDownloadHelper.download(url, cacheDir, null);
                    if (file == null || !file.exists())
                        return null;
                    BitmapFactory.Options o = BitmapHelper.computeSampleSize2(file.getAbsolutePath(), reqWidth, reqHeight);
                    return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                } catch (Exception e) {
                    Log.w(TAG, "Can't load image " + key + ": " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (callback == null)
                    return;
                if (bitmap != null) {
                    memoryCache.put(key, bitmap);
                    callback.imageLoad(imageView, bitmap);
                } else {
                    callback.imageLoadFaild(imageView);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return null;
    }

    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);

        void imageLoadFaild(ImageView imageView);
    }
}
