/*
 * Resolves a Uri to a local path. File Uris and scheme-less ones give their path directly, and
 * content Uris first try the provider's _data column. Otherwise the content is streamed into the
 * cache directory under the provider's display name and that copy's path is returned. Null means
 * no path could be made.
 */
package com.im.lib.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a file or content Uri into a file path; content without a readable path is copied into
 * the app's cache first.
 */
public class FileConverUtil {

    /**
     * Uses the application context, so it can be called without an Activity.
     */
    public static String getPathFromUri(Uri uri) {
        return getPath(Utils.getApp(), uri);
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                // The reported path is returned only if a file exists there; otherwise the content
                // is copied.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                    if (name != null) {
                        // getName keeps only the last segment, so the copy lands directly in the
                        // cache directory.
                        name = new File(name).getName();
                    }
                }
            }
        } catch (RuntimeException e) {
            // provider without these columns
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // An empty or dot name would point at the cache directory itself, so the current time
            // in millis is used as the name instead.
            name = String.valueOf(System.currentTimeMillis());
        }
        // A later copy with the same name replaces the earlier one.
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            KitStorageUtils.copy(in, out);
            return target.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
