/*
 * Shows the VIP purchase page: a non-looping banner of VIP levels taken from the cached app
 * config, plus two grids listing the perks and group perks of the level on screen. Swiping the
 * banner sets selectVipLevel and refreshes both grids from allMenu. Tapping a page opens a pay
 * dialog, and the chosen method becomes a createVipOrder call with pay type 1, 2 or 3. The coin
 * option first checks the wallet balance that onResume refreshes. Observers registered in
 * createObserver feed the cached lists, hand order data to the WeChat or Alipay launchers, and
 * move the banner to the user's level once new VIP info is saved.
 */
package com.velrivex.user.vip

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.BannerVipAdapter
import com.velrivex.user.circle.adapter.CircleVipRightAdapter
import com.velrivex.user.databinding.ActivityCircleVipBinding
import com.velrivex.user.dialog.VipPayDialog
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.vip.viewmodel.VipPayViewModel
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.EventVipLevel
import com.common.lib.bean.VipConfig
import com.common.lib.bean.VipMenu
import com.common.lib.bean.VipPay
import com.common.lib.bean.WalletInfo
import com.common.lib.bean.WechatPayData
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.common.lib.view.BaseSendRedPacketDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.zack.common.view.bar.TitleBarCustom
import com.zhpan.bannerview.utils.BannerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers the screen with ARouter so other modules can open it by this path string.
 */
