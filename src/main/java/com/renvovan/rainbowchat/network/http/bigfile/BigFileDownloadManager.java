package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;

/**
 * Counterpart of {@link BigFileUploadManager} for downloads of received big files, made once
 * by the application at its start.
 */
public class BigFileDownloadManager {
    private final Context context;

    public BigFileDownloadManager(Context context) {
        this.context = context;
    }
}
