/*
 * Holds one content string and makes it Parcelable. writeToParcel writes that string, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of a message list (MyMessageListBean parcels a list of them).
 */
public class MessageListBean implements Parcelable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageListBean() {
    }

    protected MessageListBean(Parcel in) {
        // This single readString must match the single writeString in writeToParcel. A null
        // content comes back as null.
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<MessageListBean> CREATOR = new Creator<MessageListBean>() {
        @Override
        public MessageListBean createFromParcel(Parcel source) {
            return new MessageListBean(source);
        }

        @Override
        public MessageListBean[] newArray(int size) {
            return new MessageListBean[size];
        }
    };
}
