/*
 * Shows the signed-in user's own page: nickname, account id, avatar, a VIP card styled by VIP
 * level, the wallet balance and a set of entries that open other screens. initView fills the page
 * from the cached user record in DataManager and wires the click handling. onResume refreshes the
 * VIP level, the wallet and the ad-config status each time the page reappears. The two view models
 * return their results through LiveData observers set in createObserver, which write the coin
 * count into the wallet row and the review state into adInfoStatus. Main-thread EventBus
 * subscribers redraw the avatar, name, id and VIP card when those values change elsewhere, and
 * onClick routes each entry by explicit Intent or by ARouter path.
 */
package com.velrivex.user.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.card.MyCardListActivity
import com.velrivex.user.card.ScanCardCodeActivity
import com.velrivex.user.databinding.FragmentMineBinding
import com.velrivex.user.setting.DataDbActivity
import com.velrivex.user.setting.SettingActivity
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.vip.CircleVipActivity
import com.velrivex.user.vip.viewmodel.VipPayViewModel
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.EventAdType
import com.common.lib.bean.EventVipLevel
import com.common.lib.bean.SystemVoListBean
import com.common.lib.db.BCDBManager
import com.common.lib.event.UpdateHeadImgEvent
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GlideUtil
import com.selsatec.android.widget.WidgetUtils
import com.gyf.immersionbar.ImmersionBar
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity
import com.renvovan.rainbowchat.permission2.PermissionManager

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener, so every view registered in initListener ends up in
 * onClick, which dispatches on the view id.
 */
