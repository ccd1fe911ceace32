/*
 * Lets the user link an Alipay account to the wallet passed in the "walletInfo" extra. A tap on
 * the Alipay row calls getAlipayUrl_2 when no alipayId is set, and the alipayUrl observer passes
 * any non-null string to AlipayAuthHelper. A successful auth code goes back through bindAlipay,
 * and when bindWallet emits true the screen toasts success and closes.
 */
package com.velrivex.user.wallet

import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityBindPayBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletInfo
import com.common.lib.utils.AlipayAuthHelper
import com.common.lib.utils.LogUtil
import com.zack.common.view.bar.TitleBarCustom

class BindPayActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityBindPayBinding>() {

    /**
     * Both loading hooks are empty, so no indicator is shown while the view model's requests run.
     */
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
        val info = intent.getSerializableExtra("walletInfo") as? WalletInfo
        info?.let {
            // The phone is shown only when both alipayId and alipayPhone are non-empty; otherwise
            // the row keeps its layout text.
            if (!it.alipayId.isNullOrEmpty() && !it.alipayPhone.isNullOrEmpty() ){
                mViewBind.tvalipay.text = it.alipayPhone
            }
        }
        mViewBind.rlalipay.setOnClickListener {
            // Without a WalletInfo extra, info is null and the tap does nothing; a non-empty
            // alipayId only shows the success toast and starts no auth.
            info?.let {
                if (it.alipayId.isNullOrEmpty()){
                    mViewModel.getAlipayUrl_2()
                }else{
                    ToastHeadUtils.showShort(this, getString(R.string.string_bind_success))
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.alipayUrl.observe(this, {
            if (it != null) {
                alipayAuth(it)
            }
        })
        mViewModel.bindWallet.observe(this, {
            if (it){
                ToastHeadUtils.showShort(this, getString(R.string.string_bind_success))
                finish()
            }
        })
    }

    fun alipayAuth(authInfo: String) {
        // Binding runs only when auth reports success with a non-empty code; any other outcome
        // logs the reason and shows a failure toast.
        AlipayAuthHelper.requestAuth(this, authInfo){success,auth_code,reason ->
            if (success && !auth_code.isNullOrEmpty()){
                bindPay(auth_code)
            }else{
                LogUtil.LogE(reason)
                ToastHeadUtils.showShort(this,"授权失败")
            }
        }
    }
    fun bindPay(code:String){
        mViewModel.bindAlipay(code)
    }
}
