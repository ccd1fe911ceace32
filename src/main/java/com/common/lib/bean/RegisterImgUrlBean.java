/*
 * Serializable bean holding an image's directory and file name as two strings. The class never
 * joins them into a single path.
 */
package com.common.lib.bean;

/**
 * Address of an image uploaded during registration.
 */
public class RegisterImgUrlBean implements java.io.Serializable {

    private String fileDir;

    private String fileName;

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
