/*
 * Wraps a list of MessageListBean with two ints, vipLevel and wide, so the whole set can travel in
 * one Parcel. writeToParcel writes the two ints and then the typed list. readFromParcel and the
 * Parcel constructor read them back in that same order, and each element is rebuilt through
 * MessageListBean.CREATOR.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMessageListBean implements Parcelable {

    private int vipLevel;
    private int wide;
    private List<MessageListBean> messageListBeanList;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public List<MessageListBean> getMessageListBeanList() {
        return messageListBeanList;
    }

    public void setMessageListBeanList(List<MessageListBean> messageListBeanList) {
        this.messageListBeanList = messageListBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vipLevel);
        dest.writeInt(this.wide);
        // writeTypedList writes the size and then each element, writing a null element as a zero
        // marker. A null list is written as size -1, which createTypedArrayList reads back as
        // null, so a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.messageListBeanList);
    }

    public void readFromParcel(Parcel source) {
        this.vipLevel = source.readInt();
        this.wide = source.readInt();
        // Replaces any list already held with a newly created ArrayList, so references to the old
        // list no longer follow this object.
        this.messageListBeanList = source.createTypedArrayList(MessageListBean.CREATOR);
    }

    public MyMessageListBean() {
    }

    /**
     * Used by CREATOR; its read order must stay identical to writeToParcel.
     */
    protected MyMessageListBean(Parcel in) {
        this.vipLevel = in.readInt();
        this.wide = in.readInt();
        this.messageListBeanList = in.createTypedArrayList(MessageListBean.CREATOR);
    }

    /**
     * Android finds this public static field to unparcel the class. newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<MyMessageListBean> CREATOR = new Parcelable.Creator<MyMessageListBean>() {
        @Override
        public MyMessageListBean createFromParcel(Parcel source) {
            return new MyMessageListBean(source);
        }

        @Override
        public MyMessageListBean[] newArray(int size) {
            return new MyMessageListBean[size];
        }
    };
}
