/*
 * Groups a FileMeta reference, a file name for an image or voice item, and an int message type
 * into one mutable holder.
 */
package com.im.lib.im.bean;

import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;

public class TrantData {
    private FileMeta fileMeta;
    private String imageOrVoiceFileName;
    /**
     * Plain int; nothing in this class ties it to the MsgHistoryType codes or checks its range.
     */
    private int msgType;

    public FileMeta getFileMeta() {
        return fileMeta;
    }

    public void setFileMeta(FileMeta fileMeta) {
        this.fileMeta = fileMeta;
    }

    public String getImageOrVoiceFileName() {
        return imageOrVoiceFileName;
    }

    public void setImageOrVoiceFileName(String imageOrVoiceFileName) {
        this.imageOrVoiceFileName = imageOrVoiceFileName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
