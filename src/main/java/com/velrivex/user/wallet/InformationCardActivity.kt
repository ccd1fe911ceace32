/*
 * Displays the real name and card number from the WalletInfo passed in the "walletInfo" extra; the
 * screen sends no requests and observes nothing.
 */
package com.velrivex.user.wallet

import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityInformationCardBinding
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletInfo
import com.zack.common.view.bar.TitleBarCustom

class InformationCardActivity :
    BaseCircleHeadLevelActivity<WalletViewModel, ActivityInformationCardBinding>() {

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        // The as? cast gives null when the extra is missing or of another type, and then both text
        // views keep their layout contents.
        val info = intent.getSerializableExtra("walletInfo") as? WalletInfo
        info?.let {
            mViewBind.tvname.text = it.realName
            mViewBind.tvcard.text = it.cardNo
        }
    }

    override fun createObserver() {

    }
}
