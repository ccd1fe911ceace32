/*
 * Builds a one-to-one chat message body from the sender, receiver, content and message type in a
 * single call.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a one-to-one chat message.
 */
public class MsgBody4Friend extends MsgBodyRoot {

    /**
     * Leaves m2 and m3 null.
     */
    public static MsgBody4Friend constructFriendChatMsgBody(String srcUid, String toUid, String message, int msgType) {
        MsgBody4Friend body = new MsgBody4Friend();
        body.setF(srcUid);
        body.setT(toUid);
        body.setM(message);
        body.setTy(msgType);
        return body;
    }
}
