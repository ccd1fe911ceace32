/*
 * Collects a new phone number and an area code, asks LoginRegisterViewModel to send an SMS code,
 * and once sendPhoneData reports success opens VerificationCodeActivity with a RegisterUser built
 * from what was submitted. The area-code picker writes codeResult, and the OK handler reads it.
 * The handler also copies the submitted values into sentAreaCode and sentPhone, which the observer
 * then uses. Of the three extras set by startUpdateNewPhoneActivity, only "textCode" is read here.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.ben.RegisterUser
import com.velrivex.user.databinding.ActivityUpdatePhoneNewBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.utils.ViewUtils
import com.example.view.CodeAreaPopUpWindow
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom
import java.util.HashMap

class UpdateNewPhoneActivity :
    BaseCircleHeadLevelActivity<LoginRegisterViewModel, ActivityUpdatePhoneNewBinding>() {
    /**
     * Starts at "86" and is replaced by each area-code picker result.
     */
    var codeResult = "86"
    private var sentAreaCode = "86"
    private var sentPhone = ""
    companion object {
        /**
         * The extras are keyed by fixed strings that this class reads back; only "textCode" is
         * read back.
         */
        fun startUpdateNewPhoneActivity(context: Context, oldAreaCode: String, oldPhone: String, textCode:String) {
            val intent = Intent(context, UpdateNewPhoneActivity::class.java)
            intent.putExtra("oldAreaCode", oldAreaCode)
            intent.putExtra("oldPhone", oldPhone)
            intent.putExtra("textCode", textCode)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }

        })

        mViewBind.tvareacode.setOnClickListener {
            showAreaCode()
        }

        // The OK button's look is tied to etphone only, using the two drawables passed here.
        ViewUtils.setupEditTextsForButtonBackgroundLogin(
            this, arrayListOf(mViewBind.etphone),
            mViewBind.btnok,
            R.drawable.shape_btn_9610ff,
            R.drawable.shape_btn_eacfff
        )

        mViewBind.btnok.setOnClickListener {
            val phone: String = mViewBind.etphone.text.toString()
            val maps: HashMap<String, String> =
                HashMap()
            maps["areaCode"] = codeResult
            // The stored telephone carries the area code as a plain prefix, with no separator, so
            // area code "44" and input "7700" give "447700".
            maps["telephone"] = codeResult + phone
            sentAreaCode = codeResult
            sentPhone = codeResult + phone
            // The "stat" value "5" matches the type 5 that the observer gives the RegisterUser.
            maps["stat"] = "5"
            mViewModel.smsSendCode(maps)
        }

    }

    /**
     * Anchors the picker to the area-code label; a pick of "44" stores "44" in codeResult and
     * shows "+ 44".
     */
    fun showAreaCode() {
        val codeAreaPopUpWindow = CodeAreaPopUpWindow(mViewBind.tvareacode)
        codeAreaPopUpWindow.setResultCallback {
            codeResult = it
            mViewBind.tvareacode.text = "+ $it"
        }
        codeAreaPopUpWindow.show()
    }

    override fun createObserver() {

        // Only a true value opens verification; false does nothing on this screen.
        mViewModel.sendPhoneData.observe(this) {
            if (it) {
                // The number is the value sent in the click handler, not read again from the
                // field when the reply arrives.
                val registerUser = RegisterUser(
                    5,
                    sentPhone,
                    sentAreaCode
                )
                // getStringExtra yields null when the activity was started without the "textCode"
                // extra.
                registerUser.setNewSmsCode(intent?.getStringExtra("textCode"))
                VerificationCodeActivity.startVerificationCodeActivity(this@UpdateNewPhoneActivity,
                    registerUser
                )
            }
        }
    }

    /**
     * Loading hooks are left empty, so no progress UI appears while the SMS request runs.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
