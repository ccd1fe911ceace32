/*
 * Shows a paged feed of circle posts in a RecyclerView for one of four list types read from
 * arguments, and handles taps, likes, refresh and paging. Loads go through loadDataList to the
 * CircleHeadViewModel, whose LiveData results all arrive in setListData, which replaces or appends
 * rows and asks addAdv to splice in a native ad for non-VIP users. The square types can first go
 * through a location flow (consent dialog, settings screen, runtime permission, then a location
 * upload via NearbyViewModel), with declines falling back to a plain load. EventBus handlers on
 * the main thread keep rows in step with deletions, like counts, VIP levels and ad types changed
 * elsewhere.
 */
package com.velrivex.user.circle

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleListAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.FragmentCircleListBinding
import com.velrivex.user.player.PlayerVideoActivity
import com.im.lib.im.utils.WrapContentLinearLayoutManager
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleComment
import com.common.lib.bean.EventAdType
import com.common.lib.bean.EventVipLevel
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.adscope.amps.ad.nativead.AMPSNativeAd
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.adscope.amps.tool.util.AMPSScreenUtil
import java.util.Objects

/**
 * Holds the paging cursor (fcmId and pageNum), the list type and the row whose like request is in
 * flight; the ViewModel observers read these fields, so a load or a like must set them before it
 * calls the ViewModel.
 */
class CircleListFragment : BaseCircleFragment<CircleHeadViewModel, FragmentCircleListBinding>() {

    /**
     * Set only by autoRefresh(), so the next pull-to-refresh runs the location flow of
     * loadSqureList instead of a plain reload; onRefresh clears it.
     */
    private var autoRefresh: Boolean = false
    var circleAdapter: CircleListAdapter? = null
    /**
     * The last ad-type and VIP-level events applied to the rows, kept so that a repeated event
     * with the same value and memberId is ignored.
     */
    var eventAdType: EventAdType? = null
    var eventVipOldLevel: EventVipLevel? = null

