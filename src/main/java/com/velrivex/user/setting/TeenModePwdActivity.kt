/*
 * Shows the teen-mode password screen, used either to set a first password or to enter it to
 * switch teen mode. initViewData reads teenMode and teenModePwd from DataManager and picks one of
 * three layouts. If mode is "1" and no password is stored, the setup field mnpwd is shown;
 * otherwise the entry field mnpwdOpen is shown. Completing mnpwd saves the code and swaps to
 * mnpwdOpen. A matching entry flips teenMode between "1" and "2", then restarts the app after 500
 * ms.
 */
package com.velrivex.user.setting

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityTeenModePwdBinding
import com.velrivex.user.setting.viewmodel.SettingViewModel
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.manager.DataManager
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.utils.DialogHelper
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 类名: TeenModePwdActivity
 * 描述: 开启/关闭青少年模式密码设置
 */
class TeenModePwdActivity : BaseCircleHeadLevelActivity<SettingViewModel, ActivityTeenModePwdBinding>() {


    /**
     * Holds the last completed setup code; it is only written by the mnpwd listener and is not
     * read here.
     */
    var textCode: String = ""

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The left title action only closes the screen and leaves the stored mode and password
        // unchanged.
        mViewBind.tcTitle.setonTitleBarOnClickListener(
            object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
                override fun onLeftOnClick() {
                    finish()
                }

                override fun onRightOnClick() {
                }
            })

        initViewData()
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * Chooses the layout from the stored state, then registers both input listeners, so both
     * inputs are live whichever one is visible.
     */
    fun initViewData() {
        var teenModePwd = DataManager.getInstance().teenModePwd
        val teenMode= DataManager.getInstance().teenMode

        //设置青少模式密码
        if(teenMode.equals("1") && TextUtils.isEmpty(teenModePwd)){
            // Mode "1" with no stored password (empty or null) is first-time setup, so only the
            // setup field is shown.
            mViewBind.tvPwdTitle.text = getString(R.string.string_pwd_teen_mode)
            mViewBind.tvPwdDes.text = getString(R.string.string_teen_mode_content)
            mViewBind.mnpwd.visibility=View.VISIBLE
        }else if(teenMode.equals("1")){
            //开启青少模式
            mViewBind.tvPwdTitle.text = getString(R.string.string_input_teen_mode)
            mViewBind.tvPwdDes.text = getString(R.string.string_open_teen_mode_des)
            // Mode "1" with a stored password asks for that password before the mode is switched.
            mViewBind.mnpwd.gone()
            mViewBind.mnpwdOpen.visible()
        }else{
            //进入关闭青少模式
            mViewBind.tcTitle.leftImageView.setImageDrawable(null)
            // Reached for any teenMode other than "1", for example "2"; the same entry field is
            // used, with the close-mode description.
            mViewBind.tvPwdTitle.text = getString(R.string.string_input_teen_mode)
            mViewBind.tvPwdDes.text = getString(R.string.string_close_teen_mode_des)
            mViewBind.mnpwd.gone()
            mViewBind.mnpwdOpen.visible()
        }

        // Reference to the activity used by the dialog, keyboard and toast calls inside the
        // listeners.
        var activity= this
        mViewBind.mnpwd.setOnTextChangeListener { text, isComplete ->
            if (isComplete) {
                textCode = text
                mViewBind.mnpwd.gone()
                mViewBind.mnpwdOpen.visible()
                mViewBind.mnpwdOpen.isFocusable=true
                // The code is saved as soon as it is complete, so mnpwdOpen's check, which reads
                // the stored value, matches this new code.
                DataManager.getInstance().saveTeenModePwd(text)

                mViewBind.tvPwdTitle.text = getString(R.string.string_input_teen_mode)
                mViewBind.tvPwdDes.text = getString(R.string.string_open_teen_mode_des)
            } else {
                // While the code is incomplete, the border is reset to a fixed color.
                mViewBind.mnpwd.setBorderColor(Color.parseColor("#D9D9D9"))
            }
        }

        mViewBind.mnpwdOpen.setOnTextChangeListener { text, isComplete ->
            if (isComplete) {
                // Reads the stored password at the time of input, not the value read when the
                // screen opened.
                if (text.equals(DataManager.getInstance().teenModePwd)) {
                    DialogHelper.showMessageProgressDialog(activity, getString(R.string.string_app_restart))
                    // teenMode is the value captured in initViewData, so right after first-time
                    // setup (mode "1") a correct entry saves "2", and from "2" it saves "1".
                    if(teenMode.equals("1")) {
                        DataManager.getInstance().saveTeenMode("2")
                    }else{
                        DataManager.getInstance().saveTeenMode("1")
                    }
                    KeyboardUtils.hideSoftInput(activity)
                    // The progress dialog stays up for 500 ms before it is dismissed and the app
                    // restarts.
                    Handler().postDelayed({
                        DialogHelper.dismissProgressDialog()
                        reStartActivity()
                    }, 500)
                } else {
                    // On a wrong code only a toast is shown, and the stored mode is left as it
                    // was.
                    ToastHeadUtils.showShort(activity,getString(R.string.string_teen_pwd_not))
                }
            } else {
                mViewBind.mnpwdOpen.setBorderColor(Color.parseColor("#D9D9D9"))
            }
        }
    }


    /**
     * Finishes this screen and every other activity, then kills the app's own process.
     */
    fun reStartActivity(){
        finish()
        ActivityUtils.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())

    }
}
