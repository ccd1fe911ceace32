// Stand-in for cn.carhouse.update UpdateUtils: downloads a new version's package over HTTP into the
// app's download folder, reporting progress on the main thread. Installing it is left to the user
// (the app declares no file provider to hand it to the installer).
package cn.carhouse.update.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.carhouse.update.bean.AppUpdateBean;
import cn.carhouse.update.listener.OnSingleUpdateListener;

public class UpdateUtils {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String description;
    private OnSingleUpdateListener listener;

    public UpdateUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** What the download is, for the log. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setOnUpdateListener(OnSingleUpdateListener listener) {
        this.listener = listener;
    }

    public void downloadAPK(final AppUpdateBean bean) {
        new Thread(() -> {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File target = new File(dir == null ? context.getFilesDir() : dir, bean.getFileName());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[16 * 1024];
                    int current = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        report(total, current);
                    }
                } finally {
                    connection.disconnect();
                }
                Log.i("UpdateUtils", "downloaded " + description + " to " + target);
            } catch (Exception e) {
                Log.e("UpdateUtils", "download of " + description + " failed", e);
            }
        }, "UpdateUtils").start();
    }

    private void report(final int total, final int current) {
        if (listener != null) {
            main.post(() -> listener.onProgress(total, current, total > 0 ? current / (float) total : 0f));
        }
    }
}