    /**
     * Reads type and memmberId from the arguments before the adapter is built, because the adapter
     * takes the type at construction and loadDataList branches on it; a missing argument leaves
     * type 1 and an empty memmberId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type", 1)
        }
        arguments?.let {
            it.getString("memmberId", "")?.let { id ->
                memmberId = id
            }
        }

        circleAdapter = CircleListAdapter(
            R.layout.adapter_circle_list,
            type, mActivity
        )
        mViewBind.rllist.apply {
            layoutManager = WrapContentLinearLayoutManager(mActivity)
            adapter = circleAdapter
            (Objects.requireNonNull(itemAnimator) as SimpleItemAnimator).supportsChangeAnimations =
                false//解决notifyItemChanged闪烁问题
        }
        // The first page is requested before the click and refresh listeners are attached; its
        // rows come back through the LiveData observers set up in createObserver.
        loadDataList()
        circleAdapter?.apply {
            addChildClickViewIds(
                R.id.fl_Img_priView,
                R.id.lllikelist,
                R.id.header_view,
                R.id.llreport
            )
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.llreport) {
                        // Opens the complaint route for the post's author, passing toType 1.
                        val circle1 = circleAdapter!!.data[position]
                        ARouter.getInstance()
                            .build("/live/address_add_complain")
                            .withInt("toType", 1)
                            .withString("userId", circle1!!.memberId.toString())
                            .navigation()
                    } else if (view.id == R.id.fl_Img_priView) {
                        val circle = circleAdapter!!.data[position]
                        if (circle?.url != null) {
                            val url = circle.url
                            // The url field holds two comma-separated paths, and a value with a
                            // single part opens nothing. The order depends on whether the first
                            // part contains ".mp4": "a.mp4,b.jpg" gives url a.mp4 and videoUrl
                            // b.jpg, while "c.jpg,d.mp4" gives url d.mp4 and videoUrl c.jpg.
                            val list = url.split(",")
                            if (list.size > 1) {
                                var url: String
                                if (list[0].contains(".mp4")) {
                                    url = list[0]
                                } else {
                                    url = list[1]
                                }
                                var videoUrl: String
                                if (list[0].contains(".mp4")) {
                                    videoUrl = list[1]
                                } else {
                                    videoUrl = list[0]
                                }
                                // Both paths are prefixed with the upload host from the app
                                // config, which must already be loaded or the !! throws.
                                PlayerVideoActivity.goToVideoPickPlayer(
                                    mActivity,
                                    null,
                                    DataManager.instance.appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + url,
                                    DataManager.instance.appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + videoUrl,
                                    "",
                                    0,
                                    0,
                                    circle.imgUnload,
                                    circle.memberId
                                )
                            }
                        }
                    } else if (view.id == R.id.lllikelist) {
                        try {
                            // likePosition records which row the request belongs to, so the
                            // likeData and unlikeData observers know which row to update. A row
                            // with isLike 0 sends an add, and any other value sends a removal.
                            likePosition = position
                            val circle = circleAdapter!!.data[position]
                            clickLike(
                                circle?.isLike == 0,
                                circle.id
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (view.id == R.id.header_view) {
                        try {
                            val circle = circleAdapter!!.data[position]
                            // Authors whose memberType is above 10 open the detail page with 3 as
                            // the third argument, and all others with 1, whatever the list type.
                            if (this@apply.type != 2) {
                                if (circle.memberType > 10) {
                                    IntentFactory.startInformationDetailActivityNew(
                                        circle.memberId, 0, 3, 0
                                    )
                                } else {
                                    IntentFactory.startInformationDetailActivityNew(
                                        circle.memberId,
                                        0,
                                        1,
                                        0
                                    )
                                }
                            } else {
                                if (circle.memberType > 10) {
                                    IntentFactory.startInformationDetailActivityNew(
                                        circle.memberId, 0, 3, 0
                                    )
                                } else {
                                    IntentFactory.startInformationDetailActivityNew(
                                        circle.memberId,
                                        0,
                                        1,
                                        0
                                    )
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The detail page gets the post id as fcid, plus a type mapped as the comment
                    // below describes.
                    val intent = Intent(mActivity, CircleDetailActivity::class.java)
                    intent.putExtra("fcid", circleAdapter?.data?.get(position)?.id)
                    // Types 1 and 3 both open the detail page as type 1, and the square tab's
                    // type 4 as the square's type 2. Other types pass their own value.
                    if (this@apply.type == 1 || this@apply.type == 3) {
                        intent.putExtra("type", 1)
                    } else if (this@apply.type == 4) {
                        intent.putExtra("type", 2)
                    } else {
                        intent.putExtra("type", this@apply.type)
                    }
                    startActivity(intent)
                }
            })
        }
        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //                上拉加载
                if (circleAdapter?.data!!.size > 1) {
                    // Paging uses the last row's id as the fcmId cursor and steps past a trailing
                    // ad row, which is detected by its ampsNativeAdExpressInfo. With 11 rows whose
                    // last is an ad, fcmId becomes the id at index 9. A list of one row or none
                    // never asks for more.
                    if (circleAdapter?.data!![circleAdapter?.data!!.size.minus(1)]!!.ampsNativeAdExpressInfo != null) {
                        if (circleAdapter?.data!!.size >= 2) {
                            fcmId =
                                circleAdapter?.data!![circleAdapter?.data!!.size.minus(2)]?.id!!
                        }
                    } else {
                        fcmId =
                            circleAdapter?.data!![circleAdapter?.data!!.size.minus(1)]?.id!!
                    }
                    // pageNum grows along with the cursor, so both are non-default and setListData
                    // appends rather than replaces.
                    pageNum++
                    loadDataList()
                }
                // The load-more spinner closes at once; the data arrives later through the
                // observers.
                mViewBind.srflayout.finishLoadMore()
            }


            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An autoRefresh() call resets only pageNum and goes through the location flow,
                // while a manual pull resets both cursors and reloads.
                if (autoRefresh) {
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
        })

        // Only types 1 and 3 show the unread-message bar, which is fed by the observed list of
        // stored circle messages. A non-empty list shows its size and the first entry's author
        // avatar, and an empty list hides the bar.
        if (BCDBManager.getInstance(mActivity).circleCommDao != null && (type == 1 || type == 3)) {
            BCDBManager.getInstance(mActivity).circleCommDao.circleAll.observe(this,
                Observer {
                    if (it.size > 0) {
                        mViewBind.rlmessage.visibility = View.VISIBLE
                        mViewBind.tvCounts.text =
                            it.size.toString() + getString(R.string.string_circle_read_msg)
                        ImageCacheLoader.showImageLoad(
                            mViewBind.ivheadtitle.rc_conversation_portrait,
                            mActivity,
                            it[0].memberId,
                            8,
                            false, false
                        )
                    } else {
                        mViewBind.rlmessage.visibility = View.GONE
                    }
                })
        }
        mViewBind.rlmessage.setOnClickListener {
            startActivity(Intent(mActivity, CircleMessageListActivity::class.java).apply {
                // The message list opens with this fragment's type as circleType.
                putExtra("circleType", type)
            })
        }
    }


    /**
     * Loads one native ad for logged-in non-VIP users and inserts it, in the callback, as a
     * CircleComment at insertNumber. Only the first result is used, and a failure or an empty
     * result adds nothing. The index applies to whatever the adapter holds when the callback runs.
     */
    fun addAdv(insertNumber: Int) {
        var user = DataManager.instance.myInfo
        if (user != null) {
            if (!user.isVipUser) {
                AdvManager.getInstance().loadSquareAds(
                    2,
                    AMPSScreenUtil.getScreenWidth(requireContext()), 0,
                    object : AdvManager.OnAdsLoadedListener {
                        override fun onAdsLoaded(
                            resultList: List<AMPSNativeAdExpressInfo>,
                            nativeAd: AMPSNativeAd?,
                        ) {
                            if (resultList.isNotEmpty()) {
                                var circleComment = CircleComment().apply {
                                    ampsNativeAdExpressInfo = resultList[0]
                                    // The ad row is marked by the express info together with
                                    // msgType -100.
                                    msgType = -100
                                }
                                circleAdapter?.data?.add(insertNumber, circleComment)
                                circleAdapter?.notifyItemInserted(insertNumber)
                            }
                        }

                        override fun onAdsLoadFailed() {
                        }
                    }, requireContext()
                )
            }
        }
    }

