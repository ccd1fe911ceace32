/*
 * Collects a name and an ID card number, sends them to the wallet view model for real-name
 * verification, and reports the Boolean result in a popup. A progress dialog opens when the
 * request is sent. The observer closes it before picking the success or failure popup.
 */
package com.velrivex.user.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityRealNameBinding
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.view.BaseWalletDialog
import com.lxj.xpopup.XPopup
import com.sk.baselib.utils.DialogHelper
import com.zack.common.view.bar.TitleBarCustom

/**
 * 实名认证
 */
@Route(path = "/circlehead/RealNameActivity")
class RealNameActivity :  BaseCircleHeadLevelActivity<WalletViewModel, ActivityRealNameBinding>() {
    /**
     * One watcher serves both inputs, so a change in either rechecks both. The highlighted
     * background appears only when neither field is empty. It changes only the look; the button
     * stays clickable.
     */
    val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if(!TextUtils.isEmpty(mViewBind.etName.text.toString()) && !TextUtils.isEmpty(mViewBind.etCard.text.toString())){
                mViewBind.btnlogin.setBackgroundResource(R.drawable.shape_btn_9610ff)
            }else{
                mViewBind.btnlogin.setBackgroundResource(R.drawable.shape_d9d9_24dp)
            }
        }
    }
    /**
     * Wires the title bar's left action to finish, the button to postRealName and the watcher to
     * both inputs; the right title action does nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                this@RealNameActivity.finish()
            }
            override fun onRightOnClick() {
            }
        })
        mViewBind.btnlogin.setOnClickListener {
            postRealName()
        }
        mViewBind.etName.addTextChangedListener(textChangeListener)
        mViewBind.etCard.addTextChangedListener(textChangeListener)
    }

    fun postRealName() {
        val name = mViewBind.etName.text.toString()
        val card = mViewBind.etCard.text.toString()
        // The empty check is repeated because a greyed button still accepts taps. With a field
        // empty, nothing is sent and no progress dialog opens.
        if (name.isNotEmpty() && card.isNotEmpty()) {
            DialogHelper.showDefaulteMessageProgressDialog(this)
            mViewModel.walletRealName(name, card)
        }
    }

    /**
     * True means verified. Each emitted value hides the keyboard and closes the progress dialog
     * from postRealName before showing the matching popup.
     */
    override fun createObserver() {
        mViewModel.walletRealName.observe(this) {
            KeyboardUtils.hideSoftInput(this)
            DialogHelper.dismissProgressDialog()
            if(it){
                showRealNameSuccess()
            }else{
                showRealNameFail()
            }
        }
    }

    /**
     * Both loading hooks are empty, so this screen's progress comes only from DialogHelper.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    fun showRealNameFail(){
        try {
            val dialog = BaseWalletDialog(this).setDialogContent(getString(R.string.string_rz_ok_no)).setImageRes_2(R.mipmap.icon_wallet_fail)
                .setBtnOkString(getString(R.string.sure))
            dialog.setResultCallback {
                dialog.dismiss()
            }
            // Touching outside does not close the popup, so it stays until its button is tapped.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showRealNameSuccess(){
        try {
            val dialog = BaseWalletDialog(this).setDialogContent(getString(R.string.string_rz_ok)).setImageRes_2(R.mipmap.icon_wallet_succes)
                .setBtnOkString(getString(R.string.sure))
            // The popup is always dismissed, but only a true callback also finishes the activity.
            // The failure popup just closes and leaves the form for another try.
            dialog.setResultCallback {
                dialog.dismiss()
                if(it){
                    finish()
                }
            }
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
