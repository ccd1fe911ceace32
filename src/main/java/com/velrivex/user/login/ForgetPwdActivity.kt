/*
 * Resets the password for the stored phone number in steps driven by view-model results. Tapping
 * get-code opens an image check. When checkImageCode turns true an SMS request goes out, and when
 * sendPhoneData turns true a 60-second countdown runs on the get-code label. The label text
 * doubles as state: the click handler opens the check only while the label equals the idle string,
 * so taps during the countdown are ignored. Submitting sends the typed code and new password, and
 * a true bindPhoneCode closes the screen.
 */
package com.velrivex.user.login

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityForgetPwdBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.view.setPwdEditChange
import com.common.lib.manager.DataManager
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.view.ImageCodeDialog
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPwdActivity :
    BaseCircleHeadLevelActivity<LoginRegisterViewModel, ActivityForgetPwdBinding>() {

    /**
     * Seconds left in the countdown; starSendCode sets it back to 60 once the countdown ends.
     */
    var count = 60

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        var title = getString(R.string.forget_pwd)
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        // Drops the last character of the resource string; for example, a 5-character title shows
        // only its first 4.
        mViewBind.tcTitle.setTitleText(title.substring(0,title.length-1))
        mViewBind.btnok.setOnClickListener {
            val code = mViewBind.etcode.text.toString()
            val pwd = mViewBind.etpwd.text.toString()
            mViewModel.changPasswd(code, pwd)
        }

        ViewUtils.setupEditTextsForButtonBackgroundLogin(
            this,
            listOf(
                mViewBind.etphone,
                mViewBind.etcode, mViewBind.etpwd
            ), mViewBind.btnok,
            R.drawable.shape_btn_9610ff, R.drawable.shape_btn_eacfff
        )
        mViewBind.tvareacode.text = "+ " + DataManager.instance.phoneAreaCode
        mViewBind.etphone.setText(DataManager.instance.phone)
        mViewBind.ibeyes.setOnClickListener {
            mViewBind.ibeyes.setPwdEditChange(mViewBind.etpwd)
        }
        mViewBind.tvgetcode.setOnClickListener {
            // Only request a new code when no countdown is running
            if (mViewBind.tvgetcode.text.toString() == getString(R.string.string_get_pwd)) {
                showImageCode()
            }
        }
    }

    fun showImageCode() {

        val dialog = ImageCodeDialog(this)
        dialog.setImageCodeDialogInterface(object : ImageCodeDialog.ImageCodeDialogInterface {
            override fun disDialog() {
            }

            // The dialog's ticket and random string go to the server for checking. A true
            // checkImageCode result then leads to sendCode.
            override fun getDataTicket(randstr: String?, ticket: String?) {
                var maps = HashMap<String, String>()
                maps["ticket"] = ticket!!
                maps["randStr"] = randstr!!
                mViewModel.checkvaptcha(maps)

            }

        })

        XPopup.Builder(this).asCustom(dialog).show()

    }

    /**
     * The telephone field joins the stored area code and the typed number with no separator, so
     * area code 44 and number 7700 give 447700. The stat field is always sent as "3".
     */
    fun sendCode() {
        var areaCode = DataManager.instance.phoneAreaCode!!
        var phone = mViewBind.etphone.text.toString()
        var map = HashMap<String, String>()
        map["areaCode"] = areaCode
        map["telephone"] = areaCode + phone
        map["stat"] = "3"
        mViewModel.smsSendCode(map)
    }

    override fun createObserver() {
        mViewModel.bindPhoneCode.observe(this) {
            if (it) {
                finish()
            }
        }
        mViewModel.checkImageCode.observe(this) {
            if (it) {
                sendCode()
            }
        }
        mViewModel.sendPhoneData.observe(this) {
            if (it) {
                starSendCode()
            }
        }
    }


    /**
     * Shows 60 down to 1, one step per second, then restores the idle text and colour so the
     * get-code click works again. Running in lifecycleScope ends the loop when the activity is
     * destroyed.
     */
    fun starSendCode() {
        lifecycleScope.launch {
            while (count > 0) {
                mViewBind.tvgetcode.text = """(${count} S)"""
                count--
                delay(1000)
            }
            count = 60
            mViewBind.tvgetcode.text = getString(R.string.string_get_pwd)
            mViewBind.tvgetcode.setTextColor(ContextCompat.getColor(this@ForgetPwdActivity,R.color.color_title_main))
        }
    }
}
