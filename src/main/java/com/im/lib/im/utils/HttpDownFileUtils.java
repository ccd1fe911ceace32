/*
 * Downloads a URL with one shared OkHttpClient on a new thread per call. The file is stored in the
 * app's external files folder of the given type, or the internal files folder as a fallback, under
 * the URL's last path segment. Progress goes to the listener after each chunk, followed by one
 * final status. All callbacks run on that download thread, not on the main thread.
 */
package com.im.lib.im.utils;

import android.content.Context;
import android.net.Uri;

import com.sk.baselib.loadutils.OnFileDownListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file on a background thread into the app's folder of the given public type and
 * reports progress through OnFileDownListener (status 0 loading, 1 done with the File, -1 failed).
 */
public class HttpDownFileUtils {

    private static HttpDownFileUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpDownFileUtils getInstance() {
        if (instance == null) {
            instance = new HttpDownFileUtils();
        }
        return instance;
    }

    public void downFileFromServiceToPublicDir(String url, Context context, String dirType, OnFileDownListener listener) {
        // Only the application context is kept, so the thread holds no Activity.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            File dir = appContext.getExternalFilesDir(dirType);
            if (dir == null) {
                dir = new File(appContext.getFilesDir(), dirType);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = Uri.parse(url).getLastPathSegment();
            // Backslashes become slashes so that getName drops any directory part. A path ending
            // in /a/photo.jpg gives photo.jpg, and the query string is not part of it.
            name = name == null ? null : new File(name.replace('\\', '/')).getName();
            if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
                name = String.valueOf(System.currentTimeMillis());
            }
            // An existing file with the same name is overwritten.
            File target = new File(dir, name);
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFileDownStatus(-1, null, 0, 0, 0);
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the server sends no length, so percent stays 0.
                        // With 4096 of 16384 bytes read, percent is 25.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        listener.onFileDownStatus(0, null, percent, done, total);
                    }
                }
                // Sent only after the streams are closed, so the file is complete when the
                // listener receives it.
                listener.onFileDownStatus(1, target, 100, done, total);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFileDownStatus(-1, null, 0, 0, 0);
            }
        }).start();
    }
}
