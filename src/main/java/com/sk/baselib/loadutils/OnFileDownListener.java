package com.sk.baselib.loadutils;

/**
 * Progress of a download: status 0 while loading (progress in percent and bytes), 1 when done
 * (obj is the saved File, or its content Uri), -1 on failure.
 */
public interface OnFileDownListener {

    void onFileDownStatus(int status, Object obj, int proGress, long currentDownProGress, long totalProGress);
}
