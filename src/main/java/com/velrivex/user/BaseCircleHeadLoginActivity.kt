/*
 * Base for portrait, full-screen login-style screens that stay on the default EventBus for their
 * whole life and can show a tip dialog. Registration happens in onCreate and is undone in
 * onDestroy, so subclasses get events from creation until destruction.
 */
package com.velrivex.user

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.common.lib.view.BaseCenterDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseCircleHeadLoginActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    /**
     * Left empty so subclasses need not implement initView; subclasses may still call it through
     * super.
     */
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersionBar.with(this).statusBarDarkFont(true) // 状态栏文字颜色是否为深色
            .fitsSystemWindows(false)
            .init()
        EventBus.getDefault().register(this)
    }

    fun showTipLoginRegister(content: String) {
        try {
            // The dialog gets the shared tip title, the given text and setDialogCanncel(false).
            // Its result callback is what dismisses it.
            val applyDialog = BaseCenterDialog(this).setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(content).setDialogCanncel(false)
            applyDialog.setResultCallback {
                applyDialog.dismiss()
            }
            XPopup.Builder(this)
                    .asCustom(applyDialog)
                    .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
