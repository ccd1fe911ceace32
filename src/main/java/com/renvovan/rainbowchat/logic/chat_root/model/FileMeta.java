/*
 * Carries the details of a file or video message, built through a chain of constructors where each
 * adds fields to the one before, or read back from JSON by Gson. Every field also has a setter, so
 * parts such as the thumbnail or video path can be filled in after construction.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Content of a file or short video message, kept as JSON in the message text: the file's name,
 * MD5 and length, the local path (sender side), the uploaded video's key or URL, the preview
 * image (thumbnail) with its size, and the duration in seconds.
 */
public class FileMeta implements Serializable {
    private String fileName = null;
    private String fileMd5 = null;
    /**
     * Stays 0 until set. When built in the send path from File.length() it holds the size in
     * bytes.
     */
    private long fileLength = 0;
    private String filePath = null;
    private String videoPath = null;
    private String thumbnail = null;
    private int width = 0;
    private int height = 0;
    /**
     * Stays 0 for objects built without a duration, which covers every constructor except the
     * eight-argument one.
     */
    private int duration = 0;

    public FileMeta() {
    }

    public FileMeta(String fileName, String fileMd5, long fileLength, String filePath) {
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.fileLength = fileLength;
        this.filePath = filePath;
    }

    public FileMeta(String fileName, String fileMd5, long fileLength, String filePath, String videoPath) {
        this(fileName, fileMd5, fileLength, filePath);
        this.videoPath = videoPath;
    }

    public FileMeta(String fileName, String fileMd5, long fileLength, String filePath, String videoPath, int width, int height) {
        this(fileName, fileMd5, fileLength, filePath, videoPath);
        this.width = width;
        this.height = height;
    }

    /**
     * Calls the chain with 0 as the file length, so a video built here reports 0 from
     * getFileLength until setFileLength is called. Overloads are told apart by argument count, so
     * the int duration here never collides with the long length of the shorter constructors.
     */
    public FileMeta(String fileName, String fileMd5, int duration, String filePath, String videoPath, int width, int height, String thumbnail) {
        this(fileName, fileMd5, 0, filePath, videoPath, width, height);
        this.duration = duration;
        this.thumbnail = thumbnail;
    }

    /**
     * Same Gson rules as the other meta types: keys absent from the JSON keep the field defaults
     * (null or 0), and a null or empty string returns null.
     */
    public static FileMeta fromJSON(String json) {
        return new Gson().fromJson(json, FileMeta.class);
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileMd5() { return fileMd5; }
    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
