/*
 * Shows a feed of circle posts in a RecyclerView with pull-to-refresh and load-more, picking its
 * data source from the `type` argument: 1 for the friends' list, 2 for the square and 3 for one
 * member's own list. Every view model result goes through setListData, which replaces or appends
 * rows and then asks AdvManager for an ad row at index 1 for non-VIP users. Paging shares two
 * fields. fcmId is the id of the last real row, and pageNum is a page counter; "0" and 0 mark a
 * first page. For the square, a refresh started by autoRefresh first runs a location chain:
 * consent, location service, permission, then an EventBus string that uploads the stored position,
 * whose LiveData result reloads the list. Other EventBus subscribers patch rows in place for VIP
 * level, ad type, likes and deletions, and a tapped like is held in likePosition until likeData or
 * unlikeData reports back.
 */
package com.velrivex.user.circle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.circle.adapter.CircleListAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.FragmentCircleSquareListBinding
import com.velrivex.user.player.PlayerVideoActivity
import com.im.lib.im.utils.WrapContentLinearLayoutManager
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleCommBean
import com.common.lib.bean.CircleComment
import com.common.lib.bean.EventAdType
import com.common.lib.bean.EventVipLevel
import com.common.lib.db.BCDBManager
import com.common.lib.log.LogUtils
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.PrefUtil
import com.common.lib.view.BaseCenterDialog
import com.selsatec.android.IntentFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.AdvManager
import com.sk.baselib.utils.LocationUtils
import com.renvovan.rainbowchat.cache.ImageCacheLoader

import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.adscope.amps.ad.nativead.AMPSNativeAd
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.adscope.amps.tool.util.AMPSScreenUtil

/**
 * mViewModel is the CircleHeadViewModel and mViewBind the list binding, both typed by the generic
 * arguments given to BaseCircleFragment.
 */
class CircleSquareFragment : BaseCircleFragment<CircleHeadViewModel, FragmentCircleSquareListBinding>() {

    /**
     * Created in initView. The click handlers and EventBus subscribers dereference it with !!, so
     * they rely on initView having run first.
     */
    var circleAdapter: CircleListAdapter? = null

    /**
     * The last VIP event applied, kept so that a repeat for the same member and level is skipped.
     */
    var eventVipOldLevel: EventVipLevel? = null

    /**
     * The last ad-type event applied, kept for the same repeat check as eventVipOldLevel.
     */
    var eventAdType: EventAdType? = null

    /**
     * Page counter used by type 2 paging. It is 0 on a first page and grows by one on each
     * load-more.
     */
    var pageNum = 0

    /**
     * Cursor for types 1 and 3: the id of the last non-ad row loaded. "0" asks for the first page.
     */
    var fcmId = "0"

    /**
     * Feed kind from the arguments, default 1. It selects the loader in loadDataList, the like
     * endpoints in clickLike and whether the message banner is observed.
     */
    var type = 1

