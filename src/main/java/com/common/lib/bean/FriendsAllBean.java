/*
 * Parcelable wrapper for a friend list plus maxId, so both pass between Android components
 * together. writeToParcel writes the list first and then maxId, and the Parcel constructor reads
 * them back in that same order.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FriendsAllBean implements Parcelable {

    /**
     * maxId : 0
     * friendVoList : []
     */
    private List<FriendVoListDTO> friendVoList;
    private int maxId;


    public FriendsAllBean(List<FriendVoListDTO> friendVoList, int maxId) {
        this.friendVoList = friendVoList;
        this.maxId = maxId;
    }

    public FriendsAllBean() {
    }

    /**
     * createTypedArrayList rebuilds each element with FriendVoListDTO.CREATOR into a new
     * ArrayList; a null list written by writeTypedList comes back as null.
     */
    protected FriendsAllBean(Parcel in) {
        this.friendVoList = in.createTypedArrayList(FriendVoListDTO.CREATOR);
        this.maxId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.friendVoList);
        dest.writeInt(this.maxId);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Creator<FriendsAllBean> CREATOR = new Creator<FriendsAllBean>() {
        @Override
        public FriendsAllBean createFromParcel(Parcel in) {
            return new FriendsAllBean(in);
        }

        @Override
        public FriendsAllBean[] newArray(int size) {
            return new FriendsAllBean[size];
        }
    };

    public List<FriendVoListDTO> getFriendVoList() {
        return friendVoList;
    }

    public void setFriendVoList(List<FriendVoListDTO> friendVoList) {
        this.friendVoList = friendVoList;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
