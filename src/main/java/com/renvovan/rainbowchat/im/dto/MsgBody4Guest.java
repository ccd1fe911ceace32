package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a temporary (stranger) chat message and of the control messages relayed with it.
 */
public class MsgBody4Guest extends MsgBodyRoot {
    /** The sender's nickname (a stranger isn't in the roster). */
    private String nickName = null;

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}
