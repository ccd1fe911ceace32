/*
 * Shows nearby public groups in a two-column grid and lets the user join one or, as a VIP, create
 * one at the stored location. Loading runs as a chain: the user accepts a location tip, location
 * permissions are requested, a one-off fix is requested, a posted "location_sucessful" string
 * sends the stored coordinates to the view model, and a true upload result starts the group query.
 * The shared page counter decides whether a result replaces the list (page 0) or is appended. Join
 * state and VIP level reach the list from the join observer or from sticky EventBus events, which
 * patch matching items in place.
 */
package com.velrivex.user.circle

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.NearbyGroupAdapter
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.ActivityNearbyGroupBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.vip.CircleVipActivity
import com.common.lib.bean.CreateGroupBean
import com.common.lib.bean.EventNearly
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.lib.im.pop.CreatePublicGroupPop
import com.im.lib.im.utils.DisplayUtil
import com.im.lib.im.utils.VipPopWindowManager
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.LocationUtils
import com.sk.baselib.utils.MobclickAgentUtils
import com.renvovan.rainbowchat.utils.IntentFactory
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration
import com.zack.common.view.bar.TitleBarCustom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.x52im.mobileimsdk.android.ClientCoreSDK

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initView and createObserver override hooks of the base class, which also supplies getMViewBind
 * and getMViewModel.
 */
