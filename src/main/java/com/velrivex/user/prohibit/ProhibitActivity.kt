/*
 * Shows a blocked account's details and leads the user either to unblock it themselves or to buy
 * VIP so that unblocking becomes possible. initView reads areaCode and phone from the intent, and
 * onResume calls loadData, which asks ProhibitViewModel for the block info. The blockInfoData
 * observer stores the result in prohibit and sets up the button. A click then either calls
 * selfUnblock or requests recharge options, which open VipPayDialog. The chosen option becomes a
 * blockToRecharge order, which the vipOrderData observer sends to WeChat Pay or Alipay, or treats
 * as already paid. Dialog callbacks and observers read prohibit with !!, so they expect block info
 * to have loaded first.
 */
package com.velrivex.user.prohibit

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.ProhibitViewModel
import com.velrivex.user.databinding.ActivityPronbitBinding
import com.velrivex.user.dialog.VipPayDialog
import com.velrivex.user.setting.PrivacyAgreeActivity
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.vip.viewmodel.VipPayViewModel
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.Prohibit
import com.common.lib.bean.VipConfig
import com.common.lib.bean.VipPay
import com.common.lib.bean.WechatPayData
import com.common.lib.network.HttpMethods
import com.common.lib.view.BaseWalletDialog
import com.example.view.CustomAgreementView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@Route(path = "/circlehead/ProhibitActivity")
class ProhibitActivity : BaseCircleHeadLevelActivity<ProhibitViewModel, ActivityPronbitBinding>() {

    /**
     * Every return to the foreground asks for the block info again, so changes made while away,
     * such as a payment in another app, show up.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Null until blockInfoData first emits, and set back to null if it emits null; the click
     * handler and payment callbacks read it.
     */
    var prohibit: Prohibit? = null
    /**
     * Set by the vipDataProhibit observer and read by showVipDialog, which shows nothing while
     * this is null.
     */
    var vipConfig: ArrayList<VipConfig>? = null
    /**
     * Overwritten in initView by intent extras, which can be null; loadData sends no request while
     * either one is null.
     */
    var areaCode: String? = ""
    var phone: String? = ""

    /**
     * Built on first use, then reused, so the recharge calls and the observers in createObserver
     * share one instance.
     */
    val vipPayViewModel by lazy {
        VipPayViewModel()
    }

    fun loadData() {
        if (areaCode != null && phone != null) {
            mViewModel!!.blockInfo(areaCode!!, phone!!)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        areaCode = intent.getStringExtra("areaCode")
        phone = intent.getStringExtra("phone")
        // The left title button closes the screen; the right one does nothing.
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })

        mViewBind.cavagree.setOnClickAgreement(object : CustomAgreementView.ClickAgreement {
            override fun onClickAgreement() {
                // Opens the user agreement URL from HttpMethods in PrivacyAgreeActivity; the
                // privacy link below does the same with the privacy policy URL.
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(this@ProhibitActivity,HttpMethods.getInstance().xy,getString(R.string.string_user_xy))
            }

            override fun onClickPrivacy() {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(this@ProhibitActivity,HttpMethods.getInstance().ys,getString(R.string.string_user_ys))
            }
        })

        // The branches match the ones in the blockInfoData observer, and canApply == 1 is checked
        // first. For example, canApply 0, vipLevel 2 and applyVipLevel 4 lead to
        // blockRechargeInfo. If hasApply is 1 as well, the observer disables the button, so this
        // handler never runs.
        mViewBind.btnnext.setOnClickListener {
            if (prohibit != null && prohibit!!.canApply == 1) {
                if (mViewBind.cavagree.isAgreementAccepted()){
                    // Self-unblock needs the agreement box ticked; otherwise a toast asks the user
                    // to agree.
                    mViewModel.selfUnblock(prohibit?.memberId!!)
                }else{
                    ToastHeadUtils.showShort(this,"请同意隐私政策")
                }

            } else if (prohibit != null && prohibit!!.vipLevel < prohibit!!.applyVipLevel) {
                //充值VIP
                vipPayViewModel.blockRechargeInfo()
            }
        }
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * Shows nothing until vipConfig holds recharge options; vipLevelData gives the target level
     * shown in the dialog.
     */
    fun showVipDialog(vipLevelData: ConfigBean.VipLevelVoListDTO) {
        if (vipConfig!=null){
            val dialog=VipPayDialog(this, vipConfig!!, vipLevelData)

            dialog.setCheckVipPay(object :VipPayDialog.CheckVipPay{
                override fun setCheckPay(payTypeIndex: Int, vipPay: VipPay?) {
                    // Dialog index 0, 1 or 2 is sent to blockToRecharge as pay type 1, 2 or 3. The
                    // vipOrderData observer treats payType 1 as WeChat Pay, 2 as Alipay and 3 as
                    // already paid. Any other index, or a missing vipPay or configId, places no
                    // order.
                    when(payTypeIndex){
                        0->{
                            if(vipPay!=null){
                                vipPay.configId?.let {
                                    vipPayViewModel.blockToRecharge(prohibit?.memberId!!, it,1)
                                }
                            }
                        }
                        1->{
                            if(vipPay!=null){
                                vipPay.configId?.let {
                                    vipPayViewModel.blockToRecharge(prohibit?.memberId!!, it,2)
                                }
                            }
                        }
                        2->{
                            if(vipPay!=null){
                                vipPay.configId?.let {
                                    vipPayViewModel.blockToRecharge(prohibit?.memberId!!, it,3)
                                }
                            }
                        }
                    }
                    // The dialog closes whichever branch ran, even when no order was placed.
                    dialog.dismiss()
                }

            })
            XPopup.Builder(this)
            .asCustom(dialog).show()
        }

    }


