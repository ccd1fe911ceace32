package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;

import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the big-file uploads that are running (by the file's MD5, so that one file isn't sent
 * twice at once) and the open chat screen's observer of file status changes (data: Object[]
 * {fileName, fileMd5, filePathFull[, serverKey]}).
 */
public class BigFileUploadManager {
    private final Context context;
    private final ConcurrentHashMap<String, BigFileUploadTaskListener> uploadingTasks = new ConcurrentHashMap<>();
    private Observer fileStatusChangedObserver = null;

    public BigFileUploadManager(Context context) {
        this.context = context;
    }

    /** Whether the file with this MD5 is being uploaded. */
    public boolean isUploading(String fileMd5) {
        return fileMd5 != null && uploadingTasks.containsKey(fileMd5);
    }

    public Observer getFileStatusChangedObserver() {
        return fileStatusChangedObserver;
    }

    public void setFileStatusChangedObserver(Observer fileStatusChangedObserver) {
        this.fileStatusChangedObserver = fileStatusChangedObserver;
    }
}
