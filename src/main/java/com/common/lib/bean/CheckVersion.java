/*
 * Carries a version check result: whether a newer version exists and the address to download it
 * from, as plain fields with no logic.
 */
package com.common.lib.bean;

public class CheckVersion {

    /**
     * 是否存在新版本 true false
     */
    private boolean hasNew;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * app下载地址
     */
    private String appDownloadUrl;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }
}
