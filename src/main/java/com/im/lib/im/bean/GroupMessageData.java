/*
 * Mutable carrier for group-related event data. It holds sender and receiver ids and nicknames,
 * message texts, audit and QR-code settings, member and blacklist id lists, transfer and invite
 * details, a CreateGroupBean, and lists of member and blacklist objects. Only a no-argument
 * constructor exists, so every field starts at 0 or null and is filled through setters one at a
 * time. No accessor validates, copies or derives a value, and lists are stored and returned by
 * reference. Which fields are populated depends entirely on the code that builds and reads each
 * instance.
 */
package com.im.lib.im.bean;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupBlackVo;
import com.common.lib.bean.GroupMemberVo;

import java.util.ArrayList;

public class GroupMessageData {
    /**
     * Sender and receiver ids are Strings here, while memberId, inviteMemberId and
     * transferMemberId are ints; nothing in this class converts between them.
     */
    private String sendId;
    private String redPacketId;
    private String receiveId;
    private String nickName;

    private String message;

    /**
     * The only id held as a long; code passing it where an int id is expected has to narrow it
     * explicitly.
     */
    private long kickId;

    private String otherMessage;

    private String sendNickName;

    private String receiveNickName;

    private String warnText;

    /**
     * These int settings have no range check; any int, including negatives, is stored unchanged.
     */
    private int adType;
    private int auditStatus;
    private int isEnd;
    private int vipLevel;
    private int needAudit;
    private int allowQrCode;
    /**
     * Separate from allowQrCode despite the similar name; each has its own getter and setter, and
     * neither updates the other.
     */
    private int allQrCode;
    private int allowAddStats;
    /**
     * Plain String stored as given; this class never generates or checks it.
     */
    private String fpForMessage;
    private String addMessage;
    private int memberId;
    private int transferMemberId;
    private int transferAdminType;
    /**
     * Stored as a bare int with no unit or bounds enforced here.
     */
    private int qrCodeDay;
    /**
     * Boxed Integer ids; the GroupBlackVo objects go in groupBlackVoList, and this class does not
     * keep the two lists consistent. A null element would throw NullPointerException if
     * auto-unboxed to int.
     */
    private ArrayList<Integer> blackIdList;
    /**
     * Holds String ids, whereas joinMemberIdList holds Integers, so comparing entries across the
     * two needs conversion by the caller.
     */
    private ArrayList<String> memberIdList;
    private ArrayList<String> beRemovedMemberList;
    private int banStats;
    /**
     * Free-form String; nothing here restricts it to a fixed set of values.
     */
    private String operation;
    /**
     * Group details as a CreateGroupBean reference, not copied on set or get.
     */
    private CreateGroupBean groupVo;
    private ArrayList<GroupMemberVo> groupMemberVoList;
    private ArrayList<GroupBlackVo> groupBlackVoList;
    private int groupId;
    private ArrayList<Integer> joinMemberIdList;
    private int inviteMemberId;
    private int adminType;
    private String beUid;
    private String beNickName;
    private String inviteMessage;
    /**
     * Declared after the other fields, with its accessors directly below and not grouped with
     * them; it behaves like every other list field.
     */
    private ArrayList<FriendVoListDTO> memberList;
    public ArrayList<FriendVoListDTO> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<FriendVoListDTO> memberList) {
        this.memberList = memberList;
    }

    /**
     * Explicit no-argument constructor; all fields keep their defaults of 0, 0L or null.
     */
    public GroupMessageData() {
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getQrCodeDay() {
        return qrCodeDay;
    }

    public void setQrCodeDay(int qrCodeDay) {
        this.qrCodeDay = qrCodeDay;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getReceiveNickName() {
        return receiveNickName;
    }

    public void setReceiveNickName(String receiveNickName) {
        this.receiveNickName = receiveNickName;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getInviteMemberId() {
        return inviteMemberId;
    }

    public void setInviteMemberId(int inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getNeedAudit() {
        return needAudit;
    }

    public void setNeedAudit(int needAudit) {
        this.needAudit = needAudit;
    }

    public int getAllowQrCode() {
        return allowQrCode;
    }

    public void setAllowQrCode(int allowQrCode) {
        this.allowQrCode = allowQrCode;
    }

    public int getAllQrCode() {
        return allQrCode;
    }

    public void setAllQrCode(int allQrCode) {
        this.allQrCode = allQrCode;
    }

    public int getAllowAddStats() {
        return allowAddStats;
    }

    public void setAllowAddStats(int allowAddStats) {
        this.allowAddStats = allowAddStats;
    }

    public String getFpForMessage() {
        return fpForMessage;
    }

    public void setFpForMessage(String fpForMessage) {
        this.fpForMessage = fpForMessage;
    }

    public String getBeUid() {
        return beUid;
    }

    public void setBeUid(String beUid) {
        this.beUid = beUid;
    }

    public String getBeNickName() {
        return beNickName;
    }

    public void setBeNickName(String beNickName) {
        this.beNickName = beNickName;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object's
     * contents too; this applies to every list getter in the class.
     */
    public ArrayList<Integer> getBlackIdList() {
        return blackIdList;
    }

    public void setBlackIdList(ArrayList<Integer> blackIdList) {
        this.blackIdList = blackIdList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getKickId() {
        return kickId;
    }

    /**
     * Accepts any long, including 0, which is indistinguishable from never being set.
     */
    public void setKickId(long kickId) {
        this.kickId = kickId;
    }

    public String getOtherMessage() {
        return otherMessage;
    }

    public void setOtherMessage(String otherMessage) {
        this.otherMessage = otherMessage;
    }

    public ArrayList<GroupBlackVo> getGroupBlackVoList() {
        return groupBlackVoList;
    }

    public void setGroupBlackVoList(ArrayList<GroupBlackVo> groupBlackVoList) {
        this.groupBlackVoList = groupBlackVoList;
    }

    public ArrayList<Integer> getJoinMemberIdList() {
        return joinMemberIdList;
    }

    public void setJoinMemberIdList(ArrayList<Integer> joinMemberIdList) {
        this.joinMemberIdList = joinMemberIdList;
    }

    public String getAddMessage() {
        return addMessage;
    }

    public void setAddMessage(String addMessage) {
        this.addMessage = addMessage;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getTransferAdminType() {
        return transferAdminType;
    }

    public void setTransferAdminType(int transferAdminType) {
        this.transferAdminType = transferAdminType;
    }

    public int getTransferMemberId() {
        return transferMemberId;
    }

    public void setTransferMemberId(int transferMemberId) {
        this.transferMemberId = transferMemberId;
    }

    public ArrayList<String> getMemberIdList() {
        return memberIdList;
    }

    public void setMemberIdList(ArrayList<String> memberIdList) {
        this.memberIdList = memberIdList;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getBanStats() {
        return banStats;
    }

    public void setBanStats(int banStats) {
        this.banStats = banStats;
    }

    public ArrayList<GroupMemberVo> getGroupMemberVoList() {
        return groupMemberVoList;
    }

    /**
     * Stores the given list reference directly; passing null clears it.
     */
    public void setGroupMemberVoList(ArrayList<GroupMemberVo> groupMemberVoList) {
        this.groupMemberVoList = groupMemberVoList;
    }

    public ArrayList<String> getBeRemovedMemberList() {
        return beRemovedMemberList;
    }

    public void setBeRemovedMemberList(ArrayList<String> beRemovedMemberList) {
        this.beRemovedMemberList = beRemovedMemberList;
    }

    public CreateGroupBean getGroupVo() {
        return groupVo;
    }

    public void setGroupVo(CreateGroupBean groupVo) {
        this.groupVo = groupVo;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