    /**
     * Created directly on first use; its upload results drive reloads through the observers in
     * createObserver.
     */
    val nearbyViewModel: NearbyViewModel by lazy {
        NearbyViewModel()
    }

    /**
     * Starts the location flow for the square list. If the stored argeeLocation consent is set and
     * the location service is on, permissions are requested straight away. With the service off,
     * or with no consent yet, a tip dialog appears with a title fitting the case.
     */
    fun loadSqureList() {
        if (DataManager.instance.argeeLocation) {
            if (LocationUtils.getInstance(requireContext())
                    .isLocationServiceEnabled(mActivity)
            ) {
                getPermissions()
            } else {
                val title: String = getString(R.string.string_circle_location_title)
                showTipDialog(title)
            }
        } else {
            val title: String = getString(R.string.string_circle_location_des)
            showTipDialog(title)
        }
    }

    private fun showTipDialog(title: String) {
        try {
            val dismissDialog = BaseCenterDialog(mActivity)
                .setDialogTitle(title)
                .setDialogContent(getString(R.string.string_circle_location_content))
            // Agreeing continues to the permission request; declining broadcasts
            // "square_location_no" and loads the list without location.
            dismissDialog.setResultCallback { agree ->
                dismissDialog.dismiss()
                if (agree) {
                    //如果是true视为同意
                    getPermissions()
                } else {
                    EventBus.getDefault().post("square_location_no")
                    loadDataList()
                }
            }
            // Touching outside does not close the dialog, so the user has to choose an answer.
            XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(dismissDialog).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the value 1 with the new-post result that onActivityResult also handles.
     */
    private val REQUEST_CODE_LOCATION_SETTINGS = 1

    /**
     * Opens the system location settings for a result, so that onActivityResult can check the
     * service again when the user returns.
     */
    fun openLocationSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
    }

    fun getPermissions() {
        // With location services off, the settings screen opens instead. onActivityResult calls
        // this method again when the user comes back with them on.
        if (!LocationUtils.getInstance(requireContext())
                .isLocationServiceEnabled(mActivity)
        ) {
            // 如果没有启用定位服务，则引导用户启用
            openLocationSettings(mActivity)
        } else {
            val permissions = arrayOf(
                permission.ACCESS_COARSE_LOCATION,
                permission.ACCESS_FINE_LOCATION,
            )
            XXPermissions.with(this@CircleListFragment)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Only a full grant asks for one location fix and stores consent. A
                        // partial grant is handled like a denial: it broadcasts
                        // "square_location_no" and loads the list without location.
                        if (all) {
                            LocationUtils.getInstance(activity).requestLocationOnce(1)
                            DataManager.instance.saveArgeeLocation(true)
                        } else {
                            EventBus.getDefault().post("square_location_no")
                            loadDataList()
                        }
                    }


                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean,
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                        EventBus.getDefault().post("square_location_no")
                        loadDataList()
                    }
                })
        }
    }

    /**
     * Loading is driven from initView and the refresh listeners, so the lazy hook and the loading
     * callbacks are left empty.
     */
    override fun lazyLoadData() {}
    var pageNum = 0
    var fcmId = "0"
    var type = 1
    var likePosition = -1
    var memmberId: String = ""
    override fun dismissLoading() {}

    override fun showLoading(message: String) {}

    /**
     * Resets both cursors so that setListData replaces the list, then closes the refresh spinner;
     * this runs when the location upload reports uploadLocDataNext.
     */
    fun loadDataFirst() {
        fcmId = "0"
        pageNum = 0
        loadDataList()
        mViewBind.srflayout.finishRefresh()
    }

    /**
     * Every loader reads fcmId, pageNum and memmberId from the fields, so callers must set the
     * cursor before calling.
     */
    fun loadDataList() {
        Log.e("test", "$type type")
        // Types 1 and 3 page by the fcmId cursor; type 2 and the square tab's type 4 page by
        // pageNum. Any other type loads nothing.
        when (type) {
            1 -> {
                loadData()
            }

            2, 4 -> {
                loadSquareData()
            }

            3 -> {
                myLoadData()
            }
        }
    }

    /**
     * Types 2 and 4 use the square like endpoints, and other types use the circle endpoints.
     */
    fun clickLike(isLike: Boolean, fcmId: String) {
        if (isLike) {
            if (type == 2 || type == 4) {
                mViewModel.postSqLikeAdd(mActivity, fcmId)
            } else {
                mViewModel.postLikeAdd(mActivity, fcmId)
            }
        } else {
            if (type == 2 || type == 4) {
                mViewModel.removeSquareLike(mActivity, fcmId)
            } else {
                mViewModel.removeLikeAdd(mActivity, fcmId)

            }
        }
    }

    /**
     * Calls postSquareLikeAdd and removeSquareLikeAdd, which are separate ViewModel calls from the
     * square ones that clickLike chooses.
     */
    fun clickSquareLike(isLike: Boolean, fcmId: String) {
        if (isLike) {
            mViewModel.postSquareLikeAdd(mActivity, fcmId)
        } else {
            mViewModel.removeSquareLikeAdd(mActivity, fcmId)
        }
    }

    fun loadData() {
        // Type 1 pages by the fcmId cursor alone.
        mViewModel.circleList(mActivity, fcmId)
    }

    fun myLoadData() {
        // Type 3 pages by fcmId within memmberId's posts.
        mViewModel.getMemberCircleListNew(mActivity, fcmId, memmberId)
    }

    /**
     * Marks the refresh as automatic before triggering it, so onRefresh takes the location path.
     */
    fun autoRefresh() {
        autoRefresh = true
        mViewBind.srflayout.autoRefresh()
    }

    fun isVideoPlay(): Boolean {
        return false
    }

    fun loadSquareData() {
        // The square list sends pageNum as a string, starting at "0".
        mViewModel.getCircleSquareList(mActivity, pageNum.toString())
    }

    /**
     * Puts a new post on top and scrolls there. When the post is then the only row, the whole
     * adapter is refreshed instead of notifying a single insert.
     */
    fun updateAdd(circle: CircleComment) {
        circleAdapter?.data?.add(0, circle)
        if (circleAdapter?.data!!.size > 1) {
            circleAdapter?.notifyItemInserted(0)
        } else {
            circleAdapter?.notifyDataSetChanged()
        }
        mViewBind.rllist.smoothScrollToPosition(0)
    }

    /**
     * Handles string events: "square_sucessful" leads to a location upload, "square_fail" to a
     * plain load, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
        if (friendInfo.equals("square_sucessful")) {
            loadFirsSquare(friendInfo)
        } else if (friendInfo.equals("square_fail")) {
            loadDataList()
        }
    }

    fun updateLocation(longitude: Double, latitude: Double, address: String) {
        nearbyViewModel.updateLocation(longitude, latitude, address)
    }

    fun loadFirsSquare(friendInfo: String) {
        //        直接刷新第一页即可
        if (friendInfo.equals("square_sucessful")) {
            uploadLocation()
        }
    }

    /**
     * Reads the stored position, where 0.0 for either coordinate counts as none saved; longitude
     * 0.0 with latitude 30.5, for example, just calls loadDataList. Otherwise the position goes to
     * NearbyViewModel, whose result observers trigger the reload.
     */
    fun uploadLocation() {
        val longitude = LocationSp.getInstance(context).getLongitude(0.0f).toDouble()
        val latitude = LocationSp.getInstance(context).getLatitude(0.0f).toDouble()
        val address = LocationSp.getInstance(context).getAddress("")
        if (longitude == 0.0 || latitude == 0.0) {
            loadDataList()
        } else {
            updateLocation(longitude, latitude, address)
        }
    }

    /**
     * A CircleComment event tagged "DELCIRCLE" removes the first row with the same id. Any other
     * event copies isLike, likeCount and commentCount onto the first matching row and refreshes it
     * with the like payload. An id that is not in the list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(circleComment: CircleComment) {
        try {
            if (circleComment.tag != null && circleComment.tag.equals("DELCIRCLE")) {
                try {
                    // Breaking right after the removal keeps the loop from reading on through the
                    // list it just shortened.
                    for ((index, value) in circleAdapter?.data!!.withIndex()) {
                        if (value!!.id == circleComment.id) {
                            circleAdapter?.data!!.removeAt(index)
                            circleAdapter?.notifyItemRemoved(index)
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                for ((index, value) in circleAdapter?.data!!.withIndex()) {
                    if (value!!.id == circleComment.id) {
                        value.isLike = circleComment.isLike
                        value.likeCount = circleComment.likeCount
                        value.commentCount = circleComment.commentCount
                        circleAdapter?.apply {
                            notifyItemChanged(index, tagCircleLike)
                        }
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips an event whose vipLevel and memberId both match the last one applied. Otherwise it
     * sets vipLevel on each row of that member, refreshes the rows with the tagVipLevel payload
     * and records the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventVipLevel) {
        try {
            if (eventVipOldLevel != null) {
                if (eventVipLevel.vipLevel == eventVipOldLevel!!.vipLevel) {
                    if (eventVipOldLevel != null) {
                        if (eventVipLevel.memberId == eventVipOldLevel!!.memberId) {
                            return
                        }
                    }
                }
            }
            for (value in circleAdapter!!.data) {
                if (value!!.memberId == eventVipLevel!!.memberId) {
                    value.vipLevel = eventVipLevel.vipLevel
                }
                circleAdapter?.apply {
                    notifyItemRangeChanged(0, data.size, tagVipLevel)
                }
            }
            eventVipOldLevel = eventVipLevel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same pattern for ad type: a repeat of the last adType and memberId is ignored,
     * and otherwise matching rows take the new adType and the rows refresh with tagAdType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventAdType) {
        try {
            if (eventAdType != null) {
                if (eventVipLevel.adType == eventAdType!!.adType) {
                    if (eventAdType != null) {
                        if (eventVipLevel.memberId == eventAdType!!.memberId) {
                            return
                        }
                    }
                }
            }
            for (value in circleAdapter!!.data) {
                if (value!!.memberId == eventVipLevel!!.memberId) {
                    value.adType = eventVipLevel.adType
                }
                circleAdapter?.apply {
                    notifyItemRangeChanged(0, data.size, tagAdType)
                }
            }
            eventAdType = eventVipLevel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips isLike on the row at likePosition (1 becomes 0, and any other value becomes 1),
     * refreshes it with the like payload and clears likePosition so later responses are ignored.
     * An index out of range is caught and only logged, which leaves likePosition unchanged.
     */
    fun updateCirclePosition() {
        try {
            circleAdapter?.data?.get(likePosition)?.isLike =
                if (circleAdapter?.data?.get(likePosition)?.isLike == 1) 0 else 1
            circleAdapter?.apply {
                notifyItemChanged(likePosition, tagCircleLike)
            }
            likePosition = -1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ViewModel层发来的胡数据在这里统一处理
     */
    override fun createObserver() {
        // Both upload results reload the list: uploadLocDataNext restarts from the first page, and
        // uploadLocData loads with the current cursor.
        nearbyViewModel.uploadLocDataNext.observe(this) {
            if (it) {
                loadDataFirst()
            }
        }
        nearbyViewModel.uploadLocData.observe(this) {
            if (it) {
                loadDataList()
            }
        }
        // All three list sources share setListData, which decides between append and replace from
        // the cursor fields.
        mViewModel.myListCircleNew.observe(this) {
            setListData(it)
        }
        mViewModel.listSqureCircle.observe(this) {
            setListData(it)
        }

        mViewModel.listCircle.observe(this) {
            setListData(it)
        }
        mViewModel.likeData.observe(this) {
            // A like response counts only while likePosition is set. The count is raised before
            // updateCirclePosition flips the like state and clears the position; for example, row
            // 4 with likeCount 7 and isLike 0 ends with 8 and 1.
            if (it && likePosition.times(1) > -1) {
                if (circleAdapter?.data?.get(likePosition.times(1)) != null) {
                    circleAdapter?.data?.get(likePosition.times(1))!!.likeCount++
                }
                updateCirclePosition()
            }
        }
        // The unlike path mirrors the like path and lowers likeCount by one.
        mViewModel.unlikeData.observe(this) {
            if (it && likePosition.times(1) > -1) {
                if (circleAdapter?.data?.get(likePosition.times(1)) != null) {
                    circleAdapter?.data?.get(likePosition.times(1))!!.likeCount =
                        circleAdapter?.data?.get(likePosition.times(1))!!.likeCount - 1
                }
                updateCirclePosition()
            }
        }
    }

    /**
     * A page counts as an append only when fcmId is not "0" and pageNum is not 0; anything else
     * replaces the list. After an append the ad slot is the old size plus one: with 10 rows and 10
     * new ones, size 20 gives 20 - 10 + 1 = 11, just after the first new row.
     */
    fun setListData(it: ArrayList<CircleComment>) {
        if (it.isNotEmpty()) {
            if (!fcmId.equals("0") && pageNum != 0) {
                circleAdapter?.addData(it)
                var size = circleAdapter?.data?.size!! - it.size + 1
                addAdv(size)
            } else {
                // On a first page the ad is requested for index 1, below the top post.
                addAdv(1)
                circleAdapter?.setList(it)
            }
            mViewBind.srflayout.setEnableLoadMore(true)
        } else {
            // An empty appended page ends paging. An empty first page shows the empty layout, with
            // the location text for type 2 only, and clears the rows.
            if (!fcmId.equals("0") && pageNum != 0) {
                mViewBind.srflayout.setEnableLoadMore(false)
            } else {
                val inflate =
                    layoutInflater.inflate(R.layout.empt_layout_circle, null)
                val textView =
                    inflate.findViewById<TextView>(R.id.tvempt)
                if (type == 2) {
                    textView.text = getString(R.string.string_no_data_location)
                }
                circleAdapter?.setEmptyView(inflate)
                circleAdapter?.data?.clear()
                circleAdapter?.notifyDataSetChanged()
                mViewBind.srflayout.setEnableLoadMore(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("gps", "onActivityResultonActivityResult " + requestCode)
        // Both branches use request code 1. A result code of 1 with a "result" CircleComment puts
        // the new post on top, and any other result code for request 1 goes to the location check.
        if (requestCode == 1 && resultCode == 1) {
            val circleComment = if (data != null)
                data.getSerializable(
                    "result",
                    CircleComment::class.java
                )
            else
                null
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
