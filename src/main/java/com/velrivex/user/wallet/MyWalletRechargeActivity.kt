/*
 * Lets the user pick a recharge option from a three-column grid and pay for it. initView asks the
 * view model for the option list. The rechargeWalletList observer checks the first item and gives
 * the list to the adapter, and tapping an item moves the check to that one. When the agreement box
 * is accepted, the pay button opens RechargeDialog for the checked item. Its callback asks the
 * view model to create a coin order. The coinOrderData observer then starts WeChat or Alipay
 * payment based on payType, while onResume refreshes the balance text.
 */
package com.velrivex.user.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityWalletRechargeBinding
import com.velrivex.user.dialog.RechargeDialog
import com.velrivex.user.setting.PrivacyAgreeActivity
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.wallet.adapter.RechargeAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.RechargeWallet
import com.common.lib.bean.WechatPayData
import com.common.lib.network.HttpMethods
import com.example.view.CustomRechargeView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lzy.imagepicker.view.GridSpacingItemDecoration
import com.zack.common.view.bar.TitleBarCustom

@Route(path = "/circlehead/MyWalletRechargeActivity")
class MyWalletRechargeActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityWalletRechargeBinding>() {

    /**
     * The item-click handler changes check flags on this list, while the pay button finds the
     * checked item in the adapter's data.
     */
    var rechargeList=ArrayList<RechargeWallet>()
    var rechargeAdapter:RechargeAdapter?=null
    override fun initView(savedInstanceState: Bundle?) {
        var activity=this@MyWalletRechargeActivity

        mViewBind.tcTitle.setonTitleBarOnClickListener(object :TitleBarCustom.TitleBarOnClickListener{

            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

        // The request goes out before the adapter exists; its result arrives later through the
        // rechargeWalletList observer.
        mViewModel.getWalletRechargeList()
        rechargeAdapter= RechargeAdapter(R.layout.adapter_recharge_list,rechargeList)

        mViewBind.rvrecharge.layoutManager= GridLayoutManager(this,3)
        // The span count here must match the GridLayoutManager's 3 columns.
        mViewBind.rvrecharge.addItemDecoration(GridSpacingItemDecoration(3,24,false))
        mViewBind.rvrecharge.adapter=rechargeAdapter
        rechargeAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener{

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Keeps exactly one item checked: tapping position 2 of 6 items checks item 2 and
                // unchecks 0, 1, 3, 4 and 5. Then every row is redrawn.
                rechargeList.forEachIndexed { index, rechargeWallet ->

                    if (index==position){
                        rechargeWallet.setCheck(true)
                    }else{
                        rechargeWallet.setCheck(false)
                    }
                }
                rechargeAdapter?.notifyDataSetChanged()
            }
        })

        mViewBind.tvZf.setOnClickListener {
            if (activity.mViewBind.cavagree.isAgreementAccepted()) {
                // Takes the first checked item; if none is checked, no dialog opens and no message
                // is shown.
                var select = activity.rechargeAdapter?.data!!.firstOrNull { it.isCheck }

                if (select != null) {

                    val rechargeDialog = RechargeDialog(activity, select).apply {
                        setRechargeDialogCallBack(object :
                            RechargeDialog.RechargeDialogCallBack {
                            // The dialog closes before the order is requested; the order result
                            // comes back through the coinOrderData observer.
                            override fun setRechargeWallet(configId: String?, payType: Int) {
                                dismiss()
                                activity.mViewModel
                                    .createCoinOrder(configId!!, payType)
                            }
                        })
                    }
                    XPopup.Builder(activity).asCustom(rechargeDialog).show()
                }
            }else{
                // Shown only when the agreement has not been accepted; no payment dialog opens in
                // that case.
                ToastHeadUtils.showShort(activity,"请先充值协议")
            }

        }
        activity.mViewBind.cavagree.setOnClickAgreement(object :
            CustomRechargeView.ClickAgreement {
            override fun onClickAgreement() {
                // Opens the agreement page at the address from HttpMethods, titled with the app
                // name followed by the recharge-agreement string.
                PrivacyAgreeActivity.starPrivacyAgreeActivity(activity, HttpMethods.getInstance().getRecharge(),
                    getString(R.string.app_name)+getString(R.string.string_recharge_xy)
                )
            }

            override fun onClickPrivacy() {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The balance is fetched again each time the screen resumes, for example after returning
        // from a payment.
        mViewModel.getWallet()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        var activity=this@MyWalletRechargeActivity
        mViewModel.walletInfo.observe(this){
            if (it!=null){
                mViewBind.tvybvalue.text=it.getCoin().toString()
            }
        }

        mViewModel.rechargeWalletList.observe(this){
            // An empty list is ignored. Otherwise the first option is checked before display, so
            // paying works even without a tap.
            if (it.isNotEmpty()){
                it.first().setCheck(true)
                activity.rechargeAdapter?.setList(it)
            }
        }

        mViewModel.coinOrderData.observe(this){
            if (it!=null){

                // payType 1 carries a JSON string that is parsed into WechatPayData and is skipped
                // when empty. payType 2 passes the raw data string to startAliPay. Any other value
                // does nothing.
                when (it.payType) {
                    1 -> {
                        var data=it.data
                        if (data.isNotEmpty()){
                            var wechatPayData = Gson().fromJson<WechatPayData>(
                                it.data,
                                WechatPayData::class.java
                            )
                            activity.mViewModel.startWechatPay(activity,wechatPayData)
                        }
                    }
                    2 -> {
                        //支付宝
                        activity.mViewModel.startAliPay(activity,it.data)
                    }
                    else -> {

                    }
                }
            }

        }
    }
}
