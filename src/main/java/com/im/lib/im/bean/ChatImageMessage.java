/*
 * A plain bean with one getter and setter per field and no logic. One class carries every media
 * body, and fields a message does not set stay null or 0.
 */
package com.im.lib.im.bean;

/**
 * Body of an image, voice or video message, sent as JSON in the message text.
 */
public class ChatImageMessage {

    /**
     * Every String field defaults to null, so readers must allow null for any kind of body.
     */
    private String imageUrl;
    private String fileName;
    /**
     * Ints default to 0, so after parsing, a missing width, height or duration cannot be told
     * apart from a real 0.
     */
    private int width;
    private int height;
    private String voiceUrl;
    private String localName;
    private int duration;
    private String thumbnail;
    private String videoPath;
    /**
     * Stored and returned as given; nothing here computes or checks it.
     */
    private String fileMd5;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
