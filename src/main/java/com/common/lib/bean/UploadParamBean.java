package com.common.lib.bean;

/**
 * Where an upload goes: the file's directory and name on the storage server.
 */
public class UploadParamBean implements java.io.Serializable {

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
