/*
 * Shows the payment settings screen. Each resume fetches wallet info, and the walletInfo observer
 * hands it to setSetting, which updates the Alipay binding label and sets the row listeners with
 * that wallet. The card row sends an unverified user to verification and a verified user to the
 * card screen with the wallet attached. The pay row always opens BindPayActivity.
 */
package com.velrivex.user.wallet

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityPaySettingBinding
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletInfo
import com.zack.common.view.bar.TitleBarCustom

class PaySettingActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityPaySettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume lets the label show a binding made in BindPayActivity once
        // the user comes back.
        mViewModel.getWallet()
    }

    /**
     * Runs on each walletInfo emission and replaces both click listeners, so they capture the
     * latest wallet, not the first one.
     */
    fun setSetting(walletInfo: WalletInfo) {

        // A non-null, non-empty alipayId counts as bound and shows the bound text in the title
        // color; otherwise the go-bind text appears in the button color.
        if (walletInfo.alipayId != null && walletInfo.alipayId.length > 0) {
            mViewBind.tvgobind.setTextColor(ContextCompat.getColor(this, R.color.color_title_main_222))
            mViewBind.tvgobind.text = resources.getString(R.string.string_bind)
        } else {
            mViewBind.tvgobind.setTextColor(ContextCompat.getColor(this, R.color.color_btn_9610ff))
            mViewBind.tvgobind.text = resources.getString(R.string.string_go_bind)
        }
        mViewBind.rlcard.setOnClickListener {
            // isRealName 0 opens verification without passing the wallet; any other value opens
            // the card screen with it.
            if (walletInfo.isRealName == 0) {
                startActivity(Intent(this, RealNameActivity::class.java))
            } else {
                val it = Intent(this, InformationCardActivity::class.java)
                it.putExtra("walletInfo", walletInfo)
                startActivity(it)
            }
        }
        mViewBind.rlpay.setOnClickListener {
            // Opens the binding screen whether or not the user is verified.
            val it = Intent(this, BindPayActivity::class.java)
            it.putExtra("walletInfo", walletInfo)
            startActivity(it)
        }
    }

    override fun createObserver() {
        mViewModel.walletInfo.observe(this) {
            it?.let {
                setSetting(it)
            }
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
