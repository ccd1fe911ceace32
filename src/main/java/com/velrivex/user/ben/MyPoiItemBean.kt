/*
 * A Parcelable row, so picked places can travel in intents and bundles. writeToParcel and the
 * Parcel constructor must keep the same field order, or every field after the first mismatch reads
 * wrong.
 */
package com.velrivex.user.ben

import android.os.Parcel
import android.os.Parcelable

/** One row of the moment-location list: a place (or "no location") and whether it is picked. */
class MyPoiItemBean() : Parcelable {
    var title: String? = null
    var address: String? = null
    /**
     * Gives Java callers the getter isChoose instead of getChoose.
     */
    @get:JvmName("isChoose")
    var choose: Boolean = false
    var lat: Double = 0.0
    var lng: Double = 0.0

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        address = parcel.readString()
        // The boolean travels as an int, 1 for true and 0 for false.
        choose = parcel.readInt() != 0
        lat = parcel.readDouble()
        lng = parcel.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(address)
        dest.writeInt(if (choose) 1 else 0)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPoiItemBean> {
            override fun createFromParcel(parcel: Parcel) = MyPoiItemBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MyPoiItemBean>(size)
        }
    }
}
