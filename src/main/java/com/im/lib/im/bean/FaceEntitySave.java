package com.im.lib.im.bean;

/**
 * A recently used emoji, stored by its file name.
 */
public class FaceEntitySave {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
