/*
 * Serializable holder of one comment's text, time, sender and addressee with their nicknames, plus
 * two VIP levels. The accessors copy values in and out without checks.
 */
package com.common.lib.bean;

/**
 * One comment on a moment.
 */
public class CommentList implements java.io.Serializable {

    /**
     * A boxed Integer, unlike the int ids elsewhere, so it can be null. Unboxing a null id into an
     * int throws NullPointerException.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String content;

    /**
     * Kept as the text given, with no date parsing here.
     */
    private String createTime;

    private int sendMemberId;

    private String sendNickName;

    private int toMemberId;

    private String toNickName;

    /**
     * vipLevel and sendVipLevel are separate ints, each 0 until set. The class does not tie either
     * one to sendMemberId or toMemberId.
     */
    private int vipLevel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSendMemberId() {
        return sendMemberId;
    }

    public void setSendMemberId(int sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public int getToMemberId() {
        return toMemberId;
    }

    public void setToMemberId(int toMemberId) {
        this.toMemberId = toMemberId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    private int sendVipLevel;

    public int getSendVipLevel() {
        return sendVipLevel;
    }

    public void setSendVipLevel(int sendVipLevel) {
        this.sendVipLevel = sendVipLevel;
    }
}
