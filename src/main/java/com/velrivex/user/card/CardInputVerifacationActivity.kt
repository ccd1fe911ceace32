/*
 * Lets the user enter a code, submits it through CardViewModel.postCouponWriteOff, and shows the
 * outcome in a popup dialog. initView wires the title bar's back button, a text watcher that swaps
 * the submit button's background, and the submit click. createObserver watches the view model's
 * writeOff result and sends it to showSuccess or showFail based on its actionStatus.
 */
package com.velrivex.user.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.databinding.ActivityCardVerifacationBinding
import com.common.lib.bean.CardBean
import com.common.lib.view.BaseWalletDialog
import com.lxj.xpopup.XPopup
import com.zack.common.view.bar.TitleBarCustom

@Route(path = "/circlehead/CardInputVerifacationActivity")
class CardInputVerifacationActivity :
    BaseCircleHeadLevelActivity<CardViewModel, ActivityCardVerifacationBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })

        mViewBind.etCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Any non-empty text, even only spaces, gives the button the 9610ff background.
                // Clearing the field puts back the d9d9 one.
                if (p0.toString().length > 0) {
                    mViewBind.btnlogin.setBackgroundResource(R.drawable.shape_btn_9610ff_25dp)
                } else {
                    mViewBind.btnlogin.setBackgroundResource(R.drawable.shape_d9d9_24dp)
                }
            }
        })
        mViewBind.btnlogin.setOnClickListener {
            val couponCode = mViewBind.etCard.text.toString()
            // Clicks on an empty field send nothing, so the background swap is only a visual cue.
            if (!TextUtils.isEmpty(couponCode)) {
                mViewModel.postCouponWriteOff(this, couponCode)
            }
        }
    }

    override fun createObserver() {
        mViewModel.writeOff.observe(this, Observer { data ->
            data?.run {
                when (actionStatus) {
                    "0" -> {
                        showFail(errorMsg)
                    }
                    "1" -> {
                        showSuccess(data)
                    }
                }
            }
        })
    }


    override fun showLoading(message: String) {}
    override fun dismissLoading() {}

    fun showSuccess(cardBean: CardBean) {
        try {

            // The body text puts the coupon code and the bean's apply value on separate lines.
            var content = "订单编号："+cardBean.couponCode+"\n "+cardBean.apply
            var dialog = BaseWalletDialog(this).setDialogContent("验证成功")
                .setImageRes_2(R.mipmap.icon_wallet_succes).setBtnDesString(content)
                .setBtnOkString("确定")

            // The button always dismisses the dialog. This screen closes only when the callback
            // passes true.
            dialog.setResultCallback() {
                dialog.dismiss()
                if (it) {
                    finish()
                }
            }
            // Touching outside does not close the dialog, so it leaves only through its callback.
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showFail(msg: String) {
        try {
            var dialog = BaseWalletDialog(this).setDialogContent("验证失败")
                .setImageRes_2(R.mipmap.icon_wallet_fail).setBtnDesString(msg)
                .setBtnOkString("确定")

            // Failure only dismisses the dialog and keeps the screen open, so the user can edit
            // the code and submit again.
            dialog.setResultCallback() {
                dialog.dismiss()
            }
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
