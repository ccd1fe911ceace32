/*
 * Plain data holder for one broadcast or offline chat record: chat type, fingerprint, content, a
 * time string, id, message type, user uid and a fullType code. It is exposed through getters and
 * setters with no logic.
 */
package com.common.lib.bean;

public class BroadcastOffine {
    /**
     * chatType : string
     * fingerprint : string
     * historyContent : string
     * historyTime2 : string
     * id : 0
     * msgType : 0
     * userUid : 0
     */

    private String chatType;
    private String fingerprint;
    private String historyContent;
    /**
     * The time is kept as a String, so no parsing or time-zone handling happens here.
     */
    private String historyTime2;
    /**
     * Numeric fields default to 0, so an unset id cannot be told apart from id 0.
     */
    private int id;
    private int msgType;
    private int userUid;
    /**
     * fullType is not in the sample listing above; like the other ints it stays 0 until set.
     */
    private int fullType;

    public int getFullType() {
        return fullType;
    }

    public void setFullType(int fullType) {
        this.fullType = fullType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getHistoryContent() {
        return historyContent;
    }

    public void setHistoryContent(String historyContent) {
        this.historyContent = historyContent;
    }

    public String getHistoryTime2() {
        return historyTime2;
    }

    public void setHistoryTime2(String historyTime2) {
        this.historyTime2 = historyTime2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUserUid() {
        return userUid;
    }

    public void setUserUid(int userUid) {
        this.userUid = userUid;
    }
}
