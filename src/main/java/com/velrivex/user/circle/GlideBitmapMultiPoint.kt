/*
 * Draws one user's avatar on the map as a mass-point overlay. The marker layout is inflated on the
 * calling dispatcher, and the avatar bitmap is fetched on the IO dispatcher. The main dispatcher
 * then picks a background by VIP level, renders the view into an icon and adds an overlay holding
 * the user's single point. Each call adds a separate overlay.
 */
package com.velrivex.user.circle

import android.widget.FrameLayout
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.velrivex.user.R
import com.common.lib.bean.CompleteInfoBean
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * 测试海量点绘制
 */
suspend fun CirclePlanetActivity.glideBitmapMultiPoint(uid: String, user: CompleteInfoBean) {
    val multiPointItemList: MutableList<MultiPointItem> = ArrayList()
    val mUserAvatar = AvatarHelper.getUserAvatarDownloadURL2022(uid,false)
    val view = layoutInflater.inflate(R.layout.map_head_circle, null, false)
    val head = view.findViewById<RoundedImageView>(R.id.headUser)
    val flHead = view.findViewById<FrameLayout>(R.id.flbg)
    withContext(Dispatchers.IO){
        val mLogoBitmap = getBitmapCenterCrop(mUserAvatar)
            withContext(Dispatchers.Main){
                // 按会员等级选择头像背景
                if (user.vipLevel == 20){
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_one)
                }else if (user.vipLevel == 30){
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_two)
                }else if (user.vipLevel == 40){
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_three)
                }else if (user.vipLevel == 50){
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_four)
                }else if (user.vipLevel == 60){
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_five)
                }else{
                    flHead.setBackgroundResource(R.mipmap.icon_plants_circle_bg)
                }
                head.setImageBitmap(mLogoBitmap)
                // Index 1 of loc is the latitude and index 0 the longitude.
                val latlng = LatLng(user.loc[1], user.loc[0])
                //获取一个绘制在MapView的bitmap，即用户要绘制的内容对应的view转化成的bitmap对象，比如说：marker上渲染的图片。
                //用户需要确保viewBitmap的width和height>0，否则不会将MultiPointOverlay添加在地图上
                val viewBitmap = BitmapDescriptorFactory.fromView(view)
                multiPointItemList.add(
                    MultiPointItem(latlng).apply {
                        // Tags the point with the member id as text.
                        customerId = user.memberId.toString()
                    }
                )
                val overlayOptions = MultiPointOverlayOptions().apply {
                    icon(viewBitmap)
                    multiPointItems = multiPointItemList
                }
               // If mAMap is null, no overlay is added; the returned overlay is not kept here.
               mAMap?.addMultiPointOverlay(overlayOptions)
            }
    }
}
