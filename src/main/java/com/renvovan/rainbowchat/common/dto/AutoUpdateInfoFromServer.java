/*
 * Carries the server's answer about a newer client version: whether an update is needed, the
 * newest version code, the package file size and the download address, each read and set through
 * its own getter and setter.
 */
package com.renvovan.rainbowchat.common.dto;

/**
 * The server's answer about a newer client version, read from the login response (JSON).
 */
public class AutoUpdateInfoFromServer {
    private boolean needUpdate = false;
    /**
     * These fields hold zero and null until the answer's values are set, so a fresh object reads
     * as needing no update.
     */
    private int latestClientAPKVercionCode = 0;
    private long latestClientAPKFileSize = 0;
    private String latestClientAPKURL = null;

    public boolean isNeedUpdate() { return needUpdate; }
    public void setNeedUpdate(boolean needUpdate) { this.needUpdate = needUpdate; }
    public int getLatestClientAPKVercionCode() { return latestClientAPKVercionCode; }
    public void setLatestClientAPKVercionCode(int v) { this.latestClientAPKVercionCode = v; }
    public long getLatestClientAPKFileSize() { return latestClientAPKFileSize; }
    public void setLatestClientAPKFileSize(long v) { this.latestClientAPKFileSize = v; }
    public String getLatestClientAPKURL() { return latestClientAPKURL; }
    public void setLatestClientAPKURL(String v) { this.latestClientAPKURL = v; }
}