@Route(path = "/circlehead/CircleVipActivity")
class CircleVipActivity :
    BaseCircleHeadLoginActivity<VipPayViewModel,ActivityCircleVipBinding>(){

    /**
     * Created lazily and used only by the Alipay result observer to reload config data.
     */
    val configViewModel by lazy {
        ConfigViewModel()
    }

    /**
     * Handed to VipPayDialog; the vipData observer refills this same list in place, and only when
     * the new list is non-empty.
     */
    var vipConfig = arrayListOf<VipConfig>()

    var circleVipRightAdapter: CircleVipRightAdapter?=null

    var circleVipRightGroupAdapter: CircleVipRightAdapter?=null

    /**
     * Level of the banner page currently shown; it holds 50 until a page is selected or user VIP
     * info arrives.
     */
    var selectVipLevel = 50

    /**
     * The user's own level, passed to both grid adapters together with the page's menu.
     */
    var meSelectVipLevel = 10;

    /**
     * Replaced only by non-empty vipMenuData emissions; setSelectMenu searches it by level.
     */
    var allMenu=arrayListOf<VipMenu>()

    var bannerVipAdapter: BannerVipAdapter?=null

    /**
     * Stays null until walletViewModel emits a non-null value; the coin payment path checks it,
     * and it is passed on to the recharge screen.
     */
    var walletInfo: WalletInfo? = null

    val walletViewModel by lazy {
        WalletViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setBackgroundColor(resources.getColor(R.color.transparent))
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }
            override fun onRightOnClick() {
            }
        })

        // Both grids use the same adapter class; setNewDataAll's last argument is false for the
        // perks grid and true for the group grid.
        circleVipRightAdapter = CircleVipRightAdapter(0, null)
        mViewBind.rvrights.layoutManager = GridLayoutManager(this, 2)
        mViewBind.rvrights.adapter = circleVipRightAdapter

        circleVipRightGroupAdapter = CircleVipRightAdapter(0, null)
        mViewBind.rvgroups.layoutManager = GridLayoutManager(this, 2)
        mViewBind.rvgroups.adapter = circleVipRightGroupAdapter

        setBanner()

        mViewModel.getVipConfig()
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so that, after returning from the recharge screen, the coin
        // balance check uses fresh data.
        walletViewModel.getWallet()
    }

    /**
     * selectVipLevel changes only when vipLevel differs from the page level. meSelectVipLevel
     * always takes vipLevel. Both lists are refetched either way.
     */
    fun setConfigVipLevel(vipLevel: Int) {
        if (selectVipLevel != vipLevel) {
            selectVipLevel = vipLevel
        }
        meSelectVipLevel = vipLevel
        mViewModel.vipList()
        mViewModel.vipVipMenuList()
    }

    /**
     * The dialog gets the current pay options and the tapped level. Index 0 orders with pay type 1
     * and index 1 with pay type 2, each only when configId is non-null. Index 2 goes through the
     * coin balance check.
     */
    fun showVipDialog(vipLevelData: ConfigBean.VipLevelVoListDTO) {
        if (vipConfig != null) {
            val dialog = VipPayDialog(this@CircleVipActivity, vipConfig, vipLevelData)
            dialog.setCheckVipPay(object : VipPayDialog.CheckVipPay {
                override fun setCheckPay(payTypeIndex: Int, vipPay: VipPay?) {
                    when (payTypeIndex) {
                        0 -> {//微信充值
                            vipPay?.configId?.let {
                                mViewModel.createVipOrder(it, 1)
                            }
                        }

                        1 -> {//支付宝充值
                            vipPay?.configId?.let {
                                mViewModel.createVipOrder(it, 2)
                            }
                        }

                        2 -> {//圆宝充值
                            //圆宝购买
                            if (walletInfo!=null){
                                // For example, coin 100 with coinPrice 80 opens the confirmation
                                // showing "80", while coin 50 opens the recharge prompt, as does a
                                // null wallet.
                                if (walletInfo?.coin!! >=vipPay?.coinPrice!!) {
                                    sendPacketDialog((vipPay?.coinPrice!!).toString(),vipPay?.configId!!)
                                }else{
                                    showRedPacketWallet()
                                }
                            }else{
                                showRedPacketWallet()
                            }
                        }
                    }
                    // Runs after every choice, including an index outside 0 to 2.
                    dialog?.dismiss()
                }
            })
            XPopup.Builder(this@CircleVipActivity)
                .asCustom(dialog)
                .show()
        }

    }

    /**
     * gs is the price text shown in the dialog and pid is the configId. A pay type 3 order is
     * created only if the user confirms, and outside taps cannot dismiss the dialog.
     */
    fun sendPacketDialog(gs:String,pid:String){
        val  dialog = BaseSendRedPacketDialog(this@CircleVipActivity)
        dialog?.setDialogContent(gs)
        dialog?.setDialogTip("是否确定开通")
        dialog?.setBtnOkString(getString(R.string.string_vip_kt))
        dialog.setResultCallback {
            dialog.dismiss()
            if (it) {
                mViewModel.createVipOrder(pid, 3)
            }
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }

    /**
     * Confirming routes to the recharge screen with walletInfo as a serializable extra; cancelling
     * only closes the prompt.
     */
    fun showRedPacketWallet(){
       val dialog = BaseCenterDialog(this@CircleVipActivity)
        dialog.setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
        dialog.setDialogContent("您的圆宝不足，请先去充值")
        dialog.setBtnOkString("去充值")
        dialog.setResultCallback {
            dialog.dismiss()
            if (it) {
                ARouter.getInstance().build("/circlehead/MyWalletRechargeActivity").withSerializable("walletInfo",walletInfo).navigation()
            }
        }
        XPopup.Builder(this@CircleVipActivity)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }

    /**
     * Auto play and looping are off, so the pager position is used directly as an index into the
     * banner's data list in both the click and page callbacks.
     */
    fun setBanner() {
        bannerVipAdapter= BannerVipAdapter()
        mViewBind.bannerView.adapter = bannerVipAdapter
        var mRevealWidth = resources.getDimensionPixelOffset(R.dimen.dimen_10)
        val indicatorWidthSelected = resources.getDimensionPixelOffset(R.dimen.dp_20)
        bannerVipAdapter?.mOnSubViewClickListener = object :
            BannerVipAdapter.OnSubViewClickListener {
            // If the item is not a VipLevelVoListDTO or the index is bad, the exception is caught
            // and printed, and the tap does nothing.
            override fun onViewClick(v: View?, position: Int) {
                try {
                    val bean =
                        mViewBind.bannerView.data[position] as ConfigBean.VipLevelVoListDTO
                    showVipDialog(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        BannerUtils.getOriginalPosition(995)

        mViewBind.bannerView.run {
            setAutoPlay(false)
            setCanLoop(false)
            setIndicatorView(mViewBind.indicatorView)
            setIndicatorStyle(4)
            setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.dp_4))
            setIndicatorSliderColor(
                ContextCompat.getColor(this@CircleVipActivity, R.color.color_c1c1c1),
                ContextCompat.getColor(this@CircleVipActivity, R.color.white)
            )
            setLifecycleRegistry(lifecycle)

            setIndicatorSliderWidth(indicatorWidthSelected, indicatorWidthSelected)
            // Reveal width on both sides lets the neighbouring pages peek in beside the centred
            // one.
            setRevealWidth(mRevealWidth, mRevealWidth)
            setPageStyle(8)
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dimen_10))
            // Page selection drives the lower half of the screen: the title becomes vipName plus a
            // suffix, selectVipLevel takes the page's level, and the grids refresh. While allMenu
            // is still empty the grids stay unchanged until vipMenuData arrives.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    run {
                        val bean =
                            mViewBind.bannerView.data[position] as ConfigBean.VipLevelVoListDTO
                        mViewBind.tvname.text = bean.vipName + getString(R.string.string_group_qy)
                        selectVipLevel =bean.vipLevel
                        Log.e("selectVipLevel","$position onPageSelected ")
                        setSelectMenu()
                    }
                }
            })
        }
        // The banner pages come from the locally cached app config, not from this screen's view
        // models.
        val appConfig = DataManager.getInstance().appConfig
        mViewBind.bannerView.create(appConfig?.vipLevelVoList)
    }


    /**
     * Any EventVipLevel posted on the bus makes the page request the VIP config again, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventVipLevel) {
        Log.i("openvip", "onMainThread")
        mViewModel.getVipConfig()
    }

    /**
     * Both loading hooks are overridden empty, so no loading indicator appears here.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel:String) {
    }

    /**
     * The first menu whose vipLevel equals the page level fills the perks grid with its list and
     * the group grid with its groupList. With no match, both grids keep their old data.
     */
    fun setSelectMenu(){
        for (item in allMenu) {
            if (selectVipLevel == item.vipLevel) {
                circleVipRightAdapter?.setNewDataAll(allMenu,meSelectVipLevel,item?.list,false)
               circleVipRightGroupAdapter?.setNewDataAll(allMenu,meSelectVipLevel,item?.groupList,true)
                break
            }
        }
    }

    override fun createObserver() {
        walletViewModel.apply {
            walletInfo.observe(this@CircleVipActivity) {
                if (it!=null){
                    this@CircleVipActivity.walletInfo=it
                }
            }
        }

        mViewModel.apply {
            vipInforData.observe(this@CircleVipActivity) {
                // New VIP info is copied into the cached user info and saved, and then both lists
                // are refetched. If no cached user info exists, none of this runs.
                if (it != null) {
                    val myInfo: CompleteInfoBean? =
                        DataManager.getInstance().myInfo
                    var vipLevel= myInfo?.vipLevel
                    var y= myInfo?.vipTimestamp
                    if (myInfo != null) {
                        myInfo.vipLevel = it.vipLevel
                        myInfo.vipTimestamp = it.vipTimestamp
                        DataManager.getInstance().saveMyInfo(myInfo)
                        setConfigVipLevel(it.vipLevel)
                        bannerVipAdapter?.notifyDataSetChanged()
                        // 200 ms later on the main thread, the loop finds the banner index whose
                        // vipLevel equals selectVipLevel, which setConfigVipLevel just set to the
                        // user's level, and jumps there without animation. For example, levels
                        // [10,20,30] with level 20 give index 1. A change of page then runs
                        // onPageSelected, which refreshes the title and grids.
                        Handler().postDelayed({
                            var index=0
                            DataManager.getInstance().appConfig?.vipLevelVoList!!.forEach {
                                if (it.vipLevel==selectVipLevel){
                                    mViewBind.bannerView.setCurrentItem(index,false)
                                }
                                index++
                            }
                        },200)
                    }
                }
            }

            // Empty menu lists are ignored, so the previous menus and grids stay.
            vipMenuData.observe(this@CircleVipActivity) { menuData ->
               if (menuData.isNotEmpty()){
                   allMenu=menuData
                   setSelectMenu()
               }
            }

            vipData.observe(this@CircleVipActivity) { vipConfigOb ->
                if (vipConfigOb != null) {
                    if (vipConfigOb.isNotEmpty()) {
                        vipConfig.clear()
                        vipConfig.addAll(vipConfigOb)
                    }
                }
            }

            // A null order or pay type 0 is ignored. For WeChat, non-empty data is parsed as JSON
            // into WechatPayData before launching. Alipay gets the raw data string. A coin order
            // only shows a success toast.
            vipOrderData.observe(this@CircleVipActivity) { vip ->
                if (vip != null && vip.payType != 0) {
                    when (vip.payType) {
                        1 -> {//微信
                            if (vip.data.length>0){
                                val wechatPayData = Gson().fromJson(vip.data, WechatPayData::class.java)
                                mViewModel.startWechatPay(this@CircleVipActivity,wechatPayData)
                            }
                        }

                        2 -> {//支付宝
                            mViewModel.startAliPay(this@CircleVipActivity,vip.data)
                        }

                        3 -> {//圆宝
                            ToastHeadUtils.showShort(this@CircleVipActivity,"充值成功")
                        }
                    }
                }
            }

            // A true Alipay result reloads the app config through configViewModel; false is
            // ignored.
            vipAliPayData.observe(this@CircleVipActivity) {
                if (it) {
                    configViewModel.getConfigData(this@CircleVipActivity)
                }
            }
        }
    }
}
