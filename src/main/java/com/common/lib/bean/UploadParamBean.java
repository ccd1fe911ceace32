package com.common.lib.bean;

/**
 * Where an upload goes: the storage server's address (endpoint; a file is PUT to endpoint + "/" +
 * key) and the directory and name the server assigns.
 */
public class UploadParamBean implements java.io.Serializable {

    private String fileDir;

    private String fileName;

    private String endpoint;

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

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
