/*
 * Uploads a local file to object storage with a plain HTTP PUT of its bytes. Each public entry
 * point wraps its caller's callback in a Done lambda and hands it to upload. upload does the
 * network work on ThreadManager's work thread and reports true or false back on the UI thread. The
 * three entry points differ only in the shape of their callback.
 */
package com.common.lib.upload;

import android.content.Context;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.ThreadManager;
import com.common.lib.log.LogUtils;
import com.common.lib.utils.OSSCompletedCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the object storage that getImgParam named: the file is PUT to
 * UploadParamBean.endpoint + "/" + key on a work thread; the callback runs on the main thread when
 * the storage answers (success on a 2xx answer, failure otherwise or when the file is missing).
 * Downloads later read it at ConfigBean.getHttpUrl(type) + key.
 */
public class OssUploadHelper {

    private static final String TAG = "OssUploadHelper";

    /**
     * One client shared by all uploads. The 120-second write timeout leaves room for large files.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public interface CompletedCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Used for posts with several images. It returns the key, path and index so the caller can
     * match each result to its slot.
     */
    public interface CompletedCircleAddCallback {
        void onSuccess(String key, String path, int index);

        void onFailure();
    }

    public static void uploadPortrait(Context context, UploadParamBean bean, String key, String filePath, OSSCompletedCallback callback) {
        upload(bean, key, filePath, ok -> {
            if (ok) callback.onSuccess();
            else callback.onFailure();
        });
    }

    public static void uploadQcloud(Context context, UploadParamBean bean, String key, String filePath, CompletedCallback callback) {
        upload(bean, key, filePath, ok -> {
            if (ok) callback.onSuccess();
            else callback.onFailure();
        });
    }

    public static void uploadQcloudCircleAdd(Context context, UploadParamBean bean, String key, String filePath, int index, CompletedCircleAddCallback callback) {
        upload(bean, key, filePath, ok -> {
            if (ok) callback.onSuccess(key, filePath, index);
            else callback.onFailure();
        });
    }

    private interface Done {
        void done(boolean ok);
    }

    /**
     * Checks before sending: bean, endpoint and a real regular file must all be present. If any is
     * missing, no request is made and the callback gets false.
     */
    private static void upload(UploadParamBean bean, String key, String filePath, Done done) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            boolean ok = false;
            File file = filePath == null ? null : new File(filePath);
            if (bean != null && bean.getEndpoint() != null && file != null && file.isFile()) {
                // Exactly one slash joins endpoint and key. For example, endpoint "E" or "E/" with
                // key "/img/a.jpg" or "img/a.jpg" always gives "E/img/a.jpg".
                String base = bean.getEndpoint().endsWith("/") ? bean.getEndpoint() : bean.getEndpoint() + "/";
                String objectKey = key.startsWith("/") ? key.substring(1) : key;
                Request request = new Request.Builder()
                        .url(base + objectKey)
                        .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                        .build();
                // Try-with-resources closes the response body. Only a 200–299 status counts as
                // success.
                try (Response response = client.newCall(request).execute()) {
                    ok = response.isSuccessful();
                } catch (Exception e) {
                    LogUtils.e(TAG, "upload of " + key + " failed: " + e.getMessage());
                }
            }
            // The lambda below needs an effectively final copy of ok.
            final boolean result = ok;
            // The callback is posted back to the UI thread, so callers may touch views directly.
            ThreadManager.getInstance().runOnUIThread(() -> done.done(result));
        });
    }
}
