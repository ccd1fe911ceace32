/*
 * Resolves a Uri to a file. A file or scheme-less Uri maps straight to its path, and a content Uri
 * is streamed through the ContentResolver into the app's cache folder. Any other scheme, or an
 * error while querying or copying, gives null, and errors are logged.
 */
package com.selsatec.android;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a Uri into a File the app can read. */
public class UriToFileHelper {

    /**
     * A file: Uri gives its file; a content: Uri is copied into the app's cache and gives the
     * copy. Null when neither works.
     */
    public static File uri2File(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A Uri with no scheme, such as a bare path, is taken as a file path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath() == null ? null : new File(uri.getPath());
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return null;
        try {
            String name = null;
            Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null) {
                if (c.moveToFirst())
                    name = c.getString(0) == null ? null : new File(c.getString(0)).getName();
                c.close();
            }
            if (name == null)
                name = "uri_" + System.currentTimeMillis();
            // A cached file of the same name is overwritten.
            File out = new File(context.getCacheDir(), name);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            OutputStream os = null;
            try {
                os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KiB chunks until read() returns -1 at the end of the stream.
                while ((n = in.read(buf)) != -1)
                    os.write(buf, 0, n);
            } finally {
                // Both streams are closed even when the copy fails; the exception then reaches the
                // outer catch.
                in.close();
                if (os != null)
                    os.close();
            }
            return out;
        } catch (Exception e) {
            Log.w(UriToFileHelper.class.getSimpleName(), "Can't read " + uri + ": " + e.getMessage());
            return null;
        }
    }
}
