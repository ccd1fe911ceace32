/*
 * Holds the four fields of a shared contact, set by the four-argument constructor or filled by
 * Gson from JSON. The no-argument constructor leaves all four null.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Content of a contact card message (type 7), kept as JSON in the message text.
 */
public class ContactMeta implements Serializable {
    private String uid = null;
    private String nickName = null;
    private String accountId = null;
    private String imageUrl = null;

    public ContactMeta() {
    }

    public ContactMeta(String uid, String nickName, String accountId, String imageUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.accountId = accountId;
        this.imageUrl = imageUrl;
    }

    /**
     * Gson matches JSON keys to field names, so any key absent from the JSON leaves its field
     * null. A null or empty string gives null rather than an instance.
     */
    public static ContactMeta fromJSON(String json) {
        return new Gson().fromJson(json, ContactMeta.class);
    }

    public String getUid() { return uid; }
    public String getNickName() { return nickName; }
    public String getAccountId() { return accountId; }
    public String getImageUrl() { return imageUrl; }
}