class NearbyGroupActivity : BaseCircleHeadLevelActivity<NearbyViewModel, ActivityNearbyGroupBinding>() {
    /**
     * Created in initView; its data list is the one that the observers and event handlers below
     * change in place.
     */
    var nearbyPeopleAdapter: NearbyGroupAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        getMViewBind().tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            // Only a VIP user gets the create-group popup; a null profile counts as non-VIP and
            // gets the VIP popup.
            override fun onRightOnClick() {
                val myInfo = DataManager.getInstance().myInfo
                if (myInfo != null && myInfo.isVipUser) {
                    createGroupPublic()
                } else {
                    VipPopWindowManager(this@NearbyGroupActivity).showVipPopWindow()
                }
            }
        })


        nearbyPeopleAdapter = NearbyGroupAdapter(R.layout.adapter_nearly_group_new)
        // Two columns with 7dp gaps; the false argument leaves no spacing on the outer edges.
        getMViewBind().rllist.layoutManager = GridLayoutManager(this,2)
        getMViewBind().rllist.adapter = nearbyPeopleAdapter
        getMViewBind().rllist.addItemDecoration(GridSpacingItemDecoration(2,DisplayUtil.dip2px(this,7f),false))
        //关闭局部刷新局部闪烁
        val simpleItemAnimator = getMViewBind().rllist.getItemAnimator() as SimpleItemAnimator?
        simpleItemAnimator!!.supportsChangeAnimations = false
        // The consent flag is stored by DataManager, so the tip dialog appears only until the user
        // accepts once; after that, opening the screen goes straight to the permission request.
        if (!DataManager.getInstance().argeeLocationNearby) {
            showTipDialog()
        } else {
            getPermissions()
        }
        getMViewBind().rlvip.setOnClickListener {
            startActivity(Intent(this,CircleVipActivity::class.java))
        }

        getMViewBind().srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh resets to page 0 so the list observer replaces the list. finishRefresh
                // is called right away, so the spinner stops before the data arrives.
                page=0
                getMViewModel().discoverGroup(page)
                getMViewBind().srflayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more bumps the page and the observer appends the result, then disables
                // loading more. For example, refresh gives page 0, load more gives page 1
                // appended, and loading stays off until a non-empty page 0 result turns it back
                // on.
                page++
                getMViewModel().discoverGroup(page)
                getMViewBind().srflayout.finishLoadMore()

            }

        })
        // A tap on a card opens the join-group route with the group id and the user's own member
        // id; myInfo is asserted non-null here.
        nearbyPeopleAdapter?.setOnItemClickListener { adapter, view, position ->
         nearbyPeopleAdapter?.data?.get(position)?.let {
             val memberId = DataManager.getInstance().myInfo!!.memberId
             ARouter.getInstance().build("/live/address_join_group")
                 .withInt("groupId", it.groupId)
                 .withInt("memberId",memberId)
                 .navigation()
         }


        }
        nearbyPeopleAdapter?.addChildClickViewIds(R.id.tvjoin)
        // The join button sends a join request when isJoin is not 1. Otherwise the user is already
        // a member and the group chat opens, with the id passed as a string.
        nearbyPeopleAdapter?.setOnItemChildClickListener { adapter, view, position ->
           when(view.id){
               R.id.tvjoin ->{
                  nearbyPeopleAdapter?.data?.get(position)?.let {
                      if (it.isJoin!=1){
                          val memberId = DataManager.getInstance().myInfo!!.memberId
                          getMViewModel().joinGroup(it.groupId,memberId)
                      }else{
                          this.startActivity(
                              IntentFactory.createGroupChatIntent(
                                  this, it.groupId.toString() + "", it.groupName
                              )
                          )
                      }

                  }
               }
           }


        }
        MobclickAgentUtils.setMobclickAgentNearlyGroup(this)

    }

    /**
     * Shows a dialog that cannot be closed by tapping outside it. Only a positive result stores
     * consent and asks for permissions; a negative one leaves nothing fetched. Any exception while
     * building the dialog is printed and swallowed.
     */
    fun showTipDialog() {
        try {
            val applyDialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_nearby_tip))
            applyDialog.setResultCallback { result ->
                applyDialog.dismiss()
                if (result) {
                    DataManager.getInstance().saveArgeeLocationNearby(true)
                    getPermissions()
                }
            }
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(applyDialog).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts a loading view in the adapter's empty slot until the list observer sets data or the
     * empty layout.
     */
    fun loadingView() {
        //显示
        val load = ViewUtils.getLoadView(this)
        nearbyPeopleAdapter?.setEmptyView(load)
    }


    /**
     * Asks for both coarse and fine location. Location is requested only when all are granted; a
     * partial grant just shows a toast.
     */
    fun getPermissions() {
        val arrayOf = arrayOf<String>(
            Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
        )
        XXPermissions.with(this)
            .permission(arrayOf)
            .request(object : com.hjq.permissions.OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    if (allGranted) {
                        //同意授权
                        loadingView()
                        LocationUtils.getInstance(this@NearbyGroupActivity).requestLocationOnce()
                    } else {
                        ToastHeadUtils.showShort(this@NearbyGroupActivity, "不授权不能使用")
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // When the user has chosen not to be asked again, the library's permission
                    // settings page opens instead of a toast.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(
                            this@NearbyGroupActivity, permissions
                        )
                    } else {
                        ToastHeadUtils.showShort(this@NearbyGroupActivity, "不授权不能使用")
                    }
                }
            })
    }

    override fun createObserver() {
        getMViewModel().joinGroup.observe(this@NearbyGroupActivity) {
            // On success, every item with the joined group's id is marked joined and redrawn, and
            // the last match is kept for local storage.
            if (it != null && it.code == CodeApi.SUCCESS) {
                val groupBean = it.data
                if (groupBean != null) {
                    var item: CreateGroupBean? = null
                    nearbyPeopleAdapter?.data!!.forEachIndexed { index, createGroupBean ->
                        if (createGroupBean.groupId==groupBean.groupId){
                           createGroupBean.isJoin=1
                           item=createGroupBean
                            nearbyPeopleAdapter?.notifyItemChanged(index)
                        }

                    }

                    // The group is persisted only while the IM client is logged in or connected.
                    // The database work runs on the IO dispatcher and inserts the group only if
                    // the DAO has no row for that id, so an existing row is left untouched.
                    if (ClientCoreSDK.getInstance().isLoginHasInit || ClientCoreSDK.getInstance().isConnectedToServer) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            if (item!=null){
                                val groupEntity =
                                    BCDBManager.getInstance(this@NearbyGroupActivity).groupDao.getGroup(
                                        item!!.groupId
                                    )
                                if (groupEntity == null) { // 说明这个群之前都不存在
                                    BCDBManager.getInstance(this@NearbyGroupActivity).groupDao.insertGroup(
                                        item
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (it != null && it.code == 10126) {
                // Both non-success branches show the server message in the same way.
                Toast.makeText(this@NearbyGroupActivity, it.msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@NearbyGroupActivity, it.msg, Toast.LENGTH_SHORT).show()
            }
        }
        getMViewModel().crateGroup.observe(this@NearbyGroupActivity) {
            // A non-null groupVo means creation succeeded; reloading from page 0 puts the new
            // group into the list.
            if (it.groupVo != null) {
                page=0
                getMViewModel().discoverGroup(page)
            }

        }
        getMViewModel().uploadLocData.observe(this@NearbyGroupActivity) {
            // The flag becomes true once the location upload finishes, and only then are groups
            // queried for the current page.
            if (it) {
                discoverNearby()
            }
        }
        getMViewModel().nearbyNearbyGroup.observe(this@NearbyGroupActivity) {
            if (page==0){
                // An empty first page clears the list and shows the circle empty layout, without
                // changing whether load more is enabled.
                if (it.isEmpty()){
                    nearbyPeopleAdapter?.data?.clear()
                    nearbyPeopleAdapter?.setEmptyView(R.layout.empt_layout_circle)
                    nearbyPeopleAdapter?.notifyDataSetChanged()
                }else{
                    nearbyPeopleAdapter?.setList(it)
                    getMViewBind().srflayout.setEnableLoadMore(true)

                }
            }else{
                nearbyPeopleAdapter?.addData(it)
                getMViewBind().srflayout.setEnableLoadMore(false)
            }


        }
    }

    /**
     * Shared by the refresh listener, the observers and discoverNearby; it is reset only on
     * refresh or after a group is created.
     */
    var page=0
    fun discoverNearby() {
        getMViewModel().discoverGroup(page)
    }

    var groupPop: CreatePublicGroupPop? = null
    /**
     * The popup's callback reads the stored coordinates (0 when none are stored), sends the create
     * request with an empty last argument and closes the popup. The result comes back through the
     * crateGroup observer.
     */
    fun createGroupPublic() {
        groupPop = CreatePublicGroupPop(this)
        groupPop?.setOnUpdateListener { edName, identity ->
            val longitude = LocationSp.getInstance(this@NearbyGroupActivity).getLongitude(0f)
            val latitude = LocationSp.getInstance(this@NearbyGroupActivity).getLatitude(0f)
            getMViewModel().crateGroupPublic(edName,identity,longitude.toDouble(),latitude.toDouble(),"")
            if (groupPop != null && groupPop != null) {
                groupPop?.dismiss()
            }
        }
        groupPop?.openPopWindow(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering delivers any sticky CreateGroupBean or EventNearly posted earlier;
        // unregistering in onDestroy stops delivery once the screen is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Copies the event's vipLevel onto every listed group with the same id and redraws each one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainChangeGroup(createGroupBean: CreateGroupBean) {
        nearbyPeopleAdapter?.data!!.forEachIndexed { index, bean ->
         if (bean.groupId==createGroupBean.groupId){
             bean.vipLevel=createGroupBean.vipLevel
             nearbyPeopleAdapter?.notifyItemChanged(index)
         }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainChangeGroup(evnetNearly: EventNearly) {
        // Only the "NEARLYGROUPDETAIL" tag is handled, and its groupId is converted with toInt.
        // The return leaves the whole function after the first match, unlike the VIP handler,
        // which updates every match.
        if (evnetNearly.tag == "NEARLYGROUPDETAIL"){
            nearbyPeopleAdapter?.data!!.forEachIndexed { index, createGroupBean ->
                if (createGroupBean.groupId==evnetNearly.groupId.toInt()){
                    createGroupBean.isJoin=1
                    nearbyPeopleAdapter?.notifyItemChanged(index)
                    return
                }
            }
        }

    }

    /**
     * Both recognised strings re-read the stored location and upload it; any other string is
     * ignored. Each val is assigned exactly once per branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
        val longitude: Double
        val latitude: Double
        val address: String
        when (friendInfo) {
            "CHANGEGROUPAGE" -> {
                longitude = LocationSp.getInstance(this@NearbyGroupActivity).getLongitude(0f).toDouble()
                latitude = LocationSp.getInstance(this@NearbyGroupActivity).getLatitude(0f).toDouble()
                address = LocationSp.getInstance(this@NearbyGroupActivity).getAddress("")
                updateLocation(longitude, latitude, address)
            }
            "location_sucessful" -> {
                longitude = LocationSp.getInstance(this@NearbyGroupActivity).getLongitude(0f).toDouble()
                latitude = LocationSp.getInstance(this@NearbyGroupActivity).getLatitude(0f).toDouble()
                address = LocationSp.getInstance(this@NearbyGroupActivity).getAddress("")
                updateLocation(longitude, latitude, address)
            }
        }
    }
    /**
     * The upload result comes back through the uploadLocData observer, which starts the group
     * query.
     */
    fun updateLocation(longitude: Double, latitude: Double, address: String) {
        getMViewModel().updateLocation(longitude, latitude, address)

    }
    /**
     * This and dismissLoading are overridden with empty bodies, so loading calls show nothing on
     * this screen.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
