package com.renvovan.rainbowchat.logic.chat_root.model;

import android.graphics.drawable.Drawable;

/**
 * One emoji of the face board: its text code (desc, put into the message text), the image file
 * name under assets/face/emoji/ and the image once loaded.
 */
public class FaceEntity {
    private String desc = null;
    private String fileName = null;
    private transient Drawable image = null;

    public FaceEntity() {
    }

    public FaceEntity(String desc, String fileName, Drawable image) {
        this.desc = desc;
        this.fileName = fileName;
        this.image = image;
    }

    public String getDesc() { return desc; }
    public String getFileName() { return fileName; }
    public Drawable getImage() { return image; }
    public void setImage(Drawable image) { this.image = image; }
}
