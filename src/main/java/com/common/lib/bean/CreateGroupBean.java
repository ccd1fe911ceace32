/*
 * Group data that can pass between Android components as a Parcelable: ids, counts, names, image
 * URLs, permission flags and several status ints. Writing and reading go through writeToParcel,
 * the Parcel constructor (used by CREATOR) and readFromParcel, which all handle the same sixteen
 * fields in the same order. Fields outside those sixteen, such as distance, warnText, isJoin or
 * isPublic, are not written and come back as 0, false or null after a round trip. Everything else
 * is getters and setters.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateGroupBean implements Parcelable {

    /**
     * 是否可见
     */
    private int stats;

    /**
     * isConversion is not written to a Parcel, so a copy rebuilt from one always has it false.
     */
    private boolean isConversion;

    private int qrCodeDay;
    /**
     * warnText : 不健康
     */

    private String warnText;

    /**
     * 是否在群中
     */
    private int isJoin;

    /**
     * memberIds is a single String rather than a list; this class neither joins nor splits the
     * ids.
     */
    private String memberIds;
    /**
     * distance : 3.4642904523265746
     */

    private double distance;
    private int vipLevel;
    /**
     * needAudit, isPublic, allowQrCode, banStats, allowAddStats and similar are ints, not
     * booleans; this class attaches no meaning to their values.
     */
    private int needAudit;

    /**
     * 是否公开群聊
     */
    private int isPublic;

    private int allowQrCode;

    /**
     * groupMemberId : 0
     * initveBeNickName : 发个
     * isInsert : 0
     */

    private String initveBeNickName;

    private int banStats;
    /**
     * groupId : 0
     * memberCount : 0
     */

    private int groupId;
    private int memberCount;
    /**
     * bulletin : string
     * groupName : string
     * originalUrl : string
     * rongGroupId : string
     * smallUrl : string
     */

    private String bulletin;
    private String groupName;
    private String originalUrl;
    private String rongGroupId;
    private String smallUrl;
    /**
     * type starts at 1 for beans made with the no-argument constructor; the Parcel constructor
     * overwrites it with the value read.
     */
    private int type = 1;
    private int memberId;
    private int groupMemberId;
    private String operatorNickname;
    private int isInsert;
    private int allowAddStats;


    public boolean isConversion() {
        return isConversion;
    }

    public void setConversion(boolean conversion) {
        isConversion = conversion;
    }

    public int getQrCodeDay() {
        return qrCodeDay;
    }

    public void setQrCodeDay(int qrCodeDay) {
        this.qrCodeDay = qrCodeDay;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getAllowQrCode() {
        return allowQrCode;
    }

    public void setAllowQrCode(int allowQrCode) {
        this.allowQrCode = allowQrCode;
    }

    public String getInitveBeNickName() {
        return initveBeNickName;
    }

    public void setInitveBeNickName(String initveBeNickName) {
        this.initveBeNickName = initveBeNickName;
    }

    public int getAllowAddStats() {
        return allowAddStats;
    }

    public void setAllowAddStats(int allowAddStats) {
        this.allowAddStats = allowAddStats;
    }


    public int getBanStats() {
        return banStats;
    }

    public void setBanStats(int banStats) {
        this.banStats = banStats;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public int getIsInsert() {
        return isInsert;
    }

    public void setIsInsert(int isInsert) {
        this.isInsert = isInsert;
    }

    /**
     * Leaves every field at its default except type, which the field initializer sets to 1.
     */
    public CreateGroupBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: four ints, five strings, three ints, one
     * string, three ints. Moving or adding a field on one side only shifts every later read onto
     * the wrong value.
     */
    protected CreateGroupBean(Parcel in) {
        this.banStats = in.readInt();
        this.groupId = in.readInt();
        this.memberCount = in.readInt();
        this.stats = in.readInt();
        this.bulletin = in.readString();
        this.groupName = in.readString();
        this.originalUrl = in.readString();
        this.rongGroupId = in.readString();
        this.smallUrl = in.readString();
        this.type = in.readInt();
        this.memberId = in.readInt();
        this.groupMemberId = in.readInt();
        this.operatorNickname = in.readString();
        this.isInsert = in.readInt();
        this.allowAddStats = in.readInt();
        this.allowQrCode = in.readInt();
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen parcelled fields; a null String goes through writeString and reads back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.banStats);
        dest.writeInt(this.groupId);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.stats);
        dest.writeString(this.bulletin);
        dest.writeString(this.groupName);
        dest.writeString(this.originalUrl);
        dest.writeString(this.rongGroupId);
        dest.writeString(this.smallUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.memberId);
        dest.writeInt(this.groupMemberId);
        dest.writeString(this.operatorNickname);
        dest.writeInt(this.isInsert);
        dest.writeInt(this.allowAddStats);
        dest.writeInt(this.allowQrCode);
    }

    /**
     * Uses the same sequence as the Parcel constructor but fills an existing instance, overwriting
     * only the sixteen parcelled fields and leaving the others, such as distance or isJoin, as
     * they were.
     */
    public void readFromParcel(Parcel source) {
        this.banStats = source.readInt();
        this.groupId = source.readInt();
        this.memberCount = source.readInt();
        this.stats = source.readInt();
        this.bulletin = source.readString();
        this.groupName = source.readString();
        this.originalUrl = source.readString();
        this.rongGroupId = source.readString();
        this.smallUrl = source.readString();
        this.type = source.readInt();
        this.memberId = source.readInt();
        this.groupMemberId = source.readInt();
        this.operatorNickname = source.readString();
        this.isInsert = source.readInt();
        this.allowAddStats = source.readInt();
        this.allowQrCode = source.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, so its field order applies.
     */
    public static final Parcelable.Creator<CreateGroupBean> CREATOR = new Parcelable.Creator<CreateGroupBean>() {
        @Override
        public CreateGroupBean createFromParcel(Parcel source) {
            return new CreateGroupBean(source);
        }

        // Returns an array of the requested size filled with nulls, as Parcelable arrays need.
        @Override
        public CreateGroupBean[] newArray(int size) {
            return new CreateGroupBean[size];
        }
    };
}
