/*
 * Shows a withdrawal screen: the wallet balance, a three-column grid of withdrawal options and a
 * button that opens a confirmation dialog. initView asks for the options once and wires the
 * adapter, and onResume fetches wallet info each time the screen returns. The observers in
 * createObserver store the results in walletInfo and rechargeWalletNew, and the withdraw click
 * handler later reads both. A submit from WithdrawalDialog goes through postWallet to
 * uploadWithdraw, and a true withdrawWallet result shows a success dialog that closes the
 * activity.
 */
package com.velrivex.user.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityWalletWithdrawalBinding
import com.velrivex.user.dialog.WithdrawalDialog
import com.velrivex.user.wallet.adapter.WithdrawalAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.RechargeWallet
import com.common.lib.bean.RechargeWalletNew
import com.common.lib.bean.WalletInfo
import com.common.lib.view.BaseWalletDialog
import com.lxj.xpopup.XPopup
import com.lzy.imagepicker.view.GridSpacingItemDecoration
import com.zack.common.view.bar.TitleBarCustom

@Route(path = "/circlehead/MyWalletWithdrawalActivity")
class MyWalletWithdrawalActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityWalletWithdrawalBinding>() {

    /**
     * Handed to the adapter when it is created and again through setList; the item click handler
     * changes isCheck directly on these elements.
     */
    var rechargeList: ArrayList<RechargeWallet> = ArrayList()
    var rechargeAdapter: WithdrawalAdapter? = null
    /**
     * Stays null until the walletInfo observer fires, and the withdraw button does nothing while
     * it is null.
     */
    var walletInfo: WalletInfo? = null


    /**
     * Last withdraw-list response, passed whole to WithdrawalDialog; it is null until withdrawList
     * emits.
     */
    var rechargeWalletNew:RechargeWalletNew? = null


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

        // Called once per creation, not on resume; the options arrive through the withdrawList
        // observer.
        mViewModel.getWithdrawList_2()

        rechargeAdapter = WithdrawalAdapter(R.layout.adapter_withdrawal_list, rechargeList);
        mViewBind.rvrecharge.layoutManager = GridLayoutManager(this, 3)
        mViewBind.rvrecharge.addItemDecoration(GridSpacingItemDecoration(3, 24, false));
        mViewBind.rvrecharge.adapter = rechargeAdapter

        rechargeAdapter?.apply {
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>, view: View, position: Int,
                ) {
                    // Walks the list with a counter so that only the tapped position stays
                    // checked; tapping position 2 of 4 items clears items 0, 1 and 3, then the
                    // whole grid redraws.
                    var index = 0
                    for (info in rechargeList) {
                        if (index == position) {
                            info.isCheck = true
                        } else {
                            info.isCheck = false
                        }
                        index += 1
                    }
                    this@apply.notifyDataSetChanged()
                }
            })
        }
        //提现：需已实名且已绑定支付宝
        mViewBind.tvZf.setOnClickListener {
            walletInfo?.let {
                // Verification is checked before binding: isRealName 0 always leads to the
                // verification prompt, whatever alipayId holds.
                if (it.isRealName == 0) {
                    showRealName()
                } else {
                    //未绑定
                    if (TextUtils.isEmpty(walletInfo?.alipayId) ) {
                        showRealNamePay()
                    } else {
                        // Stays null when no option is checked, for example with an empty list,
                        // and the dialog then gets null.
                        var rechargeWallet:RechargeWallet? = null
                        rechargeAdapter?.data!!.let {
                            for (wallet in it) {
                                if (wallet.isCheck) {
                                    rechargeWallet = wallet
                                    break
                                }
                            }
                            val mWithdrawalDialog = WithdrawalDialog(this,walletInfo,rechargeWallet,rechargeWalletNew);
                            mWithdrawalDialog.setWithdrawalListener(object : WithdrawalDialog.WithdrawalListener {
                                // Submits the option that the dialog passes back, not the local
                                // rechargeWallet, and dismisses the dialog before the request goes
                                // out.
                                override fun setWithdrawalListener(rechargeWallet: RechargeWallet) {
                                    mWithdrawalDialog.dismiss()
                                    postWallet(rechargeWallet)
                                }
                            })
                            XPopup.Builder(this).asCustom(mWithdrawalDialog).show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the option id as a string; the outcome comes back through the withdrawWallet observer.
     */
    fun postWallet(rechargeWallet: RechargeWallet) {
        mViewModel.uploadWithdraw(rechargeWallet.id.toString())
    }



    //未实名dialog
    fun showRealName() {
        try {
            // Any button closes the dialog, and only a true result opens the verification route;
            // an exception while building or showing it is printed and dropped.
            val mDialog = BaseWalletDialog(this)
                .setDialogContent(getString(R.string.string_real_name_tip))
                .setImageRes_2(R.mipmap.icon_wallet_fail)
                .setBtnOkString(getString(R.string.string_go_rz))
            mDialog.setResultCallback { result ->
                mDialog.dismiss()
                if (result) {
                    //跳转实名认证
                    ARouter.getInstance()
                        .build("/circlehead/RealNameActivity")
                        .navigation()
                }
            }
            XPopup.Builder(this).asCustom(mDialog).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //未绑定dialog
    fun showRealNamePay() {
        try {
            // On confirm, opens BindPayActivity with the current walletInfo as the "walletInfo"
            // extra.
            val mDialog = BaseWalletDialog(this)
                .setDialogContent(getString(R.string.string_real_pay))
                .setImageRes_2(R.mipmap.icon_wallet_fail)
                .setBtnOkString(getString(R.string.string_go_rz))
            mDialog.setResultCallback { result ->
                mDialog.dismiss()
                if (result) {
                    //跳转绑定支付
                    val it = Intent(this, BindPayActivity::class.java)
                    it.putExtra("walletInfo",walletInfo)
                    startActivity(it)
                }
            }
            XPopup.Builder(this).asCustom(mDialog).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // Refetching on every resume lets the balance, verification and binding state reflect
        // changes made on the verification or binding screens after the user returns.
        mViewModel.getWallet()
    }


    override fun createObserver() {
        mViewModel.withdrawWallet.observe(this) {
            // A false result is ignored, so the user stays on this screen with no message.
            if (it) {
                showWithDrawWalletSuccess()
            }
        }
        mViewModel.walletInfo.observe(this) {
            it?.let {
                walletInfo = it
                mViewBind.tvtxvalue.setText("" + it.coin)
            }
        }

        mViewModel.withdrawList.observe(this) {
            it?.let {
                rechargeWalletNew = it
                // The first option is checked by default; configs are appended to rechargeList,
                // not swapped in, and an empty list leaves the grid untouched.
                if (it.withdrawConfigs.isNotEmpty()) {
                    it.withdrawConfigs[0].isCheck = true
                    rechargeList.addAll(it.withdrawConfigs)
                    rechargeAdapter?.setList(rechargeList)
                }
                //添加提现费率
                val str = String.format("%.0f%%", it.rates.toDouble() * 100)
                mViewBind.tvxq.setText("（提现费率 "+str+"）");
            }
        }
    }

    fun showWithDrawWalletSuccess() {
        try {
            val mDialog = BaseWalletDialog(this)
                .setDialogContent("提交成功")
                .setImageRes_2(R.mipmap.icon_wallet_succes)
                .setBtnOkString(getString(R.string.string_ok))
            // The result is ignored, so any button both dismisses the dialog and closes the
            // activity.
            mDialog.setResultCallback { result ->
                mDialog.dismiss()
                finish()
            }
            XPopup.Builder(this).asCustom(mDialog).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty bodies, so these hooks show and hide nothing on this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }
}
