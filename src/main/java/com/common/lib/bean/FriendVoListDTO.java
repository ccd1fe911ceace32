/*
 * Holds one friend's profile data together with list state such as check, selected and letter, and
 * can travel between Android components both as a Serializable and as a Parcelable. Parceling runs
 * through writeToParcel and the protected Parcel constructor that CREATOR calls. The two must
 * handle the same fields in the same order with the same types. getNickNameWithRemark chooses the
 * display name from remarkName and nickName, and the two static constants give named values for
 * friendStats.
 */
package com.common.lib.bean;

/**
 * One friend (table friendAble): profile, remark, friend/black state, list selection and index letter.
 */
public class FriendVoListDTO implements java.io.Serializable, android.os.Parcelable {

    private int memberId;

    private String accountId;

    private String userId;

    private String nickName;

    private int sex;

    private String originalUrl;

    private String smallUrl;

    private int countryId;

    private int provinceId;

    private int cityId;

    private String signature;

    private String remarkName;

    private int friendType;

    private int vipLevel;

    /**
     * check and selected are independent booleans. Each is parceled as its own byte and is never
     * derived from the other.
     */
    private boolean check;

    private int black;

    private int adminType;

    private String address;

    private String birthday;

    // friendStats values: 0 not a friend, statusFriended the other side has deleted me, statusFriend a friend
    public static final int statusFriended = 1;
    public static final int statusFriend = 2;

    /**
     * friendStats is not checked against the constants, so any int set here is kept and parceled
     * as it is.
     */
    private int friendStats;

    private int adType;

    private boolean selected;

    /**
     * letter is only set from outside. Nothing in this class derives it from nickName or
     * remarkName.
     */
    private String letter;

    private int circleNoShow;

    private int hasCoupon;

    private java.util.List<InforDynamic> circleUrlVoList;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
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

    public int getFriendStats() {
        return friendStats;
    }

    public void setFriendStats(int friendStats) {
        this.friendStats = friendStats;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getCircleNoShow() {
        return circleNoShow;
    }

    public void setCircleNoShow(int circleNoShow) {
        this.circleNoShow = circleNoShow;
    }

    /**
     * The remark name when one is set, else the nickname.
     */
    public String getNickNameWithRemark() {
        // An empty remark counts as unset. With remarkName "" and nickName "nick" the result is
        // "nick". With remarkName "rem" it is "rem". If remarkName is empty or null and nickName
        // is null, the result is null.
        return remarkName != null && !remarkName.isEmpty() ? remarkName : nickName;
    }

    public FriendVoListDTO() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them. A Parcel holds no field
     * names, so adding, removing or reordering a read without the matching write shifts every
     * later value.
     */
    protected FriendVoListDTO(android.os.Parcel in) {
        this.memberId = in.readInt();
        // readString gives null back when null was written, so null strings survive the round
        // trip.
        this.accountId = in.readString();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.originalUrl = in.readString();
        this.smallUrl = in.readString();
        this.countryId = in.readInt();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.signature = in.readString();
        this.remarkName = in.readString();
        this.friendType = in.readInt();
        this.vipLevel = in.readInt();
        // The boolean arrives as one byte. Any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        this.check = in.readByte() != 0;
        this.black = in.readInt();
        this.adminType = in.readInt();
        this.address = in.readString();
        this.birthday = in.readString();
        this.friendStats = in.readInt();
        this.adType = in.readInt();
        this.selected = in.readByte() != 0;
        this.letter = in.readString();
        this.circleNoShow = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The order here defines the parcel layout that the constructor reads back. Every
        // writeInt, writeString and writeByte must line up one for one with a read of the same
        // type.
        dest.writeInt(this.memberId);
        dest.writeString(this.accountId);
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.originalUrl);
        dest.writeString(this.smallUrl);
        dest.writeInt(this.countryId);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeString(this.signature);
        dest.writeString(this.remarkName);
        dest.writeInt(this.friendType);
        dest.writeInt(this.vipLevel);
        // check is written as byte 1 for true and 0 for false.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeInt(this.black);
        dest.writeInt(this.adminType);
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeInt(this.friendStats);
        dest.writeInt(this.adType);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.letter);
        dest.writeInt(this.circleNoShow);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel hands off to the
     * protected constructor, and newArray returns a typed array of nulls of the requested size.
     */
    public static final Creator<FriendVoListDTO> CREATOR = new Creator<FriendVoListDTO>() {
        @Override
        public FriendVoListDTO createFromParcel(android.os.Parcel source) {
            return new FriendVoListDTO(source);
        }

        @Override
        public FriendVoListDTO[] newArray(int size) {
            return new FriendVoListDTO[size];
        }
    };

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    /**
     * Returns the stored list reference rather than a copy, so a caller that edits it changes this
     * object's list.
     */
    public java.util.List<InforDynamic> getCircleUrlVoList() {
        return circleUrlVoList;
    }

    public void setCircleUrlVoList(java.util.List<InforDynamic> circleUrlVoList) {
        this.circleUrlVoList = circleUrlVoList;
    }
}
