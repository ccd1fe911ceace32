/*
 * Shows a paged list of nearby users, filtered by a sex code, and inserts native ads into it for
 * non-VIP users. After the user consents and grants location permission, a one-shot location
 * request runs. Its success comes back as the EventBus string "location_sucessful". The stored
 * coordinates then go to the view model, and once uploadLocData reports true the first page is
 * requested. The nearbyNearby observer wraps each result in a UserNearly and either replaces or
 * appends rows, using the shared page field to decide. The sex field and page are mutable state
 * read by every discoverNearby call. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.velrivex.user.circle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.NearbyPeopleAdapter
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.ActivityNearbyPeopleBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.view.XBottomListPopupView
import com.velrivex.user.vip.CircleVipActivity
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.selsatec.android.IntentFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.baselib.bean.UserNearly
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.AdvManager
import com.sk.baselib.utils.LocationUtils
import com.sk.baselib.utils.MobclickAgentUtils
import com.zack.common.view.bar.TitleBarCustom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.adscope.amps.ad.nativead.AMPSNativeAd
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.adscope.amps.tool.util.AMPSScreenUtil

/**
 * Screen logic lives in initView and createObserver, which the base activity supplies hooks for;
 * mViewBind and mViewModel come from that base class.
 */
class NearbyPeopleActivity : BaseCircleHeadLevelActivity<NearbyViewModel, ActivityNearbyPeopleBinding>() {

