/*
 * Entry screen for teen mode: the left title button closes it and the start button opens
 * TeenModePwdActivity. It has no observers or loading display.
 */
package com.velrivex.user.setting

import android.content.Intent
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityTeenModeBinding
import com.velrivex.user.setting.viewmodel.SettingViewModel
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

class TeenModeActivity : BaseCircleHeadLevelActivity<SettingViewModel, ActivityTeenModeBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        // This screen stays open underneath, so pressing back on the password screen returns here.
        mViewBind.btnStart.setOnClickListener {
            startActivity(Intent(this@TeenModeActivity,TeenModePwdActivity::class.java))
        }
    }

    override fun createObserver() {
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
