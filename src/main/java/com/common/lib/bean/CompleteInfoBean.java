/*
 * Serializable holder of a user's profile whose only logic is isVipUser; everything else is plain
 * accessors that copy values in and out. Location is held twice, as the loc array and as separate
 * latitude and longitude, and the class keeps no link between the two.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * The full profile of a user (the signed-in user's own, or one found by search/nearby): ids, names, head images, VIP and ad state, location, privacy setting and app-version info.
 */
public class CompleteInfoBean implements java.io.Serializable {

    /**
     * No serialVersionUID is declared, so the derived one changes whenever fields are added or
     * removed. Copies serialized before such a change no longer deserialize.
     */
    private int memberId;

    private String accountId;

    private String userId;

    private String nickName;

    private int sex;

    private String originalUrl;

    private String smallUrl;

    /**
     * telephone and areaCode are separate Strings. Nothing here joins them or checks their format.
     */
    private String telephone;

    private String areaCode;

    private String token;

    private String code;

    private String signature;

    private String address;

    /**
     * Kept as the text given; no age or date is derived from it here.
     */
    private String birthday;

    private int adType;

    private int vipLevel;

    /**
     * vipTimestamp and realTimestamp are longs stored as given. isVipUser reads only vipLevel and
     * ignores vipTimestamp.
     */
    private long vipTimestamp;

    private int realAuth;

    private long realTimestamp;

    /**
     * An int flag, not a boolean, and the class accepts any value.
     */
    private int isFriend;

    private int payType;

    /**
     * Both version Strings are stored as text, and no comparison between them is done here.
     */
    private String appAvailableVersion;

    private String appNewVersion;

    private String channel;

    /**
     * A raw double array with no fixed length. getLoc returns it and setLoc stores it by
     * reference, so a caller's change to its elements shows here.
     */
    private double[] loc;

    /**
     * Latitude and longitude start at 0.0, and this class never fills them from loc.
     */
    private double latitude;

    private double longitude;

    /**
     * mobile is independent of telephone; reading one never returns the other.
     */
    private String mobile;

    /**
     * Null until set. getMemberSetting hands out the same object, so edits made through it change
     * this profile's setting.
     */
    private PrivacySettingBean memberSetting;

    // Set once the friend list has been requested for this profile (LoadData)
    private boolean requestFriendList;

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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Level 10 is the basic member (no VIP); 20 to 50 are the VIP levels.
     */
    public boolean isVipUser() {
        // The test is strictly greater than 10: a level of 10 gives false, 20 gives true, and an
        // unset level of 0 gives false, as do negative values.
        return vipLevel > 10;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getVipTimestamp() {
        return vipTimestamp;
    }

    public void setVipTimestamp(long vipTimestamp) {
        this.vipTimestamp = vipTimestamp;
    }

    public int getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(int realAuth) {
        this.realAuth = realAuth;
    }

    public long getRealTimestamp() {
        return realTimestamp;
    }

    public void setRealTimestamp(long realTimestamp) {
        this.realTimestamp = realTimestamp;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAppAvailableVersion() {
        return appAvailableVersion;
    }

    public void setAppAvailableVersion(String appAvailableVersion) {
        this.appAvailableVersion = appAvailableVersion;
    }

    public String getAppNewVersion() {
        return appNewVersion;
    }

    public void setAppNewVersion(String appNewVersion) {
        this.appNewVersion = appNewVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public double[] getLoc() {
        return loc;
    }

    public void setLoc(double[] loc) {
        this.loc = loc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public PrivacySettingBean getMemberSetting() {
        return memberSetting;
    }

    public void setMemberSetting(PrivacySettingBean memberSetting) {
        this.memberSetting = memberSetting;
    }

    public boolean isRequestFriendList() {
        return requestFriendList;
    }

    public void setRequestFriendList(boolean requestFriendList) {
        this.requestFriendList = requestFriendList;
    }

    /**
     * Declared after the accessors above; an int that starts at 0 and is not checked.
     */
    private int adInfoStatus;

    public int getAdInfoStatus() {
        return adInfoStatus;
    }

    public void setAdInfoStatus(int adInfoStatus) {
        this.adInfoStatus = adInfoStatus;
    }

    /**
     * avatar is set independently of originalUrl and smallUrl, and no getter falls back from one
     * to another.
     */
    private String avatar;

    private String weChat;

    /**
     * A single String rather than a list; this class does not split or parse it.
     */
    private String albums;

    /**
     * A double set as given; this class does not compute it from latitude, longitude or loc.
     */
    private double distance;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
