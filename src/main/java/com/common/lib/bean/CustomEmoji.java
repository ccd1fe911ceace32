/*
 * Carries one emoji record: numeric ids and a type, a local file path beside a remote url, the
 * image width and height, a creation time kept as text, an md5 string and a check flag. All state
 * sits in private fields behind getters and setters that do no validation. The class is
 * Serializable, so the record can be kept or handed on whole.
 */
package com.common.lib.bean;

/**
 * A custom emoji of the user (table customEmoji): its image address, local file, size and md5.
 */
public class CustomEmoji implements java.io.Serializable {

    private int id;

    private int type;

    private int memberId;

    private String filePath;

    private String url;

    /**
     * createTime is stored exactly as given. Nothing here parses it or checks its format.
     */
    private String createTime;

    private String md5;

    /**
     * width and height are plain ints with no bounds check, and they read 0 until they are set.
     */
    private int width;

    private int height;

    /**
     * check starts false and changes only through setCheck.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
