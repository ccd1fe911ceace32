/*
 * Verifies the user before a phone change by showing the current number masked, then chaining
 * three steps. First an image captcha, whose ticket goes to checkvaptcha. Next, when
 * checkImageCode turns true, sendLogin requests an SMS code. Finally, when sendPhoneData turns
 * true, VerificationCodeActivity opens with type 4 and the stored phone. Each step starts only
 * from the previous step's observer, so the order cannot be skipped from this screen.
 */
package com.velrivex.user.login

import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.ben.RegisterUser
import com.velrivex.user.databinding.ActivityUpdatePhoneBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.common.lib.manager.DataManager
import com.common.lib.utils.LogUtil
import com.im.lib.im.utils.StringUtil
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.view.ImageCodeDialog
import com.zack.common.view.bar.TitleBarCustom
import java.util.HashMap

class UpdatePhoneActivity :
    BaseCircleHeadLevelActivity<LoginRegisterViewModel, ActivityUpdatePhoneBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        // The !! on myInfo and on phone throws if DataManager has no profile or phone, which makes
        // initView fail.
        val myInfo = DataManager.getInstance().myInfo
        val code = myInfo!!.areaCode
        mViewBind.tvphone.text =
            "+" + code + " " + StringUtil.maskPhoneNumber(DataManager.getInstance().phone!!)

        // The button never sends a code directly; it opens the captcha first.
        mViewBind.btnok.setOnClickListener {
            showImageCode()
        }
    }

    fun showImageCode() {
        val builder = ImageCodeDialog(this)
        builder.setImageCodeDialogInterface(object : ImageCodeDialog.ImageCodeDialogInterface {
            override fun getDataTicket(randstr: String?, ticket: String?) {
                LogUtil.LogE(randstr + " " + ticket)
                val maps: HashMap<String, String> =
                    HashMap()
                // Both values from the captcha dialog are force-unwrapped, so a null ticket or
                // randstr throws inside the callback.
                maps["ticket"] = ticket!!
                maps["randStr"] = randstr!!
                mViewModel.checkvaptcha(maps)
            }

            override fun disDialog() {}

        })
        XPopup.Builder(this)
            .asCustom(builder)
            .show()
    }

    /**
     * sendLogin takes no arguments, so the number comes from whatever the view model or its data
     * layer holds.
     */
    fun sendCode() {
        mViewModel.sendLogin()
    }

    override fun createObserver() {
        mViewModel.checkImageCode.observe(this) {
            if (it) {
                sendCode()
            }
        }
        mViewModel.sendPhoneData.observe(this) {
            if (it) {
                val registerUser = RegisterUser()
                // Type 4 marks the old-phone check, as distinct from the type 5 used when
                // submitting the new number.
                registerUser.type = 4
                registerUser.phone = DataManager.getInstance().phone
                // The area code here comes from phoneAreaCode, while the label in initView uses
                // myInfo.areaCode.
                registerUser.setmAreCode(DataManager.getInstance().phoneAreaCode)
                VerificationCodeActivity.startVerificationCodeActivity(this@UpdatePhoneActivity,
                    registerUser
                )
            }
        }
    }

    /**
     * Empty hooks, so neither the captcha check nor the SMS request shows progress.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
