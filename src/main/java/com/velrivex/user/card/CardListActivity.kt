/*
 * Shows a list of purchasable coupon cards, optionally limited to one business via the
 * "businessId" intent extra, and runs the purchase flow for them. createObserver wires three
 * LiveData sources: the card list feeds the adapter, the wallet response caches walletInfo, and
 * the created order starts the payment. onResume requests the list and the wallet each time the
 * screen becomes visible. A buy tap opens CardPayDialog, and the chosen pay type becomes a
 * createCouponOrder call. Balance payment is checked locally against the cached wallet first.
 */
package com.velrivex.user.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.card.adapter.CarListAdapter
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.databinding.ActivityCardListBinding
import com.velrivex.user.dialog.CardPayDialog
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.vip.viewmodel.VipPayViewModel
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.CardBean
import com.common.lib.bean.WalletInfo
import com.common.lib.bean.WechatPayData
import com.common.lib.bean.OrderVip
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.selsatec.android.IntentFactory
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zack.common.view.bar.TitleBarCustom

@Route(path = "/circlehead/CardListActivity")
class CardListActivity :
    BaseCircleHeadLevelActivity<CardViewModel, ActivityCardListBinding>() {
    /**
     * Set in initView and later used with !!, so initView must run before any click or list
     * emission reaches the adapter.
     */
    var carListAdapter: CarListAdapter? = null
    /**
     * Stays null until the first wallet response arrives; while null, balance payment always falls
     * through to the recharge prompt.
     */
    var walletInfo: WalletInfo? = null
    /**
     * Built directly on first use rather than through a provider, so its lifetime is this
     * activity's field.
     */
    val walletViewModel: WalletViewModel by lazy {
        WalletViewModel()
    }
    val vipPayViewModel: VipPayViewModel by lazy {
        VipPayViewModel()
    }

    /**
     * Rerunning both loads here refreshes the list and the balance after returning from another
     * screen, such as the recharge page opened by showRedPacketWallet.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        walletViewModel.getWallet()
    }

    // 接收传递过来的商家id
    var businessId: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        getMViewBind().tcTitle.setonTitleBarOnClickListener(object :
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                val intent = Intent(this@CardListActivity, MyCardListActivity::class.java)
                startActivity(intent)
            }

        })
        // myInfo must already be set, or !! throws. When adType is 1 the "my cards" icon is not
        // made visible here.
        val myInfo = DataManager.getInstance().myInfo!!
        if (myInfo.adType != 1) {
            getMViewBind().tcTitle.rightImageView.visibility = View.VISIBLE
            getMViewBind().tcTitle.rightImageView.setImageResource(R.mipmap.icon_card_my_title)
        }
        // A missing extra leaves null, which loadData treats the same as an empty string: no
        // business filter.
        businessId = intent.getStringExtra("businessId");
        carListAdapter = CarListAdapter(R.layout.item_coupon)
        val rllist = getMViewBind().rllist
        rllist.adapter = carListAdapter
        rllist.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (rllist.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        carListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llgz) {
                // Flips the row's isOpen flag in place and rebinds only that position.
                val item = carListAdapter!!.getItem(position)
                val open = item.isOpen
                carListAdapter!!.getItem(position).isOpen = !open
                carListAdapter!!.notifyItemChanged(position)
            } else if (view.id == R.id.tvmoney) {// 立即购买
                // Re-read at click time rather than reusing the value from initView. An adType of
                // 1 blocks buying.
                val myInfo = DataManager.getInstance().myInfo!!
                if (myInfo.adType != 1) {
                    showVipDialog(carListAdapter!!.getItem(position))
                } else {
                    ToastHeadUtils.showShort(this@CardListActivity, "商家不能购买")
                }

            } else if (view.id == R.id.tvname) {// 打开店铺详情

                // Must be a non-null numeric string, since it is unwrapped and parsed with
                // toInt().
                val businessId = carListAdapter!!.getItem(position).businessId
                IntentFactory.startInformationDetailActivityNew(businessId!!.toInt(), 0, 1, 0)
            }
        }
        getMViewBind().srcard.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

        })
    }

    /**
     * Chooses the unfiltered or business-filtered request. Results come back through allCardList,
     * not as a return value.
     */
    fun loadData() {
        if (TextUtils.isEmpty(businessId)) {
            mViewModel.getValidCouponsList(this)
        } else {
            mViewModel.getValidCouponsList(this, businessId!!)
        }
    }

    /**
     * 判断微信是否安装
     */
    fun isWeChatInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 判断支付宝是否安装
     */
    fun isAlipayInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(
                "com.eg.android.AlipayGphone",
                PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun showVipDialog(cardBean: CardBean) {
        val cardPayDialog = CardPayDialog(this, cardBean)
        cardPayDialog.setCheckVipPay(object : CardPayDialog.CheckVipPay {
            // vipPay is unwrapped with !!, so the dialog must pass back a card for types 1 to 3.
            override fun setCheckPay(payTypeIndex: Int, vipPay: CardBean?) {
                // 1 is WeChat, 2 is Alipay and 3 is balance. Any other index creates no order, but
                // the dialog is still dismissed.
                when (payTypeIndex) {
                    1 -> if (isWeChatInstalled(this@CardListActivity)) {
                        vipPayViewModel.createCouponOrder(vipPay!!.id, 1)
                    } else ToastHeadUtils.showShort(this@CardListActivity, "微信未安装")
                    2 -> if (isAlipayInstalled(this@CardListActivity)) {
                        vipPayViewModel.createCouponOrder(vipPay!!.id, 2)
                    } else ToastHeadUtils.showShort(this@CardListActivity, "支付宝未安装")
                    3 -> // 余额支付
                        if (walletInfo != null) {
                            // Example: a coin of 100 against a coinPrice of 80 creates a type 3
                            // order. A coin of 50 against the same price opens the recharge prompt
                            // instead.
                            if (walletInfo!!.coin!! >= vipPay!!.coinPrice.toLong()) {
                                vipPayViewModel.createCouponOrder(vipPay!!.id, 3)
                            } else {
                                showRedPacketWallet()
                            }
                        } else {
                            showRedPacketWallet()
                        }
                }
                // Runs after every branch, including failed install or balance checks.
                cardPayDialog.dismiss()
            }


        })
        XPopup.Builder(this@CardListActivity).asCustom(cardPayDialog).show()
    }

    /**
     * Offers a jump to recharge. walletInfo is forwarded as-is and may be null.
     */
    fun showRedPacketWallet() {
        val dialog = BaseCenterDialog(this@CardListActivity)
        dialog.setDialogTitle(this@CardListActivity.getString(com.im.lib.im.R.string.string_tip_title))
        dialog.setDialogContent("您的圆宝不足，请先去充值")
        dialog.setBtnOkString("去充值")
        dialog.setResultCallback { result ->
            dialog.dismiss()
            if (result) {
                ARouter.getInstance().build("/circlehead/MyWalletRechargeActivity")
                    .withSerializable("walletInfo", walletInfo).navigation()
            }
        }
        // Outside taps are disabled, so the dialog closes only through its result callback.
        XPopup.Builder(this@CardListActivity).dismissOnTouchOutside(false).asCustom(
            dialog
        ).show()
    }


    /**
     * Registers the observers that complete the requests started in onResume, loadData and the pay
     * dialog.
     */
    override fun createObserver() {
        // VIP订单创建
        vipPayViewModel.vipOrderData.observe(this, Observer { vip: OrderVip? ->
            if (vip != null) {
                // A payType of 0 carries no payment to start.
                if (vip.payType == 0) return@Observer
                when (vip.payType) {
                    // WeChat's order data is a JSON string parsed into WechatPayData. Empty data
                    // starts nothing.
                    1 -> if (vip.data.isNotEmpty()) {
                        val wechatPayData = Gson().fromJson(vip.data, WechatPayData::class.java)
                        vipPayViewModel.startWechatPay(this, wechatPayData)
                    }
                    2 -> vipPayViewModel.startAliPay(this, vip.data)
                    // Balance orders need no external payment step, so the order result alone is
                    // reported as a purchase.
                    3 -> ToastHeadUtils.showShort(this, "购买成功")
                }
            }
        })
        // Null emissions are ignored, which keeps the last known wallet.
        walletViewModel.walletInfo.observe(this, Observer { walletInfo: WalletInfo? ->
            if (walletInfo != null) {
                this@CardListActivity.walletInfo = walletInfo
            }
        })
        mViewModel.allCardList.observe(this, Observer { introduceDetailInfo ->
            getMViewBind().srcard.finishRefresh()
            if (introduceDetailInfo != null && introduceDetailInfo.isNotEmpty()) {
                carListAdapter!!.setList(introduceDetailInfo)
            } else {
                // For null or empty results, the empty view is set before the list is cleared so
                // the placeholder shows.
                val view = layoutInflater.inflate(R.layout.empt_adapter_image, null)
                carListAdapter!!.setEmptyView(view)
                carListAdapter!!.setList(null)
            }
        })
    }

    /**
     * The loading hooks are left empty, so requests show no progress UI here.
     */
    override fun showLoading(message: String) {}
    override fun dismissLoading() {}
}
