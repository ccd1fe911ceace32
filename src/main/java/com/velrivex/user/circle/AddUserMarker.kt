/*
 * Places one user's avatar on the map as a marker. The bitmap is fetched on the IO dispatcher. The
 * main dispatcher then fills the marker layout, renders it into an icon and adds it to mAMap. The
 * marker is also kept in markerOptionList.
 */
package com.velrivex.user.circle

import android.widget.FrameLayout
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.velrivex.user.R
import com.common.lib.bean.CompleteInfoBean
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加头像标记
 * @receiver CirclePlanetActivity
 */
suspend fun CirclePlanetActivity.addUserMarker(user: CompleteInfoBean) {
    val mUserAvatar = AvatarHelper.getUserAvatarCirclePlanet(user.memberId.toString(),false)
    withContext(Dispatchers.IO){
        val bitmap = getBitmapCenterCrop(mUserAvatar)
        withContext(Dispatchers.Main){
            val view = layoutInflater.inflate(R.layout.map_head_circle, null)
            val head = view.findViewById<RoundedImageView>(R.id.headUser)
            val flHead = view.findViewById<FrameLayout>(R.id.flbg)
            setVipBackground(user.vipLevel,user.adType,flHead)
            // loc holds longitude at index 0 and latitude at index 1, so loc = [116.4, 39.9] gives
            // LatLng(39.9, 116.4).
            val latlng = LatLng(user.loc[1],user.loc[0])
            head.setImageBitmap(bitmap)
            // The view is rendered into the icon here, so the avatar and background must already
            // be set.
            val descriptor = BitmapDescriptorFactory.fromView(view)
            val makerOption = MarkerOptions().apply {
                position(latlng)
                icon(descriptor)
                period(user.memberId)
            }
            //动态更新头像
            val mMarker = mAMap?.addMarker(makerOption)
            // If mAMap is null, no marker is added or recorded.
            mMarker?.let { markerOptionList.add(it) }
        }
    }
}
