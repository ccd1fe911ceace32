package com.selsatec.android;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/**
 * Fetches a newer version of the app: hands the APK's URL to the system download manager, which
 * shows the download's progress and, once done, offers to install it.
 */
public class AutoUpdateDaemon {
    private static final String TAG = AutoUpdateDaemon.class.getSimpleName();

    private final Activity activity;
    private final int latestVersionCode;
    private final long apkFileSize;
    private final String apkUrl;

    public AutoUpdateDaemon(Activity activity, int latestVersionCode, long apkFileSize, String apkUrl) {
        this.activity = activity;
        this.latestVersionCode = latestVersionCode;
        this.apkFileSize = apkFileSize;
        this.apkUrl = apkUrl;
    }

    /** Starts the download; throws when the URL or the download service is unusable. */
    public void doUpdate() throws Exception {
        if (apkUrl == null || !(apkUrl.startsWith("http://") || apkUrl.startsWith("https://")))
            throw new IllegalArgumentException("Invalid APK URL: " + apkUrl);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null)
            throw new IllegalStateException("No download service");
        String fileName = activity.getPackageName() + "_" + latestVersionCode + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(ToolKits.getAppName(activity))
                .setDescription(fileName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = dm.enqueue(request);
        Log.i(TAG, "Downloading version " + latestVersionCode + " (" + apkFileSize + " bytes) from " + apkUrl + ", id " + id);
    }
}