    override fun initView(savedInstanceState: Bundle?) {
        // type must be read before the adapter is built and before loadDataList runs, because both
        // depend on it.
        arguments?.let {
            type = it.getInt("type", 1)
        }
        //我的自己圈子查看
        arguments?.let {
            // A missing key leaves memmberId as "", which is what myLoadData then sends.
            it.getString("memmberId", "")?.let { id ->
                memmberId = id
            }
        }

        circleAdapter =  CircleListAdapter(R.layout.adapter_circle_list,type,mActivity)
        mViewBind.rllist.layoutManager = WrapContentLinearLayoutManager(mActivity)
        mViewBind.rllist.adapter = circleAdapter
        (Objects.requireNonNull(mViewBind.rllist.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false

        // Starts the first load before any listener is set. Rows arrive later, through the
        // observers registered in createObserver.
        loadDataList()
        val applyAdapter = circleAdapter
        if (applyAdapter != null) {
            // Only these four child views reach onItemChildClick, and each has its own branch
            // below.
            applyAdapter.addChildClickViewIds(R.id.fl_Img_priView,R.id.lllikelist,R.id.header_view,R.id.llreport)
            applyAdapter.setOnItemChildClickListener(object  : OnItemChildClickListener{
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                        // A report opens the complaint route with toType 1 and the poster's
                        // memberId.
                        if (view.id == R.id.llreport) {
                            val comment = circleAdapter!!.data[position]
                            ARouter.getInstance().build("/live/address_add_complain").withInt("toType", 1)
                                .withString("userId", comment.memberId.toString()).navigation()
                        } else if (view.id == R.id.fl_Img_priView) {
                            // url holds comma-separated paths, and playback starts only with two
                            // or more parts. The part without ".mp4" becomes the thumbnail. For
                            // "a.jpg,b.mp4", videoUrl moves from a.jpg to b.mp4 and thumbUrl stays
                            // a.jpg.
                            val str = circleAdapter!!.data[position].url
                            if (str != null && str.split(",").size > 1) {
                                val arrvideo = str.split(",")
                                var videoUrl = arrvideo[0]
                                if (!videoUrl.contains(".mp4")) {
                                    videoUrl = arrvideo[1]
                                }
                                var thumbUrl = arrvideo[0]
                                if (thumbUrl.contains(".mp4")) {
                                    thumbUrl = arrvideo[1]
                                }
                                // Both paths get the upload base URL from the app config
                                // prepended. appConfig!! throws if the config is null.
                                PlayerVideoActivity.goToVideoPickPlayer(
                                    mActivity,
                                    null,
                                    DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + videoUrl,
                                    DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + thumbUrl
                                )
                            }
                        } else if (view.id == R.id.lllikelist) {

                            try {
                                // likePosition remembers the row so that the likeData and
                                // unlikeData observers know which row to update. isLike 0 means
                                // not yet liked, so the tap adds a like.
                                likePosition = position
                                val circleComment = circleAdapter!!.data[position]
                                val isLike = circleComment.isLike == 0
                                val fid = circleComment.id
                                clickLike(isLike, fid)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (view.id== R.id.header_view){

                            try {
                                val circleComment = circleAdapter!!.data[position]
                                // Ad rows go to the merchant page. For other rows, both branches
                                // pass 3 when memberType is above 10 and 1 otherwise, so
                                // memberType 12 gives 3 and memberType 5 gives 1.
                                if (circleComment.isAd==1){
                                    ARouter.getInstance().build("/circlehead/ActivityVirtualMerchants").withInt("memberId", circleComment.memberId).navigation();
                                }else if (applyAdapter.type != 2) {
                                    if (circleComment.memberType > 10) {
                                        IntentFactory.startInformationDetailActivityNew(circleComment.memberId, 0, 3, 0)
                                    } else {
                                        IntentFactory.startInformationDetailActivityNew(circleComment.memberId, 0, 1, 0)
                                    }
                                } else {
                                    if (circleComment.memberType > 10) {
                                        IntentFactory.startInformationDetailActivityNew(circleComment.memberId, 0, 3, 0)
                                    } else {
                                        IntentFactory.startInformationDetailActivityNew(circleComment.memberId, 0, 1, 0)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        }

                }
            })

            applyAdapter.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Only rows with isAd 0 open the detail screen. Types 1 and 3 both send type
                    // 1, and type 2 sends 2. Rows with isAd 1 open the merchant page, and any
                    // other value does nothing.
                    if (circleAdapter?.data?.get(position)?.isAd == 0) {
                        val intent =
                            Intent(mActivity, CircleDetailActivity::class.java)
                        intent.putExtra("fcid", circleAdapter?.data?.get(position)?.id)
                        if (applyAdapter.type == 1 || applyAdapter.type == 3) {
                            intent.putExtra("type", 1)
                        } else {
                            intent.putExtra("type", applyAdapter.type)
                        }
                        startActivity(intent)
                    } else {
                        if (circleAdapter?.data?.get(position)?.isAd == 1){
                            ARouter.getInstance().build("/circlehead/ActivityVirtualMerchants").withInt("memberId", circleAdapter?.data?.get(position)?.memberId!!).navigation();
                        }

                    }
                }
            })
        }
        //刷新加载
        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // With the flag set by autoRefresh(), the refresh takes the location chain through
            // loadSqureList. The flag is then cleared, so a later manual pull loads directly.
            // finishRefresh stops the spinner at once, not when data arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (autoRefresh) {
                    fcmId = "0"
                    pageNum = 0
                    loadSqureList()
                    autoRefresh = false
                    mViewBind.srflayout.finishRefresh()
                } else {
                    fcmId = "0"
                    pageNum = 0
                    loadDataList()
                    mViewBind.srflayout.finishRefresh()
                }
            }

            // Nothing is requested with one row or fewer, but the load-more indicator is still
            // finished. If the last row is an ad, the cursor comes from the row before it. With 11
            // rows and an ad last, fcmId becomes list[9].id.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val list = circleAdapter?.data
                if (list!!.size > 1) {
                    // 获取最后一条数据
                    val lastItem =  list[list.size - 1]
                    //最后一条有广告，那么前一条
                    if (lastItem.ampsNativeAdExpressInfo != null) {
                        if (list.size >= 2) {
                            fcmId = list[list.size - 2].id!!
                        }
                    } else {
                        fcmId = list[list.size - 1].id!!
                    }
                    // pageNum advances as well, because type 2 pages by pageNum while types 1 and
                    // 3 page by fcmId.
                    pageNum++
                    loadDataList()
                }
                mViewBind.srflayout.finishLoadMore()
            }
        })

        // The banner is observed only for types 1 and 3. A non-empty list shows its size plus a
        // label, and the portrait of the first entry's member.
        if (BCDBManager.getInstance(mActivity).circleCommDao != null && (type == 1 || type == 3)) {
            BCDBManager.getInstance(
                mActivity
            ).circleCommDao.circleAll
                .observe(
                    this,
                    object : Observer<List<CircleCommBean?>> {
                        override fun onChanged(circleCommentDrafts: List<CircleCommBean?>) {
                            if (circleCommentDrafts!!.size > 0) {
                                mViewBind.rlmessage.visibility = View.VISIBLE
                                mViewBind.tvCounts.text =
                                    circleCommentDrafts.size.toString() + getString(R.string.string_circle_read_msg)
                                ImageCacheLoader.showImageLoad(
                                    mViewBind.ivheadtitle.rc_conversation_portrait as
                                            ImageView,
                                    mActivity, circleCommentDrafts[0]!!.memberId, 8, false, false);
                            } else {
                                mViewBind.rlmessage.visibility = View.GONE
                            }
                        }
                    })
        }

        // Opens the message list and passes the current feed type as circleType.
        mViewBind.rlmessage.setOnClickListener {
            val intent = Intent(mActivity, CircleMessageListActivity::class.java)
            intent.putExtra("circleType", type)
            startActivity(intent)

        }


    }

    /**
     * This shares the value 1 with the new-post branch of onActivityResult. That branch is tested
     * first and also needs resultCode 1.
     */
    private val REQUEST_CODE_LOCATION_SETTINGS = 1




    /**
     * 加载广告
     */
    fun addAdv(insertNumber: Int) {
        // Ads load only when myInfo exists and the user is not VIP. A null myInfo means no ad.
        val myInfo = DataManager.getInstance().myInfo
        if (myInfo != null && !myInfo.isVipUser) {
            // Only the first returned ad is used. It is wrapped in a CircleComment with msgType
            // -100 and inserted at insertNumber. setListData passes 1 on every non-empty page, so
            // each page adds an ad at index 1.
            AdvManager.getInstance().loadSquareAds(
                2,
                AMPSScreenUtil.getScreenWidth(
                    requireContext()
                ),
                0,
                object : AdvManager.OnAdsLoadedListener {
                    override fun onAdsLoaded(
                        resultList: List<AMPSNativeAdExpressInfo>,
                        nativeAd: AMPSNativeAd?
                    ) {

                        if (resultList.isNotEmpty()) {
                            val info = resultList[0]
                            val comment = CircleComment()
                            comment.ampsNativeAdExpressInfo = info
                            comment.msgType = -100
                            circleAdapter?.addData(insertNumber, comment)
                            circleAdapter?.notifyItemInserted(insertNumber)

                        }
                    }

                    override fun onAdsLoadFailed() {}
                },
                requireContext()
            )
        }
    }

    val cardViewModel by lazy { CardViewModel() }

    val nearbyViewModel by lazy { NearbyViewModel() }

    /**
     * If any of the three permissions is missing, an explanation dialog comes first, and only a
     * confirm goes on to getPermissions. getPermissions itself asks only for the two location
     * permissions.
     */
    fun isPermissions() {
        if(!XXPermissions.isGranted(requireContext(), arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"))){
            try {
                var inputDialog: BaseCenterDialog? = null
                inputDialog = BaseCenterDialog(requireContext())
                    .setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_square_add))
                inputDialog?.setResultCallback { status ->
                    inputDialog?.dismiss()
                    if (status) {
                        getPermissions()
                    }
                }
                // The dialog cannot be closed by back press or an outside touch, so the user has
                // to choose.
                XPopup.Builder(requireContext()).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(inputDialog).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            getPermissions()
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    fun isVideoPlay():Boolean{
        return false
    }

    override fun getUserVisibleHint(): Boolean {
        return super.getUserVisibleHint()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("zack","onResume ")
    }

    /**
     * The checks run in order: saved consent, then the location service, then getPermissions. A
     * failed step shows a tip dialog whose confirm retries getPermissions and whose decline loads
     * without location.
     */
    fun loadSqureList() {
        if (!DataManager.getInstance().getArgeeLocation()) {
            showTipDialog(getString(R.string.string_circle_location_des))
        } else {
            if (!LocationUtils.getInstance(requireContext()).isLocationServiceEnabled(mActivity)) {
                showTipDialog(getString(R.string.string_circle_location_title))
            } else {
              getPermissions()
            }
        }
    }

    private fun showTipDialog(title: String) {
        try {
            val inputDialog = BaseCenterDialog(mActivity)
                .setDialogTitle(title)
                .setDialogContent(getString(R.string.string_circle_location_content))
            inputDialog.setResultCallback { status ->
                inputDialog.dismiss()
                // A decline posts "square_location_no" on EventBus and still loads the list, so
                // the feed never stays empty because of location.
                if (status) {
                    getPermissions()
                } else {
                    EventBus.getDefault().post("square_location_no")
                    loadDataList()
                }
            }
            // Only touching outside is blocked here. Back press stays at the XPopup default.
            XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                .asCustom(inputDialog).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到系统定位设置界面
     */
    fun openLocationSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Started from the fragment, so the return lands in this fragment's onActivityResult under
        // REQUEST_CODE_LOCATION_SETTINGS.
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
    }



    /**
     * 获取定位权限
     */
    fun getPermissions() {
        // With the location service off, the settings screen opens instead. On return with the
        // service on, onActivityResult calls this method again.
        if (!LocationUtils.getInstance(requireContext())
                .isLocationServiceEnabled(mActivity)
        ) {
            openLocationSettings(mActivity)
            return
        }

        // Only coarse and fine location are requested. A full grant starts one location request
        // and saves consent. A partial grant is handled like a denial.
        XXPermissions.with(this)
            .permission(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"))
            .request(object : OnPermissionCallback {

                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    if (all) {
                        LocationUtils.getInstance(activity)
                            .requestLocationOnce(1)
                        DataManager.getInstance().saveArgeeLocation(true)
                    } else {
                        EventBus.getDefault().post("square_location_no")
                        loadDataList()
                    }
                }

                override fun onDenied(
                    permissions: List<String>,
                    never: Boolean
                ) {
                 super.onDenied(permissions,never)
                    // A denial behaves like a declined dialog: it posts "square_location_no" and
                    // loads the list without location.
                    EventBus.getDefault().post("square_location_no")
                    loadDataList()
                }

            })

    }

    override fun lazyLoadData() {
    }

    /**
     * A full reset to the first page: both cursors are cleared before loading, so setListData
     * replaces the list.
     */
    fun loadDataFirst() {
        fcmId = "0"
        pageNum = 0
        loadDataList()
        mViewBind.srflayout.finishRefresh()
    }

    fun loadBannerSquare() {
        // Only pageNum is reset and fcmId keeps its value. setListData still treats pageNum 0 as a
        // first page and replaces the list.
        pageNum = 0
        loadDataList()

    }

    fun loadDataList() {
        // Type 2 fetches its first page through the merged card and circle request, whose result
        // comes through mergedData. Later pages go through getCircleSquareList. A type outside 1
        // to 3 loads nothing.
        when (type) {
            1 -> {
                loadData()
            }
            2 -> {
                if (pageNum == 0) {
                    cardViewModel.mergeCardCircleRequests(mActivity, pageNum.toString())
                } else {
                    loadSquareData()
                }
            }
            3 -> {
                myLoadData()
            }
        }
    }


    /**
     * 点赞
     * @param isLike 是否喜欢
     */
    fun clickLike(isLike: Boolean, fcmId: String) {
       // isLike true adds a like and false removes one. Type 2 uses the square endpoints, and
       // types 1 and 3 use the circle ones.
       if (isLike) {
            if (type == 2) {
                mViewModel.postSqLikeAdd(mActivity, fcmId)
            } else {
                mViewModel.postLikeAdd(mActivity, fcmId)
            }
        } else {
           if (type == 2) {
                mViewModel.removeSquareLike(mActivity, fcmId)
            } else {
                mViewModel.removeLikeAdd(mActivity, fcmId)
            }
        }
    }

    fun clickSquareLike(isLike: Boolean, fcmId: String) {
        if (isLike) {
            // Unlike clickLike, this always uses the square like endpoints, whatever the type.
            mViewModel.postSquareLikeAdd(mActivity, fcmId)
        } else {
            mViewModel.removeSquareLikeAdd(mActivity, fcmId)
        }
    }

    /**
     * Set only by autoRefresh() and cleared by the next onRefresh. It chooses between the location
     * chain and a direct load.
     */
    private var autoRefresh :Boolean = false
    /**
     * 加载好友列表
     */
    fun loadData() {
        // Results arrive through listCircle into setListData.
        mViewModel.circleList(mActivity, fcmId.toString())
    }

    /**
     * Filled from the "memmberId" argument in initView and used only by the type 3 loader.
     */
    var memmberId: String = ""

    fun myLoadData() {
        // Results arrive through myListCircleNew into setListData.
        mViewModel.getMemberCircleListNew(mActivity, fcmId.toString(), memmberId)
    }

    fun autoRefresh() {
        // The flag has to be set before autoRefresh() triggers onRefresh, which reads it.
        autoRefresh = true

        mViewBind.srflayout.autoRefresh()
    }

    /**
     * 广场列表
     */
    fun loadSquareData() {
        // Square pages after the first are addressed by pageNum, and the results come through
        // listSqureCircle.
        mViewModel.getCircleSquareList(mActivity, pageNum.toString())
    }

    /**
     * 发送新图文列表更新
     */
    fun updateAdd(circle: CircleComment) {
        // Prepends a new post. If the list was empty and now holds one row, a full refresh
        // replaces the empty view. Otherwise a single insert is animated.
        circleAdapter?.data?.add(0, circle)
        if (circleAdapter?.data?.size!! > 1) {
            circleAdapter?.notifyItemInserted(0)
        } else {
            circleAdapter?.notifyDataSetChanged()
        }
        mViewBind.rllist.smoothScrollToPosition(0)
    }

    /**
     * String events: "square_sucessful" goes on to the location upload, and "square_fail" reloads
     * the list as it stands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
        if (friendInfo == "square_sucessful") {
            loadFirsSquare(friendInfo)
        } else if (friendInfo == "square_fail") {
           loadDataList()
        }
    }

    fun loadFirsSquare(friendInfo: String) {
        if (friendInfo == "square_sucessful") {
            uploadLocation()
        }
    }

    /**
     * 上报当前位置
     */
    fun uploadLocation() {

        // Stored coordinates default to 0. If either is 0, the position counts as missing and the
        // list loads without an upload. Longitude 0f with latitude 31f therefore goes to
        // loadDataList.
        val longitude: Float = LocationSp.getInstance(context).getLongitude(0f)
        val latitude: Float = LocationSp.getInstance(context).getLatitude(0f)
        val address = LocationSp.getInstance(context).getAddress("")
        if (longitude != 0f && latitude != 0f) {
            updateLocation(longitude.toDouble(), latitude.toDouble(), address)
        } else loadDataList()

    }

    /**
     * 更新位置
     */
    fun updateLocation(longitude: Double, latitude: Double, address: String) {
        // The upload's outcome comes back through the uploadLocData and uploadLocDataNext
        // observers in createObserver.
        nearbyViewModel.updateLocation(longitude, latitude, address)
    }

    /**
     * Index of the row whose like request is pending. -1 means none, and the like observers then
     * do nothing.
     */
    var likePosition = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventVipLevel) {
        try {
            // An event with the same member and level as the last applied one returns early. The
            // first event is always processed.
            if (eventVipOldLevel != null && (eventVipLevel.vipLevel == eventVipOldLevel!!.vipLevel && eventVipOldLevel != null && eventVipLevel.memberId == eventVipOldLevel!!.memberId)) {
                return
            }
            // Updates the level on every row of that member. The range notification sits inside
            // the loop, so it runs once per row, each time over the whole list with the
            // tagVipLevel payload.
            circleAdapter!!.data.forEach{
                if(it.memberId== eventVipLevel.memberId){
                    it.vipLevel= eventVipLevel.vipLevel
                }
                circleAdapter?.let {
                    if (it != null) {
                        it.notifyItemRangeChanged(0, it.data!!.size, circleAdapter?.tagVipLevel)
                    }
                }
            }
            eventVipOldLevel = eventVipLevel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventAdType) {
        try {
            // Same repeat check as for VIP events, here on memberId and adType.
            if (this.eventAdType != null && (eventVipLevel.adType == this.eventAdType!!.adType && this.eventAdType != null && eventVipLevel.memberId == this.eventAdType!!.memberId)) {
                return
            }
            // Updates adType on every row of the member. The notification again runs per row, over
            // the full list with the tagAdType payload.
            circleAdapter!!.data.forEach{
                if(it.memberId== eventVipLevel.memberId){
                    it.adType= eventVipLevel.adType
                }
                circleAdapter?.let {
                    if (it != null) {
                        it.notifyItemRangeChanged(0, it.data!!.size, circleAdapter?.tagAdType)
                    }
                }
            }
            this.eventAdType = eventVipLevel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(circleComment: CircleComment) {

        try {
            // A "DELCIRCLE" tag removes the first row with the same id. Breaking right after
            // removeAt stops the loop from continuing over the list it just changed.
            if (circleComment.tag != null && circleComment.tag.equals("DELCIRCLE")) {
                try {
                    for ((index, comment) in circleAdapter?.data!!.withIndex()) {
                        if (comment.id == circleComment.id) {

                            circleAdapter?.data!!.removeAt(index)
                            circleAdapter?.notifyItemRemoved(index)
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // Otherwise the like state, like count and comment count are copied onto the matching
            // row, and only that row is refreshed with the tagCircleLike payload.
            for (i in circleAdapter?.data?.indices!!) {
                if (circleAdapter?.data!![i].id == circleComment.id) {
                    circleAdapter?.data!![i].isLike = circleComment.isLike
                    circleAdapter?.data!![i].likeCount = circleComment.likeCount
                    circleAdapter?.data!![i].commentCount = circleComment.commentCount
                    circleAdapter?.notifyItemChanged(i, circleAdapter?.tagCircleLike)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setListData(it: ArrayList<CircleComment>) {
        if (it.isNotEmpty()) {
            // Either cursor at its first-page value replaces the list, and anything else appends.
            // A non-empty page re-enables load-more and requests an ad at index 1.
            if (fcmId == "0" || pageNum == 0) {
                circleAdapter?.setList(it)
            } else {
                circleAdapter?.addData(it)

            }
            mViewBind.srflayout.setEnableLoadMore(true)
            addAdv(1)
        } else {
            // An empty first page shows the empty layout, with the location text for type 2, and
            // clears the rows. An empty later page keeps the rows and only turns load-more off.
            if (fcmId == "0" || pageNum == 0) {
                val view = layoutInflater.inflate(R.layout.empt_layout_circle, null)
                val tvempt = view.findViewById<TextView>(R.id.tvempt)
                if (type == 2) {
                    tvempt.text = getString(R.string.string_no_data_location)
                }
                circleAdapter?.setEmptyView(view)
                circleAdapter?.data?.clear()
                circleAdapter?.notifyDataSetChanged()
            }
            mViewBind.srflayout.setEnableLoadMore(false)
        }
    }


    override fun createObserver() {

        // Records the load time under bannerTime. A non-empty card list is prepended as a row with
        // msgType -1. Because pageNum is 0 here, setListData then replaces the list.
        cardViewModel.mergedData.observe(this, { combinedResult ->
            if (combinedResult != null) {
                PrefUtil.putLong(
                    context,
                    CodeApi.bannerTime,
                    System.currentTimeMillis()
                )
                if (combinedResult.cardList != null && combinedResult.cardList.isNotEmpty()) {
                    val comment = CircleComment()
                    comment.msgType = -1
                    comment.cardList = combinedResult.cardList
                    combinedResult.circleList.add(0, comment)
                }
                setListData(combinedResult.circleList)
            }
        })
        // uploadLocDataNext resets both cursors before loading, while uploadLocData loads with the
        // current cursors.
        nearbyViewModel.uploadLocDataNext.observe(this, { aBoolean ->
            if (aBoolean) {
                loadDataFirst()
            }
        })
        nearbyViewModel.uploadLocData.observe(this, { aBoolean ->
            if (aBoolean) {
                loadDataList()
            }
        })
        mViewModel.myListCircleNew.observe(this, Observer { t -> setListData(t) })
        mViewModel.listSqureCircle.observe(this, Observer { t -> setListData(t) })
        mViewModel.listCircle.observe(this, Observer { t -> setListData(t) })
        // On success the count at likePosition goes up by one, and updateCirclePosition flips
        // isLike. A count of 5 with isLike 0 becomes 6 with isLike 1.
        mViewModel.likeData.observe(this, Observer { t ->
            if (t && likePosition > -1) {
                circleAdapter?.data?.get(likePosition)?.likeCount =
                   circleAdapter!!.data.get(likePosition)!!.likeCount+ 1
                updateCirclePosition()
            }
        })
        mViewModel.unlikeData.observe(this, Observer { t ->
            if (t && likePosition > -1) {
                // On success the count goes down by one and isLike is flipped, so 6 with isLike 1
                // becomes 5 with isLike 0.
                circleAdapter?.data?.get(likePosition)?.likeCount =
                    circleAdapter!!.data.get(likePosition)!!.likeCount - 1
                updateCirclePosition()
            }
        })
    }

    /**
     * Flips isLike, refreshes the row with the tagCircleLike payload and clears likePosition, so a
     * repeated observer result does nothing. An index error is caught and printed.
     */
    fun updateCirclePosition() {
        try {
            val circleComment = circleAdapter?.data?.get(likePosition)
            if (circleComment != null) {
                circleComment.isLike = if (circleComment.isLike == 1) 0 else 1
            }
            circleAdapter?.notifyItemChanged(likePosition, circleAdapter?.tagCircleLike)
            likePosition = -1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("gps", "onActivityResultonActivityResult $requestCode")
        // requestCode 1 with resultCode 1 carries a new post in the "result" extra. The post is
        // prepended and the list scrolls to the top.
        if (requestCode == 1 && resultCode == 1) {
            val circleComment: CircleComment? = data?.getSerializable("result", CircleComment::class.java)
            if (circleComment != null) {
                circleAdapter?.data?.add(0, circleComment)
                circleAdapter?.notifyItemInserted(0)
                mViewBind.rllist.smoothScrollToPosition(0)
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // Back from the settings with the service still off, the list loads without location,
            // as on a decline, rather than the settings opening again.
            if (LocationUtils.getInstance(requireContext()).isLocationServiceEnabled(mActivity)) {
                getPermissions()
            } else {
                EventBus.getDefault().post("square_location_no")
                loadDataList()
            }
        }
    }
}
