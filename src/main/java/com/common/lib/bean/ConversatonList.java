/*
 * Keeps five values of one conversation record in private fields, reached only through plain
 * getters and setters that check nothing. As a Serializable, the whole record can be stored or
 * passed on as one value.
 */
package com.common.lib.bean;

/**
 * A conversation the server keeps for the user.
 */
public class ConversatonList implements java.io.Serializable {

    private int conversationId;

    private int conversationType;

    /**
     * isJoin is an int and not a boolean, and no range is enforced, so any int given to setIsJoin
     * is kept unchanged.
     */
    private int isJoin;

    private int memberId;

    /**
     * warnText stays null until it is set. Unset int fields read 0.
     */
    private String warnText;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }
}
