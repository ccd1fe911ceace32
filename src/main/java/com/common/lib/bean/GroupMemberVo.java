/*
 * Holds one group member's profile plus list-display state, passed between Android components as a
 * Parcel and shown through a multi-type list adapter. writeToParcel, readFromParcel and the Parcel
 * constructor must all walk the fields in the same order, because a Parcel is read back strictly
 * in sequence. getItemType hands chooseType to the adapter so it can pick the row layout. adType,
 * status, applyType, letter and isCheck are never written to the Parcel, so after a round trip
 * they come back as 0, false or null.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupMemberVo implements Parcelable, MultiItemEntity {
    private int adType;
    private int status;
    private int applyType;
     /**
      * Package-private, unlike the other fields, so classes in com.common.lib.bean can read or
      * write it without the accessors. It is not parceled, so it is lost when the object crosses a
      * Parcel.
      */
     String  letter;  // 昵称对应的首字母
    /**
     * Kept only in memory: writeToParcel skips it, so a parceled copy always starts unchecked.
     */
    private boolean isCheck;//是否点击后出现状态
    private int type;
    private String rongGroupId; // 融云的群id
    /**
     * Returned by getItemType, so this value is the adapter's view type; items with equal values
     * share one layout.
     */
    private int chooseType;   // 列表项类型
    private int id;
    private String accountId;
    private String address;
    private String birthday; // 生日
    private String nickName; // 昵称
    private String originalUrl; // 原图
    private String signature; // 签名
    private String smallUrl; // 缩略图
    private String userId; // 用户id
    private String groupNickName;
    private int memberId;
    private int sex;
    private int vipLevel;
    private int groupId;
    private int adminType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRongGroupId() {
        return rongGroupId;
    }

    public void setRongGroupId(String rongGroupId) {
        this.rongGroupId = rongGroupId;
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    /**
     * The multi-item adapter calls this to choose which layout registered for the returned type to
     * inflate. An unregistered value has no layout behind it.
     */
    @Override
    public int getItemType() {
        return chooseType;
    }

    /**
     * Returns 0 because the Parcel holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeString(this.accountId);
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeString(this.nickName);
        dest.writeString(this.originalUrl);
        dest.writeString(this.signature);
        dest.writeString(this.smallUrl);
        dest.writeString(this.userId);
        dest.writeString(this.groupNickName);
        dest.writeInt(this.memberId);
        dest.writeInt(this.sex);
        dest.writeInt(this.vipLevel);
        dest.writeInt(this.groupId);
        dest.writeInt(this.adminType);
        dest.writeInt(this.chooseType);
        dest.writeString(this.rongGroupId);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel. It does not touch the
     * unparceled fields, so this instance keeps whatever values they already held.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.id = source.readInt();
        this.accountId = source.readString();
        this.address = source.readString();
        this.birthday = source.readString();
        this.nickName = source.readString();
        this.originalUrl = source.readString();
        this.signature = source.readString();
        this.smallUrl = source.readString();
        this.userId = source.readString();
        this.groupNickName = source.readString();
        this.memberId = source.readInt();
        this.sex = source.readInt();
        this.vipLevel = source.readInt();
        this.groupId = source.readInt();
        this.adminType = source.readInt();
        this.chooseType = source.readInt();
        this.rongGroupId = source.readString();
    }

    /**
     * Leaves every field at its default (0, false or null) for callers that fill the object
     * through setters.
     */
    public GroupMemberVo() {
    }

    /**
     * Used by CREATOR to rebuild an instance. It reads in exactly the order writeToParcel writes.
     */
    protected GroupMemberVo(Parcel in) {
        this.type = in.readInt();
        this.id = in.readInt();
        this.accountId = in.readString();
        this.address = in.readString();
        this.birthday = in.readString();
        this.nickName = in.readString();
        this.originalUrl = in.readString();
        this.signature = in.readString();
        this.smallUrl = in.readString();
        this.userId = in.readString();
        this.groupNickName = in.readString();
        this.memberId = in.readInt();
        this.sex = in.readInt();
        this.vipLevel = in.readInt();
        this.groupId = in.readInt();
        this.adminType = in.readInt();
        this.chooseType = in.readInt();
        this.rongGroupId = in.readString();
    }

    /**
     * Android looks up this public static field to unparcel the class. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<GroupMemberVo> CREATOR = new Parcelable.Creator<GroupMemberVo>() {
        @Override
        public GroupMemberVo createFromParcel(Parcel source) {
            return new GroupMemberVo(source);
        }

        @Override
        public GroupMemberVo[] newArray(int size) {
            return new GroupMemberVo[size];
        }
    };
}
