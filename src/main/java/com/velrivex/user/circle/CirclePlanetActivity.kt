/*
 * Shows nearby users as markers on an AMap map, with a swipeable card pager (rlUsers) below it.
 * Each time the camera stops moving, the activity stores the camera position and asks
 * NearbyViewModel for users around the map centre, filtered by sex. Results come back through
 * createObserver into setMarkData, which diffs them against mapList, adds or removes markers and
 * refreshes NearbyCardAdapter. mapList, markerOptionList, cameraPositions and sex are shared
 * between the click listeners, the camera listener and the diff. On start, onCreate runs the
 * location-permission flow, which ends in getMyselfLocationWrapper.startLocation.
 */
package com.velrivex.user.circle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.NearbyCardAdapter
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.ActivityCirclePlanetBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.view.XBottomListPopupView
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.utils.BitmapUtils
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.lib.im.MyApplicationUtils
import com.im.lib.im.utils.VipPopWindowManager
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.MobclickAgentUtils
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetMyselfLocationWrapper
import com.renvovan.rainbowchat.utils.IntentFactory
import com.zack.common.view.bar.TitleBarCustom
import com.luck.picture.lib.widget.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd
import xyz.adscope.amps.config.AMPSRequestParameters
import xyz.adscope.amps.tool.util.AMPSScreenUtil