class MineFragment : BaseCircleFragment<BaseViewModel, FragmentMineBinding>(),
    View.OnClickListener {
    /**
     * The loading hooks are left empty, so calls to them from the base class show nothing.
     */
    override fun showLoading(message: String) {}
    override fun dismissLoading() {}
    /**
     * Nothing is loaded lazily here; data is refreshed in onResume instead.
     */
    override fun lazyLoadData() {}
    /**
     * Both view models are built with plain constructors on first access, which is either
     * createObserver or the first onResume.
     */
    val walletViewModel by lazy { WalletViewModel() }
    val vipPayViewModel by lazy { VipPayViewModel() }
    override fun initView(savedInstanceState: Bundle?) {
        // reset clears any bar settings left by an earlier screen, dark font suits a light header,
        // and fitsSystemWindows(false) lets the layout draw under the status bar.
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()

        initListener()

        // With no cached user record, the name, id and avatar keep their layout defaults.
        val myInfo = DataManager.getInstance().myInfo
        if (myInfo != null) {
            mViewBind.tvname.text =myInfo.nickName
            // The label is the localized id text, then a full-width colon, then accountId.
            mViewBind.tvid.text = getString(R.string.string_circle_id) + "：" + myInfo.accountId


            // The portrait is loaded through ImageCacheLoader, keyed by the member id.
            ImageCacheLoader.showImageLoad(
                mViewBind.rivhead.rc_conversation_portrait,
                this,
                DataManager.getInstance().myInfo!!.memberId,
                4,
                true,
                false
            )
        }

        // The VIP card has its own listener rather than going through onClick. It opens the VIP
        // screen only while vipLevel is below 60; at 60 or above a tap does nothing.
        mViewBind.rlvip.setOnClickListener {
            val integer = DataManager.getInstance().myInfo?.vipLevel
            if (integer!! < 60) {
                startActivity(Intent(mActivity, CircleVipActivity::class.java))
            }
        }
    }

    /**
     * Running these on each resume brings in changes made on other screens. The VIP part reads the
     * cache at once, while the wallet and config results arrive later through the observers.
     */
    override fun onResume() {
        super.onResume()
        loadVipLevel()
        loadWallet()
        loadAdInfoStatus()
    }

    /**
     * 0 lets the business-check entry open the ad identity screen, and 1 shows a toast instead. It
     * is set only by the vipInforData observer and stays 0 until the first response.
     */
    var adInfoStatus = 0

    /**
     * 获取配置
     */
    fun loadAdInfoStatus() {
        // The response is delivered to vipPayViewModel.vipInforData and handled in createObserver.
        vipPayViewModel.getVipConfig()

    }

    fun loadWallet(){
        // The balance comes back through walletViewModel.walletInfo.
        walletViewModel.getWallet()
    }

    /**
     * Uses only the cached record, with no request: it sets the avatar frame, switches the card
     * rows by ad type and restyles the VIP card.
     */
    fun loadVipLevel(){
        val myInfo = DataManager.getInstance().myInfo
        if(myInfo!=null){

            mViewBind.rivhead.setVipAndAdType(myInfo.vipLevel,myInfo.adType)
            // adType 1 shows only card verification, and any other value shows the card list and
            // business check instead, so the two groups are never visible together.
            if(myInfo.adType==1){
                mViewBind.sbcard.gone()
                mViewBind.sbbusinesscheck.gone()
                mViewBind.sbcardverification.visible()
            }else{
                mViewBind.sbcard.visible()
                mViewBind.sbbusinesscheck.visible()
                mViewBind.sbcardverification.gone()
            }
            setVipBg(myInfo.vipLevel)
        }
    }


    /**
     * Every id registered here needs a matching branch in onClick, otherwise taps on it are
     * silently ignored.
     */
    fun initListener() {
        mViewBind.lledit.setOnClickListener(this)
        mViewBind.sbsetting.setOnClickListener(this)
        mViewBind.sbqrcode.setOnClickListener(this)
        mViewBind.sbcircle.setOnClickListener(this)
        mViewBind.sbcollect.setOnClickListener(this)
        mViewBind.sbkf.setOnClickListener(this)
        mViewBind.ibedit.setOnClickListener(this)
        mViewBind.sbdb.setOnClickListener(this)
        mViewBind.sbwallet.setOnClickListener(this)
        mViewBind.sbcard.setOnClickListener(this)
        mViewBind.flcode.setOnClickListener(this)
        mViewBind.sbcardverification.setOnClickListener(this)
        mViewBind.sbbusinesscheck.setOnClickListener(this)
    }

    override fun createObserver() {
     // Observers use the fragment as lifecycle owner, so updates reach the views only while it is
     // active. If a LiveData is null, no observer is attached and the row keeps its old text.
     walletViewModel.walletInfo?.observe(this){
         if(it!=null){
             mViewBind.sbwallet.setRightText(it.coin.toString())
         }
     }

        vipPayViewModel.vipInforData?.observe(this){
            if(it!=null){
              // Any nonzero status is collapsed to 1; for example, 2 is stored as 1.
              if( it.adInfoStatus==0){
                  adInfoStatus= 0
              }else{
                  adInfoStatus= 1
              }
            }
        }
    }

    /**
     * Events for other members are ignored, and the redraw is skipped when the level equals the
     * one the avatar view already shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: EventVipLevel) {
        try {
            val myInfo = DataManager.getInstance().myInfo
            if (myInfo != null && eventVipLevel.memberId == myInfo.memberId) {
                if(eventVipLevel.vipLevel!=mViewBind.rivhead.vip){
                    // The ad type is kept from the cache; only the level comes from the event.
                    mViewBind.rivhead.setVipAndAdType(eventVipLevel.vipLevel,DataManager.getInstance().myInfo?.adType!!)
                    setVipBg(eventVipLevel.vipLevel)
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * vip 广告类型更新刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventAdType: EventAdType) {
        // Same pattern as the VIP-level event, but it compares the ad type. The avatar takes its
        // level from the cache, while the card background uses the event's vipLevel.
        try {
            val myInfo = DataManager.getInstance().myInfo
            if (myInfo != null && eventAdType.memberId == myInfo.memberId) {
                if(eventAdType.adType!=mViewBind.rivhead.adType){
                    mViewBind.rivhead.setVipAndAdType(DataManager.getInstance().myInfo?.vipLevel!!,eventAdType.adType)
                    setVipBg(eventAdType.vipLevel)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans the configured level list for an entry matching vipLevel. The loop does not stop
     * early, so with duplicates the last match wins. If the config or the entry is missing, bean
     * stays null and the card keeps its previous look.
     */
    fun setVipBg(vipLevel: Int) {
        var bean: ConfigBean.VipLevelVoListDTO? = null
        DataManager.getInstance().appConfig?.vipLevelVoList?.let {
            for (e in it) {
                if (e.vipLevel == vipLevel) {
                    bean = e
                }
            }
        }

        // If the expiry timestamp is null, orEmpty leaves the line as the label followed by a
        // colon with no date.
        val vipTimestamp = DataManager.getInstance().myInfo?.vipTimestamp

        bean?.let {
            when (vipLevel) {
                // Example: level 20 with a config entry gets the junior background, logo and
                // button colour, the upgrade text, the configured name and the expiry date.
                20 -> {
                    mViewBind.rlvip.setBackgroundResource(R.mipmap.icon_junior_vip_bg)
                    mViewBind.ivvip.setImageResource(R.mipmap.icon_junior_vip_log)
                    mViewBind.tvopen.setBackgroundResource(R.drawable.shape_5eb4e8_14dp)
                    mViewBind.tvopen.visible()
                    mViewBind.tvopen.text = getString(R.string.string_vip_sj)
                    mViewBind.tvvipname.text = it.vipName
                    mViewBind.tvviptime.text =
                        getString(R.string.string_vip_lasttime) + ":" + vipTimestamp?.let {
                            timestampToDateString(
                                it
                            )
                        }.orEmpty()
                }
                30 -> {
                    mViewBind.rlvip.setBackgroundResource(R.mipmap.icon_inter_vip_bg)
                    mViewBind.ivvip.setImageResource(R.mipmap.icon_inter_vip_log)
                    mViewBind.tvopen.setBackgroundResource(R.drawable.shape_f3984b_14dp)
                    mViewBind.tvvipname.text = it.vipName
                    mViewBind.tvopen.visible()
                    mViewBind.tvopen.text = getString(R.string.string_vip_sj)
                    mViewBind.tvviptime.text =
                        getString(R.string.string_vip_lasttime) + ":" + vipTimestamp?.let {
                            timestampToDateString(
                                it
                            )
                        }.orEmpty()
                }
                40 -> {
                    mViewBind.rlvip.setBackgroundResource(R.mipmap.icon_premium_vip_bg)
                    mViewBind.ivvip.setImageResource(R.mipmap.icon_premium_vip_log)
                    mViewBind.tvopen.setBackgroundResource(R.drawable.shape_eeb622_14dp)
                    mViewBind.tvopen.visible()
                    mViewBind.tvopen.text = getString(R.string.string_vip_sj)
                    mViewBind.tvvipname.text = it.vipName
                    mViewBind.tvviptime.text =
                        getString(R.string.string_vip_lasttime) + ":" + vipTimestamp?.let {
                            timestampToDateString(
                                it
                            )
                        }.orEmpty()
                }
                // Level 50 is the only branch that uses the string_vip_xf button text in place of
                // the upgrade text.
                50 -> {
                    mViewBind.rlvip.setBackgroundResource(R.mipmap.icon_supper_vip_bg)
                    mViewBind.ivvip.setImageResource(R.mipmap.icon_supper_vip_log)
                    mViewBind.tvopen.setBackgroundResource(R.drawable.shape_9610ff_14dp)
                    mViewBind.tvopen.visible()
                    mViewBind.tvopen.text = getString(R.string.string_vip_xf)
                    mViewBind.tvvipname.text = it.vipName
                    mViewBind.tvviptime.text =
                        getString(R.string.string_vip_lasttime) + ":" + vipTimestamp?.let {
                            timestampToDateString(
                                it
                            )
                        }.orEmpty()
                }
                else -> {
                    // Any other configured level, such as 10, gets the basic look, the open-VIP
                    // button text and a prompt instead of an expiry date.
                    mViewBind.rlvip.setBackgroundResource(R.mipmap.icon_basic_user_bg)
                    mViewBind.ivvip.setImageResource(R.mipmap.icon_basic_user_log)
                    mViewBind.tvopen.setBackgroundResource(R.drawable.shape_a2aac3_14dp)
                    mViewBind.tvopen.visible()
                    mViewBind.tvopen.text = getString(R.string.string_vip_open)
                    mViewBind.tvvipname.text = it.vipName
                    mViewBind.tvviptime.text = getString(R.string.string_open_vip)
                }
            }
        }
    }

    // 时间戳（毫秒为单位）
    fun timestampToDateString(timestamp: Long): String {
        // The input is in milliseconds and is formatted in the device's default time zone. For
        // example, 86_400_000 shows as 1970-01-02 in UTC but as 1970-01-01 in zones west of UTC. A
        // new formatter is built on each call.
        val date = java.util.Date(timestamp)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }


    /** 头像修改 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: UpdateHeadImgEvent) {
        // updateImg tells which field changed. Each branch re-reads the new value from DataManager
        // rather than from the event.
        if (friendInfo.updateImg == CodeApi.updateImg) {
            val vipLevel = DataManager.getInstance().myInfo!!.vipLevel
            mViewBind.rivhead.setVipAndAdType(vipLevel,DataManager.getInstance().myInfo!!.adType)
            /**加载头像*/
            GlideUtil.getInstance().loadRoundImage2(
                mViewBind.rivhead.rc_conversation_portrait,
                DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADHEADTYPE) + DataManager.getInstance().myInfo!!.originalUrl,
                4
            )


        } else if (friendInfo.updateImg == CodeApi.updateName) {
            mViewBind.tvname.text =
                (DataManager.getInstance().myInfo?.nickName)
        } else if (friendInfo.updateImg == CodeApi.updateId) {
            mViewBind.tvid.text = (getString(R.string.string_circle_id) + "："
                    + DataManager.getInstance().myInfo?.accountId)
        }
    }

    /**
     * Ids are checked in order and the first match wins. lledit and ibedit both open the profile,
     * sbqrcode and flcode both open the QR screen, and unknown ids do nothing.
     */
    override fun onClick(v: View?) {
        // 头像信息
        if (v?.id== R.id.lledit ||v?.id== R.id.ibedit) {
            startActivity(Intent(requireContext(), UserInfoActivity::class.java))
        }

        // 设置
        else if (v?.id== R.id.sbsetting) {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }

        // 收藏
        else if (v?.id== R.id.sbcollect) {
            // ARouter finds the target screen by its route path string, so the path must match the
            // route declared on that screen.
            ARouter.getInstance().build("/circlehead/MyCollectionActivity").navigation()
        }

        // 我的二维码
        else if (v?.id== R.id.sbqrcode || v?.id== R.id.flcode) {
            startActivity(Intent(requireContext(), QRCodeActivity::class.java))
        }

        // 客服
        else if (v?.id== R.id.sbkf) {
             startCustomer()
        }

        else if (v?.id== R.id.sbdb) {
            startActivity(Intent(requireContext(), DataDbActivity::class.java))
        }

        // 我的圈子
        else if (v?.id== R.id.sbcircle) {
            // The circle screen receives the member's fields as extras, with memberId sent as a
            // string and vipLevel and adType as ints.
            ARouter.getInstance().build("/circlehead/MyCircleNewActivity")
                .withString("memberId", DataManager.getInstance().myInfo?.memberId.toString())
                .withInt("vipLevel", DataManager.getInstance().myInfo?.vipLevel!!)
                .withInt("adType", DataManager.getInstance().myInfo?.adType!!)
                .withString("nickName", DataManager.getInstance().myInfo?.nickName!!)
                .withString("signature", DataManager.getInstance().myInfo?.signature).navigation()
        }

        // 我的钱包
        else if (v?.id== R.id.sbwallet) {
            ARouter.getInstance().build("/circlehead/MyWalletActivity").navigation()
        }

        // 我的圈子卡
        else if (v?.id== R.id.sbcard) {
            startActivity(Intent(requireContext(), MyCardListActivity::class.java))
        }

        else if (v?.id== R.id.sbcardverification) {
            scanCode()
        }

        else if (v?.id== R.id.sbbusinesscheck) {
            // Decided from the last config response; before any response arrives, adInfoStatus is
            // 0 and the screen opens.
            if (adInfoStatus == 0) {
                ARouter.getInstance().build("/circlehead/AdIdentity").navigation()
            } else {
                ToastHeadUtils.showShort(requireContext(), getString(R.string.string_adv_sh))
            }
        }
    }

    /**
     * With camera permission already granted, the scanner starts at once with request code 888.
     * Otherwise the permission request runs first, and its callback tries the same launch. The
     * early return skips the error dialog when that launch succeeds; if it throws, the dialog is
     * shown instead. Errors from the dialog itself are swallowed.
     */
    fun scanCode() {
        // 扫码检查权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionManager.requestPermission_CARMERA(
                activity,
                { o, arg ->
                    try {
                        startActivityForResult(
                            Intent(activity, ScanCardCodeActivity::class.java),
                            888
                        )
                            return@requestPermission_CARMERA
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        WidgetUtils.showWithDialog(
                            activity,
                            getString(R.string.general_error),
                            getString(R.string.qrcode_scan_activity_not_surpport_camera)
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }, null)
        } else {
            startActivityForResult(Intent(activity, ScanCardCodeActivity::class.java), 888)
        }
    }


    /**
     * Reads the stored system record from the local database on the IO dispatcher, then switches
     * to Main to start the chat screen. If no record exists, the tap does nothing.
     */
    fun startCustomer() {
        lifecycleScope.launch(Dispatchers.IO) {
            val bean: SystemVoListBean? = BCDBManager.getInstance(context).systemDao?.systemBean
            if (bean != null) {
                withContext(Dispatchers.Main) {
                    val intent =
                        Intent(context, FriendChattingNewActivity::class.java)
                    // The "" + prefix turns memberId into a string extra under the selected-friend
                    // key.
                    intent.putExtra("__selected\$friend__", "" + bean.memberId)
                    startActivity(intent)
                }
            }
        }
    }
}
