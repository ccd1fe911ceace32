/*
 * Shows a screen with one button that starts a full data reload through LoadDataUtils and shows a
 * progress dialog for a fixed three seconds. It registers with the default EventBus in initView
 * and unregisters in onDestroy; its String subscriber does nothing.
 */
package com.velrivex.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.Handler
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.databinding.ActivityDataDbBinding
import com.im.lib.im.utils.LoadDataUtils
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.utils.DialogHelper
import com.zack.common.view.bar.TitleBarCustom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/circlehead/DataDbActivity")
class DataDbActivity : BaseCircleHeadLevelActivity<ConfigViewModel, ActivityDataDbBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // This must stay paired with the unregister in onDestroy, or the bus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this)
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }

        })

        mViewBind.btnlogin.setOnClickListener {
            DialogHelper.showMessageProgressDialog(this@DataDbActivity, "数据同步中")
            LoadDataUtils.getmInstance().loadData()

            // The dialog closes after 3000 ms whether or not loadData has finished.
            Handler().postDelayed({
                DialogHelper.dismissProgressDialog()
            },3 * 1000)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so the last sticky String event is delivered on the main thread right after
     * registering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainThread(code: String) {

    }


    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }

    override fun createObserver() {

    }
}
