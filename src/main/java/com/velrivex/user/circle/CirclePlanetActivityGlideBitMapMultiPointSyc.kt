/*
 * Builds one map marker for a single user. It loads the avatar bitmap for the given key, or a
 * bundled default image if none arrives, and draws it into an inflated head layout with a VIP
 * background. That view is then rendered into an icon for a one-point multi-point overlay at the
 * user's location on the activity's map. The function suspends while the avatar loads, so it must
 * run inside a coroutine.
 */
package com.velrivex.user.circle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.velrivex.user.R
import com.common.lib.bean.CompleteInfoBean
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper

suspend fun glideBitMapMultiPointSyc(key: String,mActivity:CirclePlanetActivity,item: CompleteInfoBean) {
    val userCircleList = ArrayList<MultiPointItem>()
    var view = mActivity.layoutInflater.inflate(R.layout.map_head_circle, null)

    //  加载图片
    val userAvatar = AvatarHelper.getUserAvatarDownloadURL2022(key, false)

    // receive() suspends until the centre-cropped avatar is delivered, and a null result falls
    // back to the default person icon.
    var bitmap = mActivity.getBitmapCenterCropAsync(userAvatar).receive()
        ?: BitmapFactory.decodeResource(mActivity.resources, R.mipmap.icon_default_person)


    view.findViewById<RoundedImageView>(R.id.headUser).let {
        val flbg = view.findViewById<FrameLayout>(R.id.flbg)
        mActivity.setVipBackground(item.getVipLevel(),item.getAdType(),flbg)
        // getLoc() holds longitude at index 0 and latitude at index 1, so the indices are swapped
        // to build LatLng(lat, lng).
        val latLng =
            LatLng(item.getLoc()[1], item.getLoc()[0])
        it.setImageBitmap(bitmap)
        // The icon is a snapshot of the view, so the bitmap and background must already be set at
        // this point.
        val mCreateMarkersBitmapDes =
            BitmapDescriptorFactory.fromView(view)
        var multiPointItem = MultiPointItem(latLng)
        multiPointItem.customerId = item.getMemberId().toString()
        userCircleList.add(multiPointItem)
        val allItemOptions = MultiPointOverlayOptions()
        allItemOptions.icon(mCreateMarkersBitmapDes)
        allItemOptions.setMultiPointItems(userCircleList)
        // If the map is not ready (mAMap is null), the overlay is silently skipped.
        mActivity.mAMap?.addMultiPointOverlay(allItemOptions)
    }
}
