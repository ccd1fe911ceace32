/*
 * Lets the user pick a text size step from 0 to 5 on a ControlFontSize slider, previews it on two
 * sample text views and stores the step under the "FONTSIZE" preference. initView reads the saved
 * step and applies it to the previews and the slider, then the slider listener updates size and
 * the preview as the user moves it. Only the title bar's right action saves size; the left action
 * closes without saving.
 */
package com.velrivex.user.setting

import android.os.Bundle

import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityFontSizeBinding
import com.velrivex.user.view.ControlFontSize
import com.common.lib.utils.PrefUtil
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FontSizeActivity : BaseCircleHeadLevelActivity<BaseViewModel, ActivityFontSizeBinding>() {
    /**
     * Current step. It stays 1 when no preference is stored, because this value is passed as the
     * default to PrefUtil.getInt.
     */
    var size = 1//0,1,2,3,4,5
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                PrefUtil.putInt(this@FontSizeActivity, "FONTSIZE", size)
                finish()
            }
        })
        mViewBind.tcTitle.rightTextView.text=getString(R.string.sure_ok)
        size= PrefUtil.getInt(this, "FONTSIZE",size)
        // Preview size is step + 16, so step 3 gives 19f. TextView.setTextSize(float) reads this
        // as sp.
        mViewBind.tv1.textSize=(size +16).toFloat()
        mViewBind.tv2.textSize=(size +16).toFloat()
        mViewBind.controlFont.setCurrentProgress(size)
        mViewBind.controlFont.setOnPointResultListener(object : ControlFontSize.OnPointResultListener {
            override fun onPointResult(position: Int) {
                // Each position p sets size to p and previews 16 + p, which matches the startup
                // formula. Positions outside 0..5 leave size and the preview unchanged.
                when (position) {
                    0 -> {
                        size=0
                        setTextSize(16)
                    }
                    1 -> {
                        size=1
                        setTextSize(17)
                    }
                    2 -> {
                        size=2
                        setTextSize(18)
                    }
                    3 -> {
                        size=3
                        setTextSize(19)
                    }
                    4 -> {
                        size=4
                        setTextSize(20)
                    }
                    5 -> {
                        size=5
                        setTextSize(21)
                    }
                }
            }
        })
    }

    private fun setTextSize(size: Int) {
        mViewBind.tv1.textSize=size.toFloat()
        mViewBind.tv2.textSize=size.toFloat()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
    }
}
