/*
 * Posts one file with optional text fields as a multipart form and reports whether the server
 * answered with a 2xx status. The shared client allows 15 s to connect and 60 s to read.
 */
package com.renvovan.rainbowchat.network.http;

import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file to a file server address as a multipart form ("file" plus the given
 * fields). Runs on the calling (background) thread.
 */
public class HttpFileUploadHelper {
    private static final String TAG = HttpFileUploadHelper.class.getSimpleName();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    /** @return whether the server took the file */
    public static boolean uploadFile(String filePath, String fileName, String serverURL, Map<String, String> fields) {
        File file = new File(filePath);
        // A missing file returns false before any request is built.
        if (!file.exists()) {
            Log.w(TAG, "【文件上传】文件不存在：" + filePath);
            return false;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null field value is sent as an empty string rather than left out.
        if (fields != null) {
            for (Map.Entry<String, String> f : fields.entrySet())
                body.addFormDataPart(f.getKey(), f.getValue() == null ? "" : f.getValue());
        }
        body.addFormDataPart("file", fileName, RequestBody.create(file, MediaType.parse("application/octet-stream")));
        Request request = new Request.Builder().url(serverURL).post(body.build()).build();
        // execute() blocks until the answer or a timeout, so this must not run on the main thread.
        // The response is closed by the try, and any network error gives false.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            Log.w(TAG, "【文件上传】" + fileName + "上传到" + serverURL + "失败：" + e.getMessage());
            return false;
        }
    }
}
