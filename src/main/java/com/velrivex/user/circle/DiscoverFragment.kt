/*
 * Runs the discover tab. Its taps lead to other screens, camera scanning sits behind a tip dialog
 * and a permission request, and a location check comes before the planet screen. A native ad is
 * shown for users who are not VIP, and a top-three rank strip is filled from the view model. Rank
 * data is fetched by loadRankTop and drawn by the observer set up in createObserver. A scan
 * returns through onActivityResult under request code 888 and is passed to qcodeViewModel. The
 * current ad object is kept in nativeAds so it can be destroyed when a different one replaces it
 * or when the fragment is destroyed.
 */
package com.velrivex.user.circle

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.FragmentDiscoverBinding
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.utils.FormatString
import com.common.lib.utils.UiUtils
import com.common.lib.view.BaseCenterDialog
import com.selsatec.android.IntentFactory
import com.selsatec.android.widget.WidgetUtils
import com.example.qrcode.ScannerNewActivity
import com.hjq.permissions.XXPermissions
import com.im.lib.im.viewmodel.QcodeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sk.baselib.utils.AdvManager
import com.sk.baselib.utils.LocationUtils
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.permission2.PermissionManager
import com.renvovan.rainbowchat.utils.MessageInfoType
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.adscope.amps.ad.nativead.AMPSNativeAd
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.adscope.amps.tool.util.AMPSScreenUtil
import java.util.Observable

class DiscoverFragment : BaseCircleFragment<CircleHeadViewModel, FragmentDiscoverBinding>() {

    /**
     * Holds the ad loader object from the last successful load. Keeping it lets initAdv destroy
     * the old object when a new load returns a different instance, and lets onDestroy release it.
     */
    private var nativeAds : AMPSNativeAd? = null
    /**
     * Built directly on first use rather than taken from a ViewModel provider. It is only touched
     * in onActivityResult when a scan result arrives.
     */
    private val qcodeViewModel by lazy { QcodeViewModel() }

