package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;

/**
 * Content of a revoke notice (message type 91): the fingerprint of the revoked message, who
 * revoked it (uid, nickName) and, where a group manager revoked someone else's message, whose
 * message it was (beUid, beNickName). It replaces the revoked message's text as JSON.
 */
public class RevokedMeta {
    private String fpForMessage = null;
    private String uid = null;
    private String nickName = null;
    private String beUid = null;
    private String beNickName = null;

    public static RevokedMeta fromJSON(String json) {
        return new Gson().fromJson(json, RevokedMeta.class);
    }

    public static String toJSON(RevokedMeta meta) {
        return new Gson().toJson(meta);
    }

    public String getFpForMessage() { return fpForMessage; }
    public void setFpForMessage(String fpForMessage) { this.fpForMessage = fpForMessage; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getBeUid() { return beUid; }
    public void setBeUid(String beUid) { this.beUid = beUid; }
    public String getBeNickName() { return beNickName; }
    public void setBeNickName(String beNickName) { this.beNickName = beNickName; }
}
