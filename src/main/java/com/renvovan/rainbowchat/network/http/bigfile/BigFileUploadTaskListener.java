package com.renvovan.rainbowchat.network.http.bigfile;

/**
 * Progress of one big file's upload (chunks counted from 1; -1 where the upload is done in one
 * piece).
 */
public interface BigFileUploadTaskListener {
    void onUploading(String fileName, String fileMd5, String filePathFull, int process, int currentChunk, int totalChunks);

    /** @param serverKey the uploaded file's key on the server */
    void onUploadSuccess(String fileName, String fileMd5, String filePathFull, int chunk, int chunks, String serverKey);

    void onError(String fileName, String fileMd5, String filePathFull, int errorCode, int chunk, int chunks);

    void onPause(String fileName, String fileMd5, String filePathFull, int currentChunk, int chunks);
}
