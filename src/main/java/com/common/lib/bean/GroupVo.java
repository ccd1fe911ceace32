/*
 * Holds one group's display data and settings, such as name, notice, avatar URLs, member count and
 * int flags, as plain fields with accessors and no logic. Nothing here checks the flag values or
 * keeps them consistent with each other.
 */
package com.common.lib.bean;

public class GroupVo {
    private int allowQrCode;      // 禁止二维码加群
    /**
     * Separate from groupId and groupMemberId. The class never links these three ids, so each must
     * be set on its own.
     */
    private int id;
    private int banStats;        // 全员禁言
    private String bulletin;   // 群公告
    private String groupName;  // 群名称
    private String originalUrl;  // 原图
    /**
     * A string id kept next to the int ids, and never derived from them.
     */
    private String rongGroupId;
    private String smallUrl; // 缩略图
    private int groupId;   // 群组id
    private int groupMemberId;    //  群成员表id
    /**
     * Stored as given and not counted from any member list, so it can drift from a list the caller
     * holds.
     */
    private int memberCount;          //  群成员数量
    /**
     * Like allowQrCode and banStats, an int whose meaning comes from whoever sets it; no range is
     * enforced.
     */
    private int stats;      // 入群状态

    public int getAllowQrCode() {
        return allowQrCode;
    }

    public void setAllowQrCode(int allowQrCode) {
        this.allowQrCode = allowQrCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBanStats() {
        return banStats;
    }

    public void setBanStats(int banStats) {
        this.banStats = banStats;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getRongGroupId() {
        return rongGroupId;
    }

    public void setRongGroupId(String rongGroupId) {
        this.rongGroupId = rongGroupId;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }
}