    /**
     * The success dialog can't be closed by touching outside it. A true result closes the screen
     * and a false one only closes the dialog. If building it throws, the stack trace is printed
     * and no dialog appears.
     */
    fun showSuccess(){
        try {
            val dialog = BaseWalletDialog(this)
            dialog.setDialogContent("申请成功")
                .setImageRes_2(R.mipmap.icon_wallet_succes)
                .setBtnDesString("该操作为VIP内容，点击“确定”可开通VIP")
                .setBtnOkString("确定")
            dialog.setResultCallback { aBoolean ->
                dialog.dismiss()
                if (aBoolean) {
                    finish()
                }
            }
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog).show()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun createObserver() {
        // A true result opens the success dialog; a false one shows a failure toast.
        mViewModel.selfUnblockData.observe(this) {
            if (it){
                showSuccess()
            }else{
                ToastHeadUtils.showShort(this,"解封失败")
            }
        }
        // Builds the target level for the dialog with a fixed name and the level that
        // applyVipLevel requires. For example, applyVipLevel 4 gives level 4, because adding 0
        // changes nothing.
        vipPayViewModel.vipDataProhibit.observe(this){
            if (it!=null){
                vipConfig=it
                val vipLevelVoListDTO=ConfigBean.VipLevelVoListDTO()
                vipLevelVoListDTO.setVipNameAb("VIP4")
                vipLevelVoListDTO.setVipName("超级会员")
                vipLevelVoListDTO.setVipLevel(prohibit?.applyVipLevel!!+0)
                showVipDialog(vipLevelVoListDTO)
            }
        }
        vipPayViewModel.vipOrderData.observe(this) {
            if (it!=null){
                when(it.payType){
                    1->{
                        if (it.data.isNotEmpty()){
                            // data holds the WeChat Pay parameters as JSON; when it is empty, no
                            // payment is started.
                            var mPaySignBean = Gson().fromJson(it.data, WechatPayData::class.java)
                            vipPayViewModel.startWechatPay(this,mPaySignBean!!)
                        }
                    }
                    2->{
                        vipPayViewModel.startAliPay(this,it.data)
                    }
                    // Pay type 3 needs no outside payment, so the screen reloads right away.
                    3->{
                        ToastHeadUtils.showShort(this,"充值成功")
                        loadData()
                    }
                }
            }
        }
        // Only the Alipay result is observed here; after WeChat Pay, the reload in onResume
        // refreshes the screen.
        vipPayViewModel.vipAliPayData.observe(this) {
            if (it){
               loadData()
            }
        }

        // The result is stored even when null, which clears any earlier block info.
        mViewModel!!.blockInfoData.observe(this) {
            this.prohibit = it
            if (it != null) {
                // The avatar URL comes from memberId turned into a string.
                val userAvatarDownloadURL2022 = AvatarHelper.getUserAvatarDownloadURL2022(
                    it.memberId.toString() + "",
                    false
                )
                Glide.with(this@ProhibitActivity).load(userAvatarDownloadURL2022)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(mViewBind.rivhead.rc_conversation_portrait)
                mViewBind.rivhead.setVipAndAdType(it.vipLevel,0)
                mViewBind.tvname.text = it.nickName
                mViewBind.tvaccountId.text = "圆头账号：" + it.accountId
                mViewBind.tvblocktime.text = "封禁时间：" + it.blockTime
                mViewBind.tvblockreason.text = it.blockReason.toString() + ""
                // The button has three states. canApply 1 enables self-unblock. A vipLevel below
                // applyVipLevel enables "open VIP", unless hasApply is 1, which disables it. Every
                // other case disables it. For example, canApply 0, vipLevel 1, applyVipLevel 3 and
                // hasApply 1 give a disabled button.
                if (it.canApply == 1) {
                    mViewBind.btnnext.isEnabled = true

                    mViewBind.btnnext.text = getString(R.string.string_prohibit_ok)
                    mViewBind.btnnext.setBackgroundResource(com.velrivex.user.R.drawable.shape_btn_9610ff_25dp)
                } else if (it.vipLevel < it.applyVipLevel) {
                    //充值
                    mViewBind.btnnext.isEnabled = true
                    mViewBind.btnnext.setBackgroundResource(com.velrivex.user.R.drawable.shape_btn_9610ff_25dp)
                    mViewBind.btnnext.text = "开通VIP"
                    if (it.hasApply==1){
                        mViewBind.btnnext.isEnabled = false
                        mViewBind.btnnext.text = getString(R.string.string_prohibit_ok)
                        mViewBind.btnnext.setBackgroundResource(com.velrivex.user.R.drawable.shape_btn_eacfff)
                    }
                }else{
                    mViewBind.btnnext.isEnabled = false
                    mViewBind.btnnext.text = getString(R.string.string_prohibit_ok)
                    mViewBind.btnnext.setBackgroundResource(com.velrivex.user.R.drawable.shape_btn_eacfff)
                }
                // hasApply 1 shows applyTime and marks the condition as not met in red; otherwise
                // the time is hidden and the condition is marked as met.
                if (it.hasApply == 1) {
                    mViewBind.tvapplytime.visible()
                    mViewBind.tvapplytime.text = it.applyTime + "后可申请自助解封"
                    mViewBind.tvhasapply.setTextColor(resources.getColor(com.velrivex.user.R.color.color_fa3131))
                    mViewBind.tvhasapply.text="未满足"

                } else {
                    mViewBind.tvapplytime.gone()
                    mViewBind.tvhasapply.text="满足"
                    mViewBind.tvhasapply.setTextColor(resources.getColor(com.velrivex.user.R.color.color_btn_9610ff))
                }

            }
        }
    }


}
