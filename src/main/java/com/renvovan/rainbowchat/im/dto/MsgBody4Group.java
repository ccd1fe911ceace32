package com.renvovan.rainbowchat.im.dto;

import com.im.lib.im.bean.MsgHistoryType;

/**
 * Body of a group chat message: t is the group id, nickName the sender's nickname in the group,
 * parentFp the fingerprint of the sender's original message.
 */
public class MsgBody4Group extends MsgBodyRoot {
    private String nickName = null;
    private String parentFp = null;

    public static MsgBody4Group constructGroupChatMsgBody(int msgType, String srcUid, String srcNickName
            , String toGid, String message, String parentFp) {
        MsgBody4Group body = new MsgBody4Group();
        body.setTy(msgType);
        body.setF(srcUid);
        body.setNickName(srcNickName);
        body.setT(toGid);
        body.setM(message);
        body.setParentFp(parentFp);
        return body;
    }

    /** A system notice shown in the group, sent by the server ("0"). */
    public static MsgBody4Group constructGroupSystenMsgBody(String toGid, String message) {
        return constructGroupChatMsgBody(MsgHistoryType.TYPE_SYSTEAM$INFO, "0", "", toGid, message, null);
    }

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getParentFp() { return parentFp; }
    public void setParentFp(String parentFp) { this.parentFp = parentFp; }
}
