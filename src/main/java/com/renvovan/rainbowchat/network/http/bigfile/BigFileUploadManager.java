package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads big files (files sent in chats) to the file server, one upload per file content
 * (MD5), and holds the open chat screen's observer of file status changes (data: Object[]
 * {fileName, fileMd5, filePathFull[, serverKey]}). A received file is downloaded by its MD5
 * (see ReceivedFileHelper).
 */
public class BigFileUploadManager {
    private static final String TAG = BigFileUploadManager.class.getSimpleName();

    private final Context context;
    private final ConcurrentHashMap<String, BigFileUploadTaskListener> uploadingTasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private Observer fileStatusChangedObserver = null;

    public BigFileUploadManager(Context context) {
        this.context = context;
    }

    /** Whether the file with this MD5 is being uploaded. */
    public boolean isUploading(String fileMd5) {
        return fileMd5 != null && uploadingTasks.containsKey(fileMd5);
    }

    /**
     * Uploads the file in the background (in one piece); the listener is told on the main
     * thread. Returns false (and does nothing) if that file is already being uploaded.
     */
    public boolean upload(final String fileName, final String fileMd5, final String filePathFull, final BigFileUploadTaskListener listener) {
        if (isUploading(fileMd5))
            return false;
        uploadingTasks.put(fileMd5, listener);
        executor.execute(() -> {
            int errorCode = 0;
            RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
            HttpUrl url = HttpUrl.parse(MyApplication.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT);
            if (me == null || url == null) {
                errorCode = -1;
            } else {
                Request request = new Request.Builder()
                        .url(url.newBuilder().addQueryParameter("user_uid", me.getUser_uid())
                                .addQueryParameter("file_md5", fileMd5).addQueryParameter("file_name", fileName).build())
                        .post(RequestBody.create(new File(filePathFull), MediaType.parse("application/octet-stream")))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful())
                        errorCode = response.code();
                } catch (Exception e) {
                    Log.w(TAG, "【大文件上传】" + fileName + "上传失败：" + e.getMessage());
                    errorCode = -2;
                }
            }
            final int code = errorCode;
            mainHandler.post(() -> {
                uploadingTasks.remove(fileMd5);
                if (listener == null)
                    return;
                if (code == 0)
                    listener.onUploadSuccess(fileName, fileMd5, filePathFull, -1, -1, fileMd5);
                else
                    listener.onError(fileName, fileMd5, filePathFull, code, -1, -1);
            });
        });
        if (listener != null)
            listener.onUploading(fileName, fileMd5, filePathFull, 0, -1, -1);
        return true;
    }

    public Observer getFileStatusChangedObserver() {
        return fileStatusChangedObserver;
    }

    public void setFileStatusChangedObserver(Observer fileStatusChangedObserver) {
        this.fileStatusChangedObserver = fileStatusChangedObserver;
    }
}
