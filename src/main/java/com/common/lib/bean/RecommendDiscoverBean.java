/*
 * Carries one member entry (id, nickname, images, location, distance, flags) that Android can pass
 * between components as a Parcelable. writeToParcel writes ten of the thirteen fields in a fixed
 * order, and the Parcel constructor (used by CREATOR) and readFromParcel read them back in that
 * same order. signatureKey, adType and realAuth are not parceled, so a rebuilt copy holds null, 0
 * and 0 for them.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendDiscoverBean implements Parcelable {
    private String signatureKey; //个性签名
    private String address; //地址描述
    private int adType; //是否是广告搜   0 列表详情   1广告
    private int realAuth;//是否认证
    private String originalUrl;//原始图片地址
    private int memberId;
    private int sex;
    private String nickName;
    private int vipLevel;
    private String smallUrl;
    /**
     * When rebuilt from a parcel this is a fresh ArrayList filled by readList.
     */
    private List<Double> loc;
    private double distance;
    private int isFriend;

    public String getSignatureKey() {
        return signatureKey;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(int realAuth) {
        this.realAuth = realAuth;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public List<Double> getLoc() {
        return loc;
    }

    public void setLoc(List<Double> loc) {
        this.loc = loc;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so this sequence is the format: any added, removed or
     * reordered write must be mirrored in the Parcel constructor and readFromParcel, or later
     * reads shift onto the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberId);
        dest.writeInt(this.sex);
        dest.writeString(this.nickName);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.smallUrl);
        dest.writeString(this.address);
        dest.writeList(this.loc);
        dest.writeDouble(this.distance);
        dest.writeInt(this.isFriend);
        dest.writeString(this.originalUrl);
    }

    /**
     * Refills an existing instance in the constructor's read order; signatureKey, adType and
     * realAuth keep whatever they held before.
     */
    public void readFromParcel(Parcel source) {
        this.memberId = source.readInt();
        this.sex = source.readInt();
        this.nickName = source.readString();
        this.vipLevel = source.readInt();
        this.smallUrl = source.readString();
        this.address = source.readString();
        // readList appends into the list it is given, so a list must exist first.
        this.loc = new ArrayList<Double>();
        source.readList(this.loc, Double.class.getClassLoader());
        this.distance = source.readDouble();
        this.isFriend = source.readInt();
        this.originalUrl = source.readString();
    }

    public RecommendDiscoverBean() {
    }

    /**
     * Reads must follow writeToParcel exactly; for example, reading sex before memberId would swap
     * the two ints.
     */
    protected RecommendDiscoverBean(Parcel in) {
        this.memberId = in.readInt();
        this.sex = in.readInt();
        this.nickName = in.readString();
        this.vipLevel = in.readInt();
        this.smallUrl = in.readString();
        this.address = in.readString();
        this.loc = new ArrayList<Double>();
        in.readList(this.loc, Double.class.getClassLoader());
        this.distance = in.readDouble();
        this.isFriend = in.readInt();
        this.originalUrl = in.readString();
    }

    /**
     * Android finds this factory by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RecommendDiscoverBean> CREATOR = new Parcelable.Creator<RecommendDiscoverBean>() {
        @Override
        public RecommendDiscoverBean createFromParcel(Parcel source) {
            return new RecommendDiscoverBean(source);
        }

        @Override
        public RecommendDiscoverBean[] newArray(int size) {
            return new RecommendDiscoverBean[size];
        }
    };
}
