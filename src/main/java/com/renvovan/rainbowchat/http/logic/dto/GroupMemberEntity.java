/*
 * Holds one group member's uid and nickname, both null until their setters are called; the class
 * is Serializable, so member objects can be serialized.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * A member of a group: uid and nickname.
 */
public class GroupMemberEntity implements Serializable {
    private String user_uid = null;
    private String nickname = null;

    public String getUser_uid() { return user_uid; }
    public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
