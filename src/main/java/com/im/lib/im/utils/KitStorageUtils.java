/*
 * Writes a copy of a local media file into shared storage. From Android 10 on, a MediaStore row is
 * inserted into the image or video collection under Pictures or Movies and the bytes are streamed
 * into it. On older systems, or when that insert yields no Uri, the file is copied into the public
 * folder instead, or into the app's own external folder if the public one cannot be made. The copy
 * helper is also used by FileConverUtil.
 */
package com.im.lib.im.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picture or video into the shared gallery: through MediaStore from Android 10 on,
 * into the public Pictures/Movies folder before that.
 */
public class KitStorageUtils {

    /** type is "image" or "video"; returns whether the copy was written. */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Any type other than "video", including null, is treated as an image.
        boolean video = "video".equals(type);
        String dirType = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType);
                // A downloaded copy may have no extension to tell its type by.
                values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
                Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(collection, values);
                // A null Uri falls through to the plain file copy below, even on Android 10 and
                // later.
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(file)) {
                        if (out == null) {
                            return false;
                        }
                        copy(in, out);
                    }
                    return true;
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = context.getExternalFilesDir(dirType);
            }
            if (dir == null) {
                return false;
            }
            // Keeps the source name, so an existing file of that name in the folder is
            // overwritten.
            File target = new File(dir, file.getName());
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Streams in 8192-byte chunks until the end of the stream. It closes neither stream, so
     * callers own both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
