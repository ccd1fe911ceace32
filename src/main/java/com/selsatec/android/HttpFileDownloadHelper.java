/*
 * Downloads a URL into a folder, naming the file after the URL, either directly through download
 * or in the background through DownloadAsyncRoot. DownloadAsyncRoot runs download on a worker
 * thread, forwards its percent progress and ends in one of two callbacks. A non-empty file already
 * at the target path is returned without any request. New data goes to a ".tmp" file first and
 * takes the final name only when complete.
 */
package com.selsatec.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads files over HTTP into a local folder. */
public class HttpFileDownloadHelper {
    private static final String TAG = HttpFileDownloadHelper.class.getSimpleName();

    /**
     * The local name for a URL: its "file_name" query parameter when it has one, else the last
     * segment of its path.
     */
    public static String getFileNameFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String name = null;
        try {
            // Opaque URIs such as "mailto:x" make getQueryParameter throw, hence the catch.
            name = uri.getQueryParameter("file_name");
        } catch (Exception ignored) {
            // not a hierarchical URI
        }
        if (name == null || name.length() == 0)
            name = uri.getLastPathSegment();
        // Keeping only the last name element turns "../x" into "x", so the file stays inside
        // savedDir.
        if (name != null)
            name = new File(name).getName();
        // The hex hash of the whole URL keeps the name non-empty when the URL yields nothing
        // usable.
        if (name == null || name.length() == 0 || name.equals(".") || name.equals(".."))
            name = Integer.toHexString(url.hashCode());
        return name;
    }

    /**
     * Downloads url into savedDir (created when missing) and returns the saved file; a file
     * already there with content is reused. progress, when given, hears the percent done.
     */
    public static File download(String url, String savedDir, ProgressListener progress) throws Exception {
        File dir = new File(savedDir);
        if (!dir.exists() && !dir.mkdirs())
            throw new Exception("Can't create folder " + savedDir);
        File target = new File(dir, getFileNameFromUrl(url));
        if (target.exists() && target.length() > 0)
            return target;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                throw new Exception("HTTP " + code + " for " + url);
            // This is -1 when the server sends no length, and then no progress is reported.
            long total = conn.getContentLength();
            // Writing to a separate file keeps a broken download from leaving a non-empty file
            // under the final name, which the reuse check above would return.
            File tmp = new File(dir, target.getName() + ".tmp");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n, lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null && total > 0) {
                        // Reported only when the whole percent changes; e.g. with total 200000,
                        // the first 8192-byte read gives 4.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent)
                            progress.onProgress(lastPercent = percent);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            // An empty body or a failed rename deletes the temporary file and fails the download.
            if (tmp.length() == 0 || !tmp.renameTo(target)) {
                tmp.delete();
                throw new Exception("Download of " + url + " came back empty");
            }
            return target;
        } finally {
            conn.disconnect();
        }
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Downloads a URL into a folder in the background. Progress (0-100) comes to
     * onProgressUpdate; the end to {@link #onPostExecute_onSucess} with the saved file's path, or
     * to {@link #onPostExecute_onException}.
     */
    public static abstract class DownloadAsyncRoot extends AsyncTask<Object, Integer, Object> {
        protected Context context;
        protected String fileUrl;
        protected String savedDir;

        public DownloadAsyncRoot(Context context, String fileUrl, String savedDir) {
            this.context = context;
            this.fileUrl = fileUrl;
            this.savedDir = savedDir;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                return download(fileUrl, savedDir, new ProgressListener() {
                    @Override
                    public void onProgress(int percent) {
                        // publishProgress hands the value to onProgressUpdate on the main thread.
                        publishProgress(percent);
                    }
                }).getAbsolutePath();
            } catch (Exception e) {
                Log.w(TAG, "Download of " + fileUrl + " failed: " + e.getMessage());
                // The exception is returned rather than thrown, so that onPostExecute can route it
                // to onPostExecute_onException.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // A String result is the saved path; anything else counts as failure.
            if (result instanceof String)
                onPostExecute_onSucess((String) result);
            else
                onPostExecute_onException(result instanceof Exception ? (Exception) result : new Exception("Download failed"));
        }

        protected abstract void onPostExecute_onSucess(String savedFilePath);

        protected abstract void onPostExecute_onException(Exception e);
    }
}