    var nearbyPeopleAdapter: NearbyPeopleAdapter? = null
    /**
     * Zero-based page index: reset to 0 on pull-to-refresh and on a filter change, incremented on
     * load-more, and checked by the list observer (0 replaces the list, anything else appends).
     */
    var page = 0
    /**
     * Filter code sent with each discoverNearby call; showSexDialog stores menu position 0 as 0, 1
     * as 1, 2 as 3 and 3 as 2, so the default 2 corresponds to the fourth menu entry.
     */
    var sex = 2

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                showSexDialog()
            }
        })

        nearbyPeopleAdapter = NearbyPeopleAdapter(R.layout.adapter_nearby_people)
        val divider: DividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        mViewBind.rllist.let { rllist ->
            rllist.layoutManager = LinearLayoutManager(this)
            rllist.adapter = nearbyPeopleAdapter
            (rllist.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false   //刷新界面，不闪动
        }
        nearbyPeopleAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                nearbyPeopleAdapter?.data?.let {
                    val nearly = it[position]
                    // Rows flagged isAdRendered open nothing; any other row opens the detail
                    // screen with the row user's memberId.
                    if (nearly != null && !nearly.isAdRendered) {
                        IntentFactory.startInformationDetailActivityNew(nearly.user?.memberId!!, 0, 1, 4);
                    }
                }
            }
        });

        // Permissions are requested only once the consent flag is saved; without it the tip dialog
        // comes first and requests permissions itself on a positive answer.
        if (!DataManager.getInstance().argeeLocationNearby) {
            showTipDialog();
        } else {
            getPermissions();
        }

        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                // The page is advanced before the request, and finishLoadMore runs right away
                // rather than waiting for the observer to deliver data.
                page += 1;
                discoverNearby();
                mViewBind.srflayout.finishLoadMore();
            }

            override fun onRefresh(p0: RefreshLayout) {
                // Resetting to page 0 makes the observer replace the whole list instead of
                // appending.
                page = 0;
                discoverNearby();
                mViewBind.srflayout.finishRefresh();
            }

        });

        val myInfoBean = DataManager.getInstance().myInfo;
        // A vipLevel below 50 shows the VIP entry (49 shows it, 50 hides it).
        if (myInfoBean?.vipLevel!! < 50) {
            mViewBind.rlvip.visibility = View.VISIBLE;
        } else {
            mViewBind.rlvip.visibility = View.GONE;
        }
        mViewBind.rlvip.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, CircleVipActivity::class.java));
        });

        MobclickAgentUtils.setMobclickAgentNearlyPeople(this);
    }

    /**
     * The loading view is set as the adapter's empty view, so it shows only while the list has no
     * rows and is replaced as soon as data is set.
     */
    fun loadingView() {
        val loadView = ViewUtils.getLoadView(this)
        nearbyPeopleAdapter?.setEmptyView(loadView)
    }

    fun updateLocation(longitude: Double, latitude: Double, address: String) {
        mViewModel.updateLocation(longitude, latitude, address);
    }

    fun discoverNearby() {
        mViewModel.discoverNearby(page, sex);
    }

    fun getPermissions() {
        XXPermissions.with(this).permission(
            *arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // allGranted is false when only one of the two location permissions is
                    // granted, for example coarse without fine; that case only shows a toast.
                    if (allGranted) {
                        //用户同意获取数据
                        loadingView()
                        // No list request is made here; the result arrives later through
                        // onMainThread when location succeeds.
                        LocationUtils.getInstance(this@NearbyPeopleActivity).requestLocationOnce();
                    } else {
                        ToastHeadUtils.showShort(this@NearbyPeopleActivity, "不授权不能使用")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // With "don't ask again" set, the system prompt can no longer appear, so the
                    // permission settings page is opened instead.
                    if (doNotAskAgain) {
                        //用户拒绝弹框
                        XXPermissions.startPermissionActivity(
                            this@NearbyPeopleActivity as Activity,
                            permissions
                        )
                    } else {
                        ToastHeadUtils.showShort(this@NearbyPeopleActivity, "不授权不能使用")
                    }
                }
            })
    }

    /**
     * Exceptions from building or showing the dialog are only printed. Tapping outside cannot
     * dismiss it, so the user must answer through the callback.
     */
    fun showTipDialog() {
        try {
            val dialog = BaseCenterDialog(this@NearbyPeopleActivity)
                    .setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_nearby_tip))
            dialog.setResultCallback { result: Boolean ->
                dialog.dismiss()
                // A negative answer leaves the consent flag unsaved, so initView shows this dialog
                // again the next time the screen opens.
                if (result) {
                    DataManager.getInstance().saveArgeeLocationNearby(true)
                    getPermissions()
                }
            };
            XPopup.Builder(this@NearbyPeopleActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog)
                    .show();
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads one ad and inserts it at insertNumber as a UserNearly that carries the ad info and no
     * user. Nothing happens for VIP users, when myInfo is null, or when loading fails.
     */
    fun addAdv(insertNumber: Int) {
        val myInfo = DataManager.getInstance().getMyInfo();
        if (myInfo != null && !myInfo.isVipUser) {
            AdvManager.getInstance().loadNearlyAds(1, AMPSScreenUtil.getScreenWidth(this), 0
            , object :AdvManager.OnAdsLoadedListener {
                override fun onAdsLoadFailed() {
                    //当广告加载失败时触发
                }

                override fun onAdsLoaded(
                    resultList: List<AMPSNativeAdExpressInfo>,
                    nativeAd: AMPSNativeAd?
                ) {
                    //当广告加载成功后触发
                    if (resultList.isNotEmpty()) {
                        val ampsNativeAdExpressInfo = resultList[0]

                        //广告添加到列表
                        val nearly = UserNearly()
                        nearly.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo
                        nearbyPeopleAdapter?.addData(insertNumber, nearly)
                    }
                }
            }, this)
        }
    }

    /**
     * Renders the given ad info and attaches a listener whose callbacks do nothing; a null
     * argument does nothing.
     */
    fun aMPSNativeAdExpressInfoListener(ampsNativeAdExpressInfo:AMPSNativeAdExpressInfo? = null) {
        ampsNativeAdExpressInfo?.render();

        ampsNativeAdExpressInfo?.setAMPSNativeAdExpressListener(object : AMPSNativeAdExpressListener() {
            override fun onAdClicked() {
                //广告创意点击时触发
            }

            override fun onAdClosed(adView: View?) {
                //广告创意关闭触发
            }

            override fun onAdShow() {
                //广告创意展示时触发
            }

            override fun onRenderFail(adView: View?, msg: String?, code: Int) {
                //广告渲染失败时触发
            }

            override fun onRenderSuccess(adView: View?, width: Float, height: Float) {
                //广告渲染成功时触发
            }
        })
    }

    override fun createObserver() {
        mViewModel.uploadLocData.observe(this, object : Observer<Boolean> {

            // The first list request waits for the location upload to report true, and it uses the
            // current page and sex.
            override fun onChanged(requestLocation: Boolean) {
                if(requestLocation) {
                    discoverNearby();
                }
            }
        })
        mViewModel.nearbyNearby.observe(this, object : Observer<MutableList<CompleteInfoBean>> {
            override fun onChanged(userNearlyList: MutableList<CompleteInfoBean>) {
                if(userNearlyList.isNotEmpty()) {
                    // Page 0 replaces the adapter's contents, dropping earlier rows and ads.
                    if(page == 0) {
                        val list = mutableListOf<UserNearly>();
                        for (user in userNearlyList) {
                            val nearly = UserNearly();
                            nearly.user = user;
                            list.add(nearly);
                        }
                        nearbyPeopleAdapter?.setList(list);
                        //首次加载，必须3条以上才插入广告
                        if(list.size > 3) {
                            // Index 1 puts the ad in the second row, after the first user.
                            addAdv(1);
                        }
                    } else {
                        val list = mutableListOf<UserNearly>();
                        for (user in userNearlyList) {
                            val nearly = UserNearly();
                            nearly.user = user;
                            list.add(nearly);
                        }
                        nearbyPeopleAdapter?.addData(list);
                        if(list.size > 3) {
                            // The ad goes in the second row of the appended batch. For example,
                            // with 10 rows before and 5 new ones, the data size is 15, so the ad
                            // is inserted at 15 - 5 + 1 = 11.
                            addAdv(nearbyPeopleAdapter?.data!!.size - list.size + 1);
                        }
                    }
                    // Any non-empty page re-enables load-more, undoing an earlier disable from an
                    // empty later page.
                    mViewBind.srflayout.setEnableLoadMore(true);
                } else {
                    if(page == 0) {
                        // An empty first page clears the rows and shows the empty layout; an empty
                        // later page only stops further load-more.
                        nearbyPeopleAdapter?.data?.clear();
                        nearbyPeopleAdapter?.setEmptyView(R.layout.empt_layout_circle)
                        nearbyPeopleAdapter?.notifyDataSetChanged();
                    } else {
                        mViewBind.srflayout.setEnableLoadMore(false);
                    }
                }
            }
        })
    }

    fun showSexDialog() {
        XPopup.setPrimaryColor(ContextCompat.getColor(this,R.color.color_btn_9610ff))
        // Maps the stored code back to its menu position so the current filter appears checked: 3
        // gives position 2, 2 gives position 3, and 0 and 1 stay as they are. This is the inverse
        // of the mapping in onSelect.
        var sexSelectec = sex;
        if(sex == 3) {
            sexSelectec = 2;
        } else if(sex == 2) {
            sexSelectec = 3;
        }
        val list = ArrayList<String>()
        list.add(getString(R.string.string_looking_girls));
        list.add(getString(R.string.string_looking_boys));
        list.add(getString(R.string.string_looking_sj));
        list.add(getString(R.string.string_looking_all));
        val view: XBottomListPopupView =
            XBottomListPopupView(this).setOnSelectListener(object : OnSelectListener {
                override fun onSelect(position: Int, text: String?) {
                    when(position) {
                        2 -> {
                            sex = 3;
                        }
                        3 -> {
                            sex = 2;
                        }
                        else -> sex = position;
                    }
                    // A new filter starts again from page 0 so the observer replaces the list
                    // rather than appending mixed results.
                    page = 0;
                    discoverNearby();
                }
            }).setStringData(
                "",
                list
            )
                .setCheckedPosition(sexSelectec)  //设置默认选中的
        XPopup.Builder(this).asCustom(view).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(
        friendInfo: String,
    ) {
        // Only this exact string triggers an upload; the coordinates are read from LocationSp with
        // defaults of 0 and an empty address, and are widened from float to double.
        if (friendInfo.equals("location_sucessful")) {
            //定位成功
            val longitude = LocationSp.getInstance(this).getLongitude(0f)
            val latitude = LocationSp.getInstance(this).getLatitude(0f)
            val address = LocationSp.getInstance(this).getAddress("")
            updateLocation(
                longitude.toDouble(),
                latitude.toDouble(),
                address
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the activity stops receiving location
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both overrides are empty, so these calls show no loading indicator; list loading is shown
     * through the adapter's empty view instead.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
