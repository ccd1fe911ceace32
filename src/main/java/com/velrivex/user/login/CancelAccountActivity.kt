/*
 * Lets the signed-in user request or withdraw a scheduled account removal. The screen's mode is
 * kept in isAppOff and the scheduled time in DataManager's appOffTime. On entry, a positive stored
 * time puts the screen into the scheduled state through setTime; otherwise the button opens a
 * confirmation dialog. The view model answers through two observed values. A positive writeOffTime
 * stores the time, signs the user out, resets the IM client and returns to login. A true withdraw
 * result clears the stored time and restores the request state.
 */
package com.velrivex.user.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityCanelAccountBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.im.lib.im.utils.TimeUtils
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.utils.NotificationPromptHelper
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.ext.view.visible

class CancelAccountActivity :
    BaseCircleHeadLevelActivity<LoginRegisterViewModel, ActivityCanelAccountBinding>() {

    /**
     * True while a removal is scheduled; it decides whether the button withdraws the request or
     * opens the request dialog.
     */
    var isAppOff=false

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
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

        // A stored time above zero, as saved by the observer below, means a request is already
        // pending. Zero means none, because setTimeOff saves 0.
        if(DataManager.instance.appOffTime>0){
            isAppOff=true
            setTime(DataManager.instance.appOffTime)
        }else{
            isAppOff=false
        }


        mViewBind.tvRes.setOnClickListener {
            if(isAppOff){
                mViewModel.cancelApply()

            }else{
                showApply()
            }
        }
    }
    /**
     * offApply is called only when the dialog reports true; the dialog is dismissed either way.
     */
    fun showApply(){
        val dialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_sqzx))
                .setDialogContent(getString(R.string.string_tip_cancel))
        dialog.setResultCallback { aBoolean ->
                    dialog.dismiss()
                    if (aBoolean) {
                        mViewModel.offApply()
                    }
                }
        XPopup.Builder(this).asCustom(dialog).show()
    }
    /**
     * Switches the button to its withdraw label and background and shows the formatted date
     * between two resource strings.
     */
    fun setTime(date:Long){
        mViewBind.tvTime.visible()
        mViewBind.tvRes.text=getString(R.string.string_cxzx)
        mViewBind.tvRes.background=ContextCompat.getDrawable(this,R.drawable.shape_btn_9610ff)
        mViewBind.tvTime.text=getString(R.string.string_gzhjy)+TimeUtils.f_long_2_str(date)+getString(R.string.string_zx)
        isAppOff=true
    }
    /**
     * Undoes setTime and saves 0, so the next visit opens in the request state.
     */
    fun setTimeOff(){
        mViewBind.tvRes.setBackgroundColor(resources.getColor(R.color.red_bg))
        mViewBind.tvRes.text=getString(R.string.string_sqzx)
        DataManager.instance.saveAppOffItime(0)
        mViewBind.tvTime.visibility = View.GONE
        isAppOff=false
    }
    override fun createObserver() {
        mViewModel.cancelUserCodes.observe(this) {
            if (it!=null&&it.writeOffTime>0) {
                DataManager.instance.saveAppOffItime(it.writeOffTime)
                setTime(it.writeOffTime)
                // The session, notifications and IM client are torn down before every activity is
                // finished and login is started, so the new login screen does not run on the old
                // user's state.
                DataManager.instance.logout()
                NotificationPromptHelper.cancalAllNotification(this)
                MyApplication.getInstance(this).getIMClientManager().setLocalUserInfo(null)
                MyApplication.getInstance(this).getIMClientManager().releaseMobileIMSDK()
                MyApplication.getInstance(this).getIMClientManager().initMobileIMSDK()
                ActivityUtils.finishAllActivities()
                startActivity(Intent(this,LoginActivity::class.java))
            }
        }
        mViewModel.cancelUserCode.observe(this) {
            if(it){
                setTimeOff()
            }
        }
    }
}