class CirclePlanetActivity : BaseCircleHeadLevelActivity<NearbyViewModel, ActivityCirclePlanetBinding>() {
    /**
     * Value passed to discoverNearbyMap. showSexDialog swaps it with list positions 2 and 3, while
     * 0 and 1 pass through unchanged.
     */
    var sex = 2 // 默认查询全部用户
    var circlePlanetAdapter: NearbyCardAdapter? = null
    var mAMap: AMap? = null
    private val markerList = ArrayList<MarkerOptions>()
    /**
     * Users currently shown, in the same order as the pager pages. The click listeners use an
     * index in this list as rlUsers.currentItem, so it must stay aligned with the adapter
     * contents.
     */
    var mapList = ArrayList<CompleteInfoBean>()
    /**
     * Markers on the map. setMarkData matches each one by options.period against a member id, then
     * removes it from both the map and this list.
     */
    var markerOptionList = ArrayList<Marker>()
    /**
     * Zoom used by moveMapCamera. It lies inside the 8 to 18 range set in initMap.
     */
    private var zoom = 15f
    /**
     * Last position reported by onCameraChangeFinish. discoverNearby sends no request while it is
     * null.
     */
    var cameraPositions: CameraPosition? = null
    /**
     * Shows the card for a tapped multi-point item, for VIP users only. When myInfo is null or not
     * VIP, the VIP popup opens instead. customerId is parsed with toInt(), and a non-numeric id
     * throws inside the try, leaving the pager unchanged. The lambda always returns true, so the
     * map does not run its own click handling.
     */
    var multiPointClickListener =
        AMap.OnMultiPointClickListener { item ->
            if (DataManager.getInstance().myInfo?.isVipUser() == true) {
                // A hidden pager is revealed on the matched card. An already visible pager just
                // moves to that page.
                if (getMViewBind().rlUsers.visibility == View.GONE) {
                    try {
                        for ((index, info) in mapList.withIndex()) {
                            if (!TextUtils.isEmpty(item.customerId) && info.memberId == item.customerId?.toInt()) {
                                getMViewBind().rlUsers.currentItem = index
                                getMViewBind().rlUsers.visibility =
                                    View.VISIBLE
                                return@OnMultiPointClickListener true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        for ((index, info) in mapList.withIndex()) {
                            if (!TextUtils.isEmpty(item.customerId) && info.memberId == item.customerId?.toInt()) {
                                getMViewBind().rlUsers.currentItem =
                                    index
                                return@OnMultiPointClickListener true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                VipPopWindowManager(this).showVipPopWindow()
            }

            true
        }
    /**
     * Same lookup as multiPointClickListener, but with no VIP check. It reads the member id from
     * the marker's options.period. Returning true in every path consumes the tap, so AMap's
     * default marker behaviour does not run.
     */
    val markerClickListener = AMap.OnMarkerClickListener { marker ->
        if (getMViewBind().rlUsers.visibility == View.GONE) {
            try {
                for ((index, info) in mapList.withIndex()) {
                    if (!TextUtils.isEmpty(marker.options.period.toString()) && info.memberId == marker.options.period) {
                        getMViewBind().rlUsers.currentItem = index
                        getMViewBind().rlUsers.visibility =
                            View.VISIBLE
                        return@OnMarkerClickListener true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                for ((index, info) in mapList.withIndex()) {
                    if (!TextUtils.isEmpty(marker.options.period.toString()) && info.memberId == marker.options.period) {
                        getMViewBind().rlUsers.currentItem = index
                        return@OnMarkerClickListener true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return@OnMarkerClickListener true
    }
    /**
     * Created in initMap. loadMapLocation and doWhenMyselfLocationSucess dereference it with !!,
     * so initMap must run before either is called.
     */
    var getMyselfLocationWrapper: GetMyselfLocationWrapper? = null

    // 是否展示过广告
    var isShowAdvPlanet = false
    /**
     * At most one instance is held. initAdv destroys the old one before replacing it, and
     * onDestroy releases it.
     */
    var mAMPSInterstitialAd: AMPSInterstitialAd? = null
    /**
     * Identifies the return from the system location settings screen in onActivityResult.
     */
    private val REQUEST_CODE_LOCATION_SETTINGS = 1
    /**
     * initMap must run before initListener, because initListener dereferences mAMap with !!. The
     * adapter starts empty and is filled by setMarkData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getMViewBind().tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),  TitleBarCustom.TitleBarOnClickListener{
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                showSexDialog()
            }
        })
        initMap()
        initListener()
        circlePlanetAdapter = NearbyCardAdapter(arrayListOf())
        getMViewBind().rlUsers.adapter = circlePlanetAdapter

        circlePlanetAdapter?.setOnClickNearlyInterface(object:
            NearbyCardAdapter.OnClickNearlyInterface {
            override fun setOnClickNearlyInterface(bean: CompleteInfoBean) { // 已经是好友 跳转到聊天页面
                // isFriend == 1 opens chat with the member id as a string. Any other value sends a
                // friend invite with addType 4, an empty remark, the greeting text and groupId 0.
                if (bean.isFriend == 1) {
                    startActivity(
                        IntentFactory.createChatIntent(
                            this@CirclePlanetActivity,
                            bean.memberId.toString() + ""
                        )
                    )
                } else {

                    // 自己不是好友，发送问候语
                    addFriends(4, bean.memberId, "", "你好", 0)
                }
            }
        })

        MobclickAgentUtils.setMobclickAgentCirclePlanet(this)
    }

    //发送好友邀请
    fun addFriends(
        addType: Int,
        friendId: Int,
        remarkName: String?,
        message: String?,
        groupId: Int
    ) {
        // remarkName and message are forced non-null with !!, so a null throws before the request
        // is sent. Success goes to inviteSuccess, a data error shows the server message as a
        // toast, and connection errors are ignored.
        HttpMethods.getInstance()
            .friendInvite(
                addType,
                friendId,
                remarkName!!,
                message!!,
                groupId,
                HttpObserver(object : HttpListener<FriendVoListDTO> {
                    override fun onSuccess(bean: FriendVoListDTO?, msg: String?) {
                        inviteSuccess(bean)
                    }

                    override fun dataError(code: Int, msg: String?) {
                        msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    }

                    override fun connectError(e: Throwable?) {}
                }, null))
    }

    /**
     * Mirrors an accepted invite into the local database, then hands off to the two-argument
     * inviteSuccess on the main thread. A null response only shows the R.string.tjhyyfs toast.
     */
    fun inviteSuccess(friendVoListDTO: FriendVoListDTO?) {

        if (friendVoListDTO != null) {
            try {
                // lifecycle.coroutineScope cancels this work if the activity is destroyed. The
                // surrounding try only covers the launch call itself, not the code that later runs
                // on Dispatchers.IO.
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    // An existing new-friend record gets status 20, and the friend row is then
                    // updated or inserted. With no such record, the friend row is always inserted.
                    if (BCDBManager.getInstance(this@CirclePlanetActivity).newFriendDao
                            .getNewFriend(friendVoListDTO.memberId) != null
                    ) {
                        BCDBManager.getInstance(this@CirclePlanetActivity).newFriendDao
                            .updateNewFriendStatus(20, friendVoListDTO.memberId)
                        if (BCDBManager.getInstance(this@CirclePlanetActivity).friendDao
                                .getAllFriendListDB(friendVoListDTO.memberId) != null
                        ) {
                            BCDBManager.getInstance(this@CirclePlanetActivity).friendDao
                                .updateFriendNameStataus(
                                    friendVoListDTO.friendStats,
                                    friendVoListDTO.nickName, friendVoListDTO.sex, friendVoListDTO.black,
                                    friendVoListDTO.memberId
                                )
                        } else {
                            BCDBManager.getInstance(this@CirclePlanetActivity).friendDao.insertFriendShip(
                                friendVoListDTO
                            )
                        }
                    } else {
                        BCDBManager.getInstance(this@CirclePlanetActivity).friendDao.insertFriendShip(
                            friendVoListDTO
                        )
                    }
                    // The follow-up handler runs on Main because it receives the activity and may
                    // touch UI.
                    withContext(Dispatchers.Main) {
                        inviteSuccess(friendVoListDTO, this@CirclePlanetActivity)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.tjhyyfs))
        }
    }

    /**
     * Opens the sex filter list with the current choice checked. Picking an entry resets the map
     * data and queries again for the same camera position.
     */
    fun showSexDialog() {
        XPopup.setPrimaryColor(ContextCompat.getColor(this, R.color.color_btn_9610ff))
        // Converts the stored sex back to a list position. For example, the default sex 2 checks
        // position 3 (string_looking_all), and sex 3 checks position 2.
        val checkSex = when (sex) {
            2 -> {
                3
            }
            3 -> {
                2
            }
            else -> {
                sex
            }
        }
        // 选择性别
        val strings = ArrayList<String>()
        strings.add(getString(R.string.string_looking_girls))
        strings.add(getString(R.string.string_looking_boys))
        strings.add(getString(R.string.string_looking_sj))
        strings.add(getString(R.string.string_looking_all))
        XPopup.Builder(this).asCustom(
            XBottomListPopupView(this)
                .setOnSelectListener(object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        when (position) {
                            // The inverse of checkSex: position 2 stores 3, position 3 stores 2,
                            // and 0 or 1 are stored as they are.
                            2 -> {
                                sex = 3
                            }
                            3 -> {
                                sex = 2;
                            }
                            else -> {
                                sex = position
                            }
                        }
                        // Clearing mapList makes the next setMarkData take its empty-list branch,
                        // which clears the map and rebuilds every marker from the new results.
                        getMViewBind().rlUsers.visibility =
                            View.GONE
                        mapList.clear()
                        circlePlanetAdapter?.notifyDataSetChanged(mapList)
                        discoverNearby()
                    }
                })
                .setStringData("", strings)
                .setCheckedPosition(checkSex)
        ).show()
    }

    /**
     * 初始化地图
     */
    private fun initMap() {
        // setApiKey and the two privacy calls set up the AMap location SDK, which requires privacy
        // consent to be recorded before a location client can be used.
        mAMap = getMViewBind().mapCircle.getMap();
        AMapLocationClient.setApiKey(LocationSp.getInstance(this).apiKey)
        AMapLocationClient.updatePrivacyShow(
            this,
            true,
            true
        );
        AMapLocationClient.updatePrivacyAgree(this, true);
        if (null != mAMap) {
            mAMap?.uiSettings?.isZoomControlsEnabled = false;
            mAMap?.uiSettings?.isMyLocationButtonEnabled = true;
            mAMap?.uiSettings?.isScaleControlsEnabled = true;
            mAMap?.setMyLocationEnabled(false);
            mAMap?.uiSettings?.isTiltGesturesEnabled = false
            mAMap?.uiSettings?.logoBottomMargin = -50
            // Limits zooming to the 8 to 18 range, so the fixed zoom of 15 used for camera moves
            // is always allowed.
            mAMap?.minZoomLevel = 8.0f //设置最小地图缩放等级
            mAMap?.maxZoomLevel = 18.0f //设置最大地图缩放等级
        }
        getMyselfLocationWrapper = CirclePlanetActivityInitMapLocationWrapper(this)

    }

    /**
     * Builds a fresh interstitial ad sized to half the screen width and height. startTime is
     * handed to the listener so it can measure from when the load began.
     */
    fun initAdv() {
        val startTime = System.currentTimeMillis()
        val parameters = AMPSRequestParameters.Builder()
            .setSpaceId(CodeApi.SPACE_ID_Interstitial)
            .setTimeOut(500)
            .setWidth(AMPSScreenUtil.getScreenWidth(this) / 2)
            .setHeight(AMPSScreenUtil.getScreenHeight(this) / 2).build()
        // Releasing the previous ad first keeps only one live instance when camera moves trigger
        // repeated calls.
        mAMPSInterstitialAd?.destroy()
        mAMPSInterstitialAd = AMPSInterstitialAd(this, parameters, CirclePlanetActivityInitAdvListener(startTime, this))
        mAMPSInterstitialAd?.loadAd()
    }

    /**
     * Throws if initMap has not yet created the wrapper.
     */
    fun loadMapLocation() {
        getMyselfLocationWrapper!!.startLocation()
    }

    /**
     * 开启定位
     */
    fun openLocationSettings() {
        // The result comes back through onActivityResult, which runs isPermissions again.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
    }

    /**
     * 权限检查
     */
    fun isPermissions() {
        // If either location permission is missing, shows a modal dialog that neither the back key
        // nor an outside touch can dismiss, so the user must choose a button. With both
        // permissions already granted, it goes straight to getPermissions.
        val pemmisions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!XXPermissions.isGranted(this, pemmisions)) {
            try {
                val permissionDialog = BaseCenterDialog(this)
                    .setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_square_add))
                // OK opens the system location settings. Cancel goes on to the permission request.
                permissionDialog?.setResultCallback { fromBtn ->
                    if (fromBtn) {
                        openLocationSettings()
                    } else {
                        getPermissions()
                    }
                }
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).asCustom(
                        permissionDialog
                    )
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            getPermissions()
        }
    }

    /**
     * 获取权限
     */
    fun getPermissions() {
        val pemmisions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Full grant starts location. A partial grant, or a denial marked do-not-ask-again, shows
        // a toast and opens the app's permission page. A plain denial does nothing, so the user
        // can be asked again the next time isPermissions runs.
        XXPermissions.with(this)
            .permission(pemmisions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    if (allGranted) { //授权成功
                        loadMapLocation()
                    } else {
                        ToastHeadUtils.showShort(this@CirclePlanetActivity, "授权失败，请授权后再用")
                        try {
                            XXPermissions.startPermissionActivity(
                                this@CirclePlanetActivity as Activity,
                                pemmisions
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (doNotAskAgain) { //权限没成功且勾选了不在提示
                        ToastHeadUtils.showShort(this@CirclePlanetActivity, "授权失败，请授权后再用")
                        try {
                            XXPermissions.startPermissionActivity(
                                this@CirclePlanetActivity as Activity,
                                pemmisions
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * 定位成功后移动地图镜头
     */
    fun doWhenMyselfLocationSucess() {
        // Centres the map on the location read from the wrapper. The resulting camera-finish event
        // then triggers discoverNearby.
        val loc = getMyselfLocationWrapper!!.currentLocation
        moveMapCamera(loc.latitude, loc.longitude)
    }

    /***
     * 移动地图镜头
     */
    private fun moveMapCamera(latitude: Double, longitude: Double) {
        // newLatLngZoom moves the centre and sets the zoom level in one animation.
        mAMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ), zoom
            )
        )
    }

    /**
     * 地图滑动自动请求接口
     */
    fun discoverNearby() {
        // The ?: 0.0 fallbacks cannot apply after the null checks. Note that longitude is passed
        // before latitude.
        if (cameraPositions != null && cameraPositions?.target != null){
            getMViewModel().discoverNearbyMap(sex, cameraPositions?.target?.longitude?:0.0, cameraPositions?.target?.latitude?:0.0)
        }
    }

    override fun createObserver() {
        // Observing with the activity as owner ties delivery to its lifecycle, and every emission
        // is routed into setMarkData.
        getMViewModel().nearbyNearbyMap.observe(this) {
            setMarkData(it)
        }
    }

    /**
     * 地图附近的人
     */
    fun setMarkData(list: ArrayList<CompleteInfoBean>) {
        // On the first batch, or after mapList has been cleared, this rebuilds everything.
        // Otherwise it applies a diff. Any exception is printed and the rest of the update is
        // skipped, which can leave mapList and the markers partly updated.
        try {
            if (mapList.isEmpty()) {
                mapList.addAll(list)
                clearMarkers()
                addMarkerList(mapList)
                circlePlanetAdapter?.notifyDataSetChanged(mapList);
            } else {
                // Worked diff: mapList {A,B} and list {B,C} give toAdd {C} and toRemove {A}. A's row
                // and marker go and C is added, leaving {B,C}. Membership here uses
                // CompleteInfoBean equality, while removal below matches memberId.
                val toAdd = ArrayList(list.filter { it !in mapList }) // 需要添加的覆盖物
                val toRemove = ArrayList(mapList.filter { it !in list })// 需要删除的覆盖物
                val list3 = ArrayList<CompleteInfoBean>();
                for (item in list) {
                    val list22 = mapList.firstOrNull { it.memberId == item.memberId }
                    list3.add(item)
                }
                LogUtil.LogE(toRemove.size.toString() + " 大小 " + toAdd.size.toString() + " markerOptionList " + markerOptionList.size.toString() +
                        " mapList " + mapList.size.toString() + " list " + list.size.toString() + " " + list3.size.toString());
                val mapiter: MutableIterator<CompleteInfoBean> =
                    mapList.iterator() //迭代需要是list
                while (mapiter.hasNext()) {
                    val data2: CompleteInfoBean = mapiter.next()
                    for (itemData in toRemove) {
                        if (data2.memberId == itemData.memberId) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while walking mapList.
                            mapiter.remove()
                            LogUtil.LogE(mapList.size.toString() + " mapList 大小 ")
                            circlePlanetAdapter?.notifyDataSetChanged();
                            break
                        }
                    }
                }

                val iterator = markerOptionList.iterator()
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    for (itemData in toRemove) {
                        if (data.options.period == itemData.memberId) {
                            // remove() takes the marker off the map, and iterator.remove() drops
                            // it from markerOptionList. Both are needed so the map and the list
                            // stay in step.
                            data.remove()
                            iterator.remove()
                            break;
                        }
                    }

                }
                // New users are appended to the end of mapList, so the pages of remaining users
                // keep their relative order.
                if (!toAdd.isEmpty()) {
                    addMarkerList(toAdd)
                    mapList.addAll(toAdd)
                    circlePlanetAdapter?.notifyDataSetChanged(mapList);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***
     * 添加marker
     */
    fun addMarkerList(list1: ArrayList<CompleteInfoBean>) {
        // Each user gets its own coroutine in lifecycleScope, so these are cancelled if the
        // activity is destroyed before the markers are added.
        for (info in list1) {
            lifecycleScope.launch {
                addUserMarker(info)

            }
        }
    }

    /**
     * 清除所有的Marker
     */
    fun clearMarkers() {
        // AMap.clear removes every overlay on the map, not only the user markers.
        mAMap?.clear()
    }

    fun addMapMark(list: ArrayList<CompleteInfoBean>) {
        for (info in list) {
            glideBitMapMultiPoint(info.memberId.toString(), info)
        }
    }


    /**
     * Runs on Main inside lifecycle.coroutineScope. The try only covers the launch call.
     */
    fun glideBitMapMultiPoint(uid: String, user: CompleteInfoBean) {
        try {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                glideBitmapMultiPoint(uid, user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a rendezvous Channel at once. Glide loads a 60×60 centre-cropped bitmap, and
     * BitmapCenterCropTarget is given the channel to deliver it to the caller.
     */
    fun getBitmapCenterCropAsync(url: String?): ReceiveChannel<Bitmap> = Channel<Bitmap>().also { channel ->
        Glide.with(this)
            .asBitmap()
            .load(url)
            .override(60, 60)
            .centerCrop()
            .into(BitmapCenterCropTarget(channel))
    }


    /**
     * Calls the three-argument glideBitMapMultiPointSyc, a separate overload that takes the
     * activity, inside lifecycleScope. It is not a recursive call to this method.
     */
    fun glideBitMapMultiPointSyc(uid: String, user: CompleteInfoBean){
        lifecycleScope.launch{
            glideBitMapMultiPointSyc(uid, this@CirclePlanetActivity, user)
        }
    }

    /**
     * 设置VIP背景图像
     */
    fun setVipBackground(vipLevel: Int, addType: Int, flbg: FrameLayout) {
        // addType 1 uses the adtype backgrounds and any other value uses the vip ones. Levels 20
        // to 50 each have their own image, and every other level gets the default. For example,
        // vipLevel 30 gives adtype_three with addType 1 but vip_two otherwise.
        if (addType == 1) {
            when (vipLevel) {
                20 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_adtype_two)
                }
                30 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_adtype_three)

                }
                40 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_adtype_four)
                }
                50 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_adtype_five)
                }
                else -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_adtype_one)
                }
            }
        } else {
            when (vipLevel) {
                20 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_one)
                }
                30 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_two)
                }
                40 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_three)
                }
                50 -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg_vip_four)
                }
                else -> {
                    flbg.setBackgroundResource(R.mipmap.icon_plants_circle_bg)
                }
            }
        }
    }

    /**
     * Blocks until Glide finishes loading, so it must run off the main thread. Any exception,
     * including the one Glide raises when get() is called on the main thread, returns the default
     * avatar instead.
     */
    fun getBitmapCenterCrop(url: String?): Bitmap {
        try {
            return Glide.with(this)
                .asBitmap()
                .load(url)
                .addListener(BitmapCropRequestListener(url))
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            return BitmapUtils.getInstance().getSmallBitmap(this, R.mipmap.icon_default_person)
        }
    }

    /*** listener事件s*/

    private fun initListener() {
        mAMap?.setOnMarkerClickListener(markerClickListener)
        // Hides the pager and clears the list so the next results fully rebuild the map, then
        // locates the user again.
        getMViewBind().chattingGetLocationActivityIvBackMyselfLocation.setOnClickListener {
            getMViewBind().rlUsers.visibility = View.GONE
            mapList.clear()
            circlePlanetAdapter?.notifyDataSetChanged(mapList);
            getMyselfLocationWrapper?.startLocation()
        }

        mAMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

            // Fires after every pan or zoom, including the animated move to the user's location.
            // The new position is stored before discoverNearby reads it.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                Log.e("location", "onCameraChangeFinish ${cameraPosition.target.latitude}  onCameraChangeFinish  ${cameraPosition.target.longitude} zoom ${cameraPosition.zoom}")
                cameraPositions = cameraPosition
                getMViewBind().rlUsers.visibility = View.GONE
                discoverNearby()
                // A null myInfo makes isVipUser() evaluate to null rather than false, so no ad is
                // loaded in that case.
                if (DataManager.getInstance().myInfo?.isVipUser() == false && !isShowAdvPlanet){
                    initAdv()
                }
            }
        })
    }
    /*** listener事件e*/


    /*** 生命周期 */
    override fun onPause() {
        super.onPause()
        // MapView needs the activity lifecycle forwarded to it. onResume, onDestroy and
        // onSaveInstanceState below do the same.
        getMViewBind().mapCircle.onPause()
    }

    override fun onResume() {
        super.onResume()
        getMViewBind().mapCircle.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMViewBind().mapCircle.onDestroy()
        if (null != mAMPSInterstitialAd) {
            mAMPSInterstitialAd?.destroy();
        }
        mAMPSInterstitialAd = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMViewBind().mapCircle.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view gets the saved state before the permission flow can start location and move
        // the camera.
        getMViewBind().mapCircle.onCreate(savedInstanceState)
        isPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, because the settings screen returns no useful result.
        // Whatever the user did there, the permissions are checked again.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // 从定位设置界面返回后，再次尝试获取定位权限
            isPermissions()
        }
    }

    /*** 生命周期end */

    override fun showLoading(message: String) {

    }

    /**
     * Left empty, as is showLoading, so loading requests from the base class show nothing on this
     * screen.
     */
    override fun dismissLoading() {

    }


}
