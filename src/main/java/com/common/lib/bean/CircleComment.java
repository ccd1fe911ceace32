/*
 * Serializable holder of one moment that is also a MultiItemEntity. A
 * BaseRecyclerViewAdapterHelper multi-type adapter reads getItemType, which returns msgType, to
 * choose the row's view type. Everything else is plain fields and accessors: text, media size and
 * duration, location, counts, ad fields, and nested lists of coupon cards, comments, likers and
 * local media paths. One ad object is transient and lives only in memory.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * One moment (table circleComment): author, text, media, place, counts and like state; the list-only parts (likers, comments, coupon cards, ad flags, local media) are not stored.
 */
public class CircleComment implements java.io.Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {

    private String id;

    private int memberId;

    private int vipLevel;

    private int memberType;

    private String content;

    /**
     * This value doubles as the row's item type through getItemType. Changing it on a shown item
     * also changes which layout the adapter uses for that row.
     */
    private int msgType;

    private String url;

    private String location;

    /**
     * Longitude and latitude are separate doubles that start at 0.0. An unset position therefore
     * reads as 0,0 and cannot be told apart from a real point there.
     */
    private double longitude;

    private double latitude;

    private int commentStats;

    /**
     * Media width and height are raw ints with no unit or ratio applied here. Unset, they are 0,
     * so a ratio taken from them divides by 0.
     */
    private int wide;

    private int high;

    private int duration;

    /**
     * isLike is an int, while isexpand below is a boolean. Setting isLike does not change
     * likeCount or likeList, so callers must keep them in step.
     */
    private int isLike;

    private boolean isexpand;

    private String createTime;

    private String nickName;

    /**
     * Counts are stored as given and not recomputed from commentList or likeList, so they can
     * differ from those lists' sizes.
     */
    private int likeCount;

    private int commentCount;

    private int square;

    private int adType;

    private String adAvatar;

    private int isAd;

    /**
     * Only setAdRendered changes this field; it starts false.
     */
    private boolean adRendered;

    private int hasCoupon;

    private int imgUnload;

    private String tag;

    /**
     * The list fields start null and are returned and stored by reference. Callers must null-check
     * them, and edits made through a returned list change this moment.
     */
    private ArrayList<CardBean> cardList;

    private ArrayList<CommentList> commentList;

    /**
     * Holds liked members as bare Integer ids. It sits alongside likeListUser and likeObjList,
     * which hold FriendVoListDTO objects, and nothing here keeps the three in agreement.
     */
    private ArrayList<Integer> likeList;

    /**
     * Typed as List, unlike the ArrayList fields around it, so its setter accepts any List
     * implementation.
     */
    private java.util.List<FriendVoListDTO> likeListUser;

    private ArrayList<FriendVoListDTO> likeObjList;

    private ArrayList<String> localMedia;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public int getItemType() {
        // Returns msgType unchanged, so the adapter's view type and getMsgType always agree.
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getCommentStats() {
        return commentStats;
    }

    public void setCommentStats(int commentStats) {
        this.commentStats = commentStats;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public boolean isIsexpand() {
        return isexpand;
    }

    public void setIsexpand(boolean isexpand) {
        this.isexpand = isexpand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdAvatar() {
        return adAvatar;
    }

    public void setAdAvatar(String adAvatar) {
        this.adAvatar = adAvatar;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public boolean isAdRendered() {
        return adRendered;
    }

    public void setAdRendered(boolean adRendered) {
        this.adRendered = adRendered;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getImgUnload() {
        return imgUnload;
    }

    public void setImgUnload(int imgUnload) {
        this.imgUnload = imgUnload;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<CardBean> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<CardBean> cardList) {
        this.cardList = cardList;
    }

    public ArrayList<CommentList> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<CommentList> commentList) {
        this.commentList = commentList;
    }

    public ArrayList<Integer> getLikeList() {
        return likeList;
    }

    public void setLikeList(ArrayList<Integer> likeList) {
        this.likeList = likeList;
    }

    public java.util.List<FriendVoListDTO> getLikeListUser() {
        return likeListUser;
    }

    public void setLikeListUser(java.util.List<FriendVoListDTO> likeListUser) {
        this.likeListUser = likeListUser;
    }

    public ArrayList<FriendVoListDTO> getLikeObjList() {
        return likeObjList;
    }

    public void setLikeObjList(ArrayList<FriendVoListDTO> likeObjList) {
        this.likeObjList = likeObjList;
    }

    public ArrayList<String> getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(ArrayList<String> localMedia) {
        this.localMedia = localMedia;
    }

    /**
     * Declared after the accessors above. It is 0 until set, and this class gives no meaning to
     * its values.
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    // The loaded ad of an ad row, set on the client; not part of the JSON
    private transient xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;

    /**
     * The field is transient, so Java serialization skips it. A deserialized copy returns null
     * here until setAmpsNativeAdExpressInfo is called again.
     */
    public xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return ampsNativeAdExpressInfo;
    }

    public void setAmpsNativeAdExpressInfo(xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }
}