    /**
     * When the camera permission is missing, PermissionManager asks for it and the callback opens
     * the scanner. When it is already granted, the scanner opens at once. Either way the scan
     * comes back to onActivityResult under request code 888, so the two codes must stay in step.
     */
    fun scanCode(){
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.requestPermission_CARMERA(activity,
                    { observable: Observable?, o: Any? ->
                        try {
                            // Storing 1 makes later sbscan taps skip the explanatory dialog,
                            // because the click handler only shows it while getDisCamare() != 1.
                            DataManager.getInstance().saveDisCamare(1)
                            val intent = Intent(activity, ScannerNewActivity::class.java)
                            startActivityForResult(intent, 888)
                        } catch (e: Exception) {
                            // If the scanner cannot be started, an error dialog is shown instead.
                            // Any exception from the dialog itself is swallowed, so the tap then
                            // does nothing visible.
                            try {
                                WidgetUtils.showWithDialog(
                                    activity, getString(R.string.general_error),
                                    getString(R.string.qrcode_scan_activity_not_surpport_camera)
                                )
                            } catch (e1: Exception) {
                            }
                        }
                    }, null
                )
            } else {
                val intent = Intent(activity, ScannerNewActivity::class.java)
                startActivityForResult(intent, 888)
            }
    }
    /**
     * Wires every tap target, starts watching the stored circle entries and sets the dot and ad
     * banner. Later reveals of the fragment refresh ranks and ads through onHiddenChanged instead.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rldiscover.setOnClickListener {
            startActivity(Intent(requireContext(), CircleListFragmentActivity::class.java))
        }
        mViewBind.sbnearbypeople.setOnClickListener {
            startActivity(Intent(requireContext(), NearbyPeopleActivity::class.java))
        }
        mViewBind.sbnearbygroup.setOnClickListener {
            startActivity(Intent(requireContext(), NearbyGroupActivity::class.java))
        }
        mViewBind.llrank.setOnClickListener {
            startActivity(Intent(requireContext(), CircleRankActivity::class.java))
        }
        // This tap goes through isOpenGps, which may ask the user to turn on location before
        // opening the planet screen.
        mViewBind.sbxq.setOnClickListener {
            isOpenGps()
        }

        // The tip dialog appears only when the stored flag is not 1 and the camera is not granted.
        // Example: a first tap with no permission shows the dialog, and confirming calls scanCode,
        // which then requests permission. If the flag is 1 but permission was revoked, the dialog
        // is skipped and scanCode still asks.
        mViewBind.sbscan.setOnClickListener {
            if (DataManager.getInstance().getDisCamare() != 1 && !XXPermissions.isGranted(
                    mActivity,
                    Manifest.permission.CAMERA
                )
            ) {
                val dialog = BaseCenterDialog(mActivity)
                val dialogCommonTipPopup = dialog.setDialogTitle(mActivity.getString(R.string.string_tip_title))
                    .setDialogContent(mActivity.getString(R.string.string_tip_sao_image))
                    .setDialogCanncel(true)
                // The dialog is dismissed on any answer, and only a positive answer goes on to
                // scanning. Cancel leaves the user on this screen.
                dialogCommonTipPopup.setResultCallback { result ->
                    dialogCommonTipPopup.dismiss()
                    if (result) {
                        scanCode()
                    }
                }
                XPopup.Builder(mActivity).asCustom(dialogCommonTipPopup).show()
            } else {
                scanCode()
            }
        }

        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active. Each emission shows the entry count on tvcircleComm, for example three rows give
        // "3", and an empty list hides it. initDot also hides tvcircleComm when a head exists, so
        // whichever runs last decides its visibility.
        if (BCDBManager.getInstance(context).circleCommDao!=null){
            BCDBManager.getInstance(context).circleCommDao.getCircleAll().observe(this
            ) { circleCommBeans ->
                if (circleCommBeans?.size!! > 0) {
                    mViewBind.tvcircleComm.setVisibility(View.VISIBLE)
                    mViewBind.tvcircleComm.setText(circleCommBeans.size.toString())
                } else {
                    mViewBind.tvcircleComm.setVisibility(View.GONE)
                }
            }
        }
        // Runs once here, and again whenever the EventBus delivers MessageInfoType.circle_new.
        initDot()
        // Ads load only when the user info is present and not VIP. A null myInfo counts as no ad:
        // the banner container is emptied and nothing is requested.
        var myInfo = DataManager.getInstance().myInfo
        if (myInfo!=null&&!myInfo.isVipUser){
            initAdv()
        }else{
            mViewBind.llbanner.removeAllViews()
        }
    }
    /**
     * Requests an express ad sized to the screen width. On success with a non-empty list, the
     * previous loader is swapped out and the first entry is rendered. A load failure is ignored,
     * so the banner keeps whatever it already showed.
     */
    fun initAdv(){
        AdvManager.getInstance()
            .loadNearlyDiscover(1, AMPSScreenUtil.getScreenWidth(requireContext()),0, object :
                AdvManager.OnAdsLoadedListener {
                override fun onAdsLoaded(
                    resultList: List<AMPSNativeAdExpressInfo>,
                    ampsNativeAd: AMPSNativeAd?
                ) {
                    // The old loader is destroyed only when a different instance arrives. A reload
                    // that returns the same object therefore does not destroy the ad being
                    // rendered.
                    if (resultList.isNotEmpty()) {
                        // 给这个 AMPSNativeAdExpressInfo 对象，进行广告的渲染即可
                        if (nativeAds !== ampsNativeAd) nativeAds?.destroy()
                        nativeAds = ampsNativeAd
                        // 渲染广告
                        renderAdAMPSNativeAdExpressInfo(resultList)
                    }

                }

                override fun onAdsLoadFailed() {
                }
            }, requireContext()
            )
    }
    /**
     * Renders only the first entry. It relies on the caller having checked that the list is not
     * empty, since resultList[0] throws on an empty list. The view reaches the screen later, in
     * onRenderSuccess, not when render() returns.
     */
    fun renderAdAMPSNativeAdExpressInfo(resultList: List<AMPSNativeAdExpressInfo>) {
        val ampsNativeAdExpressInfo = resultList[0]

        ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(object : AMPSNativeAdExpressListener() {
            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // 渲染成功后 开始展示
                Log.e("AMPS_LOG_TAG", "onRenderSuccess $height")
                // Clearing first keeps exactly one ad in llbanner. Without it, the repeated loads
                // from onHiddenChanged would stack ad views.
                mViewBind.llbanner.removeAllViews()
                mViewBind.llbanner.addView(view)

            }

            // A failed render is only logged, and the banner keeps its previous content.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("AMPS_LOG_TAG", "Ad render failed: $msg")
            }

            override fun onAdClosed(view: View) {
                // 用户主动去关闭广告的回调
            }
        })

        ampsNativeAdExpressInfo.render()
    }
    /**
     * When location services are off, a dialog that cannot be dismissed with back or by touching
     * outside forces a choice. Confirm opens the system location settings with request code 1;
     * onActivityResult does not handle code 1, so returning from settings does nothing further
     * here. Decline still opens the planet screen. When location is on, the planet screen opens
     * directly.
     */
    fun isOpenGps() {
        //判断当前系统的定位服务是否打开
        if (!LocationUtils.getInstance(mActivity).isLocationServiceEnabled(mActivity)) {
            try {
                val dialog1 = BaseCenterDialog(mActivity)
                val applyDialog = dialog1.setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_square_add))
                applyDialog.setResultCallback { result ->
                    applyDialog.dismiss()
                    if (result) {
                        val intent =
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivityForResult(
                            intent,
                            1
                        )
                    } else {
                        startActivity(Intent(requireContext(),CirclePlanetActivity::class.java))
                    }
                }
                val xPopup: BasePopupView = XPopup.Builder(mActivity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(applyDialog)

                xPopup.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startActivity(Intent(requireContext(),CirclePlanetActivity::class.java))
        }
    }

    /**
     * A stored circle value of zero or more shows the head frame, loads that value's image into
     * rivhead and hides the count badge. A negative value, such as -1, hides the frame and leaves
     * the badge as it was.
     */
    fun initDot() {
        var head = DataManager.getInstance().circle
        if (head >= 0) {
            mViewBind.flcircle.setVisibility(View.VISIBLE)
            mViewBind.tvcircleComm.setVisibility(View.GONE)
            ImageCacheLoader.showImageLoad(mViewBind.rivhead, mActivity, head, 4, false, false)
        } else {
            mViewBind.flcircle.setVisibility(View.GONE)
        }
    }
    /**
     * Delivered on the main thread for every String posted to the bus while this fragment is
     * registered. Only MessageInfoType.circle_new refreshes the dot, and all other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
        if (friendInfo == MessageInfoType.circle_new) {
            initDot()
        }
    }
    /**
     * On becoming visible, the rank list is reloaded, and non-VIP users get a fresh ad. Unlike
     * initView, a VIP user here does not have the banner cleared.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden()) {
             loadRankTop()
            var myInfo = DataManager.getInstance().myInfo
            if (myInfo!=null&&!myInfo.isVipUser){
                initAdv()
            }
        }
    }

    /**
     * Also reloads ranks, so when a resume and a reveal happen together, two rank requests can be
     * made.
     */
    override fun onResume() {
        super.onResume()
        loadRankTop()
    }

    /**
     * The rank list drives the strip. A null or empty list hides llrank. Sizes 1 to 3 fill that
     * many slots, and a list longer than three matches no branch, so the strip shows but the slots
     * keep their earlier content.
     */
    override fun createObserver() {
        getMViewModel().listRankList.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mViewBind.llrank.visibility = View.VISIBLE
                // Example: two entries show slots one and two and hide slot three. Each filled
                // slot gets the avatar loaded by member id, the nickname, the formatted num and a
                // tap that opens that member's details.
                when(it.size){
                    1->{
                        mViewBind.toplist.rlone.visible()
                        mViewBind.toplist.rltwo.gone()
                        mViewBind.toplist.rlthree.gone()
                        var rank = it[0]
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivhead,
                            mActivity,
                            rank.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameOne.text = rank.nickName
                        mViewBind.toplist.ivrankone.setBackgroundResource(R.mipmap.icon_rank_one)
                        mViewBind.toplist.tvRankMoneyOne.text =
                            FormatString.formatNumber(rank.num.toDouble())
                        // The listener captures this emission's rank, and each new emission
                        // replaces it, so a tap always opens the member currently shown.
                        mViewBind.toplist.rlone.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                    }
                    2->{
                        mViewBind.toplist.rlone.visible()
                        mViewBind.toplist.rltwo.visible()
                        mViewBind.toplist.rlthree.gone()
                        var rank = it[0]
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivhead,
                            mActivity,
                            rank.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameOne.text = rank.nickName
                        mViewBind.toplist.ivrankone.setBackgroundResource(R.mipmap.icon_rank_one)
                        mViewBind.toplist.tvRankMoneyOne.text =
                            FormatString.formatNumber(rank.num.toDouble())
                        mViewBind.toplist.rlone.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                        // The second entry fills slot two the same way as slot one, with its own
                        // badge image.
                        var rank2 = it[1]
                        mViewBind.toplist.ivranktwo.setBackgroundResource(R.mipmap.icon_rank_two)
                        mViewBind.toplist.tvRankMoneyTwo.text =
                            FormatString.formatNumber(rank2.num.toDouble())
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivheadtwo,
                            mActivity,
                            rank2.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameTwo.text = rank2.nickName
                        mViewBind.toplist.rltwo.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank2.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                    }
                    3->{
                        mViewBind.toplist.rlone.visible()
                        mViewBind.toplist.rltwo.visible()
                        mViewBind.toplist.rlthree.visible()
                        var rank = it[0]
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivhead,
                            mActivity,
                            rank.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameOne.text = rank.nickName
                        mViewBind.toplist.ivrankone.setBackgroundResource(R.mipmap.icon_rank_one)
                        mViewBind.toplist.tvRankMoneyOne.text =
                            FormatString.formatNumber(rank.num.toDouble())
                        mViewBind.toplist.rlone.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                        // Same slot-two filling as in the two-entry branch.
                        var rank2 = it[1]
                        mViewBind.toplist.ivranktwo.setBackgroundResource(R.mipmap.icon_rank_two)
                        mViewBind.toplist.tvRankMoneyTwo.text =
                            FormatString.formatNumber(rank2.num.toDouble())
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivheadtwo,
                            mActivity,
                            rank2.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameTwo.text = rank2.nickName
                        mViewBind.toplist.rltwo.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank2.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                        // The third entry fills slot three, which only this branch makes visible.
                        var rank3 = it[2]
                        mViewBind.toplist.tvRankMoneyThree.text =
                            FormatString.formatNumber(rank3.num.toDouble())
                        mViewBind.toplist.ivrankthree.setBackgroundResource(R.mipmap.icon_rank_three)
                        ImageCacheLoader.showImageLoad(
                            mViewBind.toplist.rivheadthree,
                            mActivity,
                            rank3.getMemberId(),
                            4,
                            false,
                            false
                        )
                        mViewBind.toplist.tvnameThree.text = rank3.nickName
                        mViewBind.toplist.rlthree.setOnClickListener {
                            IntentFactory.startInformationDetailActivityNew(
                                rank3.getMemberId(),
                                0,
                                1,
                                0
                            )
                        }
                    }
                }

            } else {
                mViewBind.llrank.visibility = View.GONE
            }
        }

    }
    /**
     * Ranks are fetched and the sbxq entry is shown only when UiUtils.isWebsite returns true.
     * Otherwise sbxq is hidden and no fetch happens, so the strip keeps its last state.
     * Exceptions, such as requireContext failing when the fragment is detached, are printed and
     * ignored.
     */
    fun loadRankTop(){
        try {
            if (UiUtils.isWebsite(mActivity)) {
                getMViewModel().getRankTopList(requireContext())
                mViewBind.sbxq.visible()
            } else {
                mViewBind.sbxq.gone()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Releases the held ad loader and clears the field, so nothing is kept after the fragment
     * ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAds?.destroy()
        nativeAds=null
    }
    /**
     * Only request code 888, from scanCode, is handled. The string under "result_content" is
     * passed to postVerify. Missing data or extras skips verification, and a missing key passes
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888) {
            if (data != null && data.extras != null) {
                val b = data.extras!!
                val result = b.getString("result_content")
                qcodeViewModel.postVerify(result, requireContext())
            }
        }
    }

    /**
     * Empty overrides of the base loading hooks, so calls to them from the base class show nothing
     * on this screen.
     */
    override fun dismissLoading() {
    }

    override fun lazyLoadData() {
    }

    override fun showLoading(message: String) {
    }
}
