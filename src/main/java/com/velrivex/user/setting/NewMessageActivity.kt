/*
 * Shows the vibration switch for new messages and a shortcut to the system notification settings
 * for this app. On start it reads the user's privacy settings from the local database on the IO
 * dispatcher. If no row exists, it uses the member settings and stores them, then fills the switch
 * on the main thread. A row tap changes vibrateStatus on the shared config and passes it to the
 * view model. When privacySettingData emits true, the observer redraws the switch, saves the
 * status to the database and copies it into the "user_Vibrator" preference.
 */
package com.velrivex.user.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.IntentUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityNewsMessageBinding
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.renvovan.rainbowchat.utils.PreferencesToolkits
import com.zack.common.view.bar.TitleBarCustom
import com.luck.picture.lib.widget.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewMessageActivity : BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityNewsMessageBinding>() {

    /**
     * Null until the IO load in initView finishes, so taps that come before that do nothing; the
     * view model and createObserver both read this same object.
     */
    var config: PrivacySettingBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rlPush.setOnClickListener {
            openPush(this@NewMessageActivity)
        }
        // The switch ignores direct touches, so its state changes only through the rlVibrator row
        // handler.
        mViewBind.msbVibrator.setEnableTouch(false)

        lifecycleScope.launch(Dispatchers.IO) {
            config = BCDBManager.getInstance(this@NewMessageActivity).priSettingDao.getPriSettingBean(
                DataManager.getInstance().myInfo?.memberId!!,
            )
            // With no stored row for this memberId, the member settings are inserted so that the
            // later updateSettingVibrateStatus call has a row to update.
            if (config == null) {
                config = DataManager.getInstance().myInfo?.memberSetting
                BCDBManager.getInstance(this@NewMessageActivity).priSettingDao.insertSettingDao(config)
            }
            // setViewData touches views, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                setViewData()
            }
        }

        //振动
        mViewBind.rlVibrator.setOnClickListener {
            if (config != null) {
                // The switch reflects the current state: checked (status 1) becomes 0 and
                // unchecked becomes 1. The switch itself is redrawn only after the view model
                // reports success.
                if (mViewBind.msbVibrator.isChecked) {
                    config?.vibrateStatus = 0
                } else {
                    config?.vibrateStatus = 1
                }
                mViewModel.settingChange(config!!)
            }
        }

        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

    }

    fun setViewData() {
        if (config != null) {
            // Only vibrateStatus 1 counts as on; 0 or any other value leaves the switch off.
            mViewBind.msbVibrator.setChecked(config?.vibrateStatus == 1)
        }
    }

    override fun createObserver() {
        mViewModel.privacySettingData.observe(this) {
            // A false emission leaves the switch, the database and the preference unchanged.
            if (it) {
                setViewData()
                lifecycleScope.launch(Dispatchers.IO) {
                    BCDBManager.getInstance(this@NewMessageActivity).priSettingDao.updateSettingVibrateStatus(
                        config!!.vibrateStatus,
                        DataManager.getInstance().myInfo?.memberId!!
                    )
                    withContext(Dispatchers.Main) {
                        // The preference mirrors setViewData: it is true only for status 1.
                        if (config!!.vibrateStatus == 1) {
                            PreferencesToolkits.set(this@NewMessageActivity, "user_Vibrator", true)
                        } else {
                            PreferencesToolkits.set(this@NewMessageActivity, "user_Vibrator", false)
                        }
                    }
                }
            }
        }
    }

    fun openPush(activity: Activity) {
        // Below API 26 the tap does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            IntentUtils.getShutdownIntent()
            val new = Intent()
            // Opens the system notification page for this app's package.
            new.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            new.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(new)
        }
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }
}
