/*
 * Shows five add-me-by privacy switches backed by a PrivacySettingBean held in config. On start,
 * config is read from the local priSettingDao row for the current member id on the IO dispatcher.
 * If there is no row, the member setting from DataManager's myInfo is inserted, then the switches
 * are filled on the main thread. Tapping a row flips the matching field in config and sends the
 * whole bean to the view model. Its boolean result decides whether config is saved and shown, or
 * set back to what the switches show.
 */
package com.velrivex.user.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityAddWayBinding
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.utils.LogUtil
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddMyWaySettingActivity :
    BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityAddWayBinding>(),
    View.OnClickListener {
    /**
     * Shared by the IO load, the click handlers and the observer; it is null until
     * loadAddMyWaySetting assigns it, so row clicks before then do nothing.
     */
    var config: PrivacySettingBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        loadAddMyWaySetting()
    }

    fun loadAddMyWaySetting() {
        // The database read and any insert run on IO; the switches are only touched after the
        // switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            config = BCDBManager.getInstance(this@AddMyWaySettingActivity).priSettingDao
                .getPriSettingBean(DataManager.getInstance().myInfo?.memberId!!.toInt())

            // A missing local row is seeded from the profile in DataManager, so later
            // updatePriSetting calls have a row to change.
            if (config == null) {
                this@AddMyWaySettingActivity.config = DataManager.getInstance().myInfo?.memberSetting
                BCDBManager.getInstance(this@AddMyWaySettingActivity).priSettingDao
                    .insertSettingDao(this@AddMyWaySettingActivity.config)
            }

            withContext(Dispatchers.Main) {
                setViewData()
            }
        }
    }

    fun setViewData() {
        // Each field maps 1 to checked and any other value to unchecked, so phoneStats 2 leaves
        // the switch off.
        mViewBind.sbInviteJoinRoomNeedVerify.isChecked = config!!.phoneStats == 1
        mViewBind.hdNumber.isChecked = config!!.accountStats == 1
        mViewBind.mSbPrivacyPosition.isChecked = config!!.addNameCardStats == 1
        mViewBind.mSbql.isChecked = config!!.addGroupStats == 1
        mViewBind.mSewm.isChecked = config!!.addMicrocodeStats == 1

    }

    fun initListener() {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {}
        })
        // The switches ignore direct touch, so they change only through setViewData after a
        // result; the row clicks below start each change.
        mViewBind.sbInviteJoinRoomNeedVerify.setEnableTouch(false)
        mViewBind.hdNumber.setEnableTouch(false)
        mViewBind.mSbPrivacyPosition.setEnableTouch(false)
        mViewBind.mSbql.setEnableTouch(false)
        mViewBind.mSewm.setEnableTouch(false)


        mViewBind.rlQcode.setOnClickListener(this)
        mViewBind.rlQl.setOnClickListener(this)
        mViewBind.rlMp.setOnClickListener(this)
        mViewBind.rlid.setOnClickListener(this)
        mViewBind.rlphone.setOnClickListener(this)
    }

    override fun createObserver() {
        mViewModel.privacySettingData.observe(this) {
            // true means the change was accepted: config is written to the database and the
            // switches are redrawn from it.
            if (it) {
                //修改完成
                updatePriceSetting()
                setViewData()
            } else {
                // A rejected change is undone so config matches the switches again.
                config?.let { c ->
                    if ((c.addMicrocodeStats == 1) != mViewBind.mSewm.isChecked) c.addMicrocodeStats = if (mViewBind.mSewm.isChecked) 1 else 0
                    if ((c.addGroupStats == 1) != mViewBind.mSbql.isChecked) c.addGroupStats = if (mViewBind.mSbql.isChecked) 1 else 0
                    if ((c.addNameCardStats == 1) != mViewBind.mSbPrivacyPosition.isChecked) c.addNameCardStats = if (mViewBind.mSbPrivacyPosition.isChecked) 1 else 0
                    if ((c.phoneStats == 1) != mViewBind.sbInviteJoinRoomNeedVerify.isChecked) c.phoneStats = if (mViewBind.sbInviteJoinRoomNeedVerify.isChecked) 1 else 0
                    if ((c.accountStats == 1) != mViewBind.hdNumber.isChecked) c.accountStats = if (mViewBind.hdNumber.isChecked) 1 else 0
                }
            }
        }
    }

    /**
     * 刷新表中隐私设置数据
     */
    fun updatePriceSetting() {
        LogUtil.LogE("updatePriceSetting")
        // All eleven status fields of config go to the update with the member id, so fields this
        // screen never edits are written back as loaded.
        lifecycleScope.launch(Dispatchers.IO) {
            BCDBManager.getInstance(this@AddMyWaySettingActivity)
                .priSettingDao
                .updatePriSetting(
                    this@AddMyWaySettingActivity.config!!.accountStats,
                    this@AddMyWaySettingActivity.config!!.addGroupStats,
                    this@AddMyWaySettingActivity.config!!.addMicrocodeStats,
                    this@AddMyWaySettingActivity.config!!.addNameCardStats,
                    this@AddMyWaySettingActivity.config!!.friendStats,
                    this@AddMyWaySettingActivity.config!!.groupStats,
                    this@AddMyWaySettingActivity.config!!.locStats,
                    this@AddMyWaySettingActivity.config!!.nickStats,
                    this@AddMyWaySettingActivity.config!!.phoneStats,
                    this@AddMyWaySettingActivity.config!!.processStats,
                    this@AddMyWaySettingActivity.config!!.circleNoShow,
                    DataManager.getInstance().myInfo?.memberId!!.toInt()
                )
        }
    }

    /**
     * Left empty, so no loading indicator shows while a change waits for the view model.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }

    /**
     * Each row sets its field to the opposite of its switch: checked writes 0, unchecked writes 1.
     * The switch keeps its old state until the observer gets the result.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlQcode -> {
                if (config != null) {
                    if (mViewBind.mSewm.isChecked) {
                        config?.addMicrocodeStats = 0
                    } else {
                        config?.addMicrocodeStats = 1
                    }
                    // The whole bean is sent, not only the field that changed.
                    mViewModel.settingChange(config!!)
                }
            }
            R.id.rlQl -> {
                if (config != null) {
                    if (mViewBind.mSbql.isChecked) {
                        config?.addGroupStats = 0
                    } else {
                        config?.addGroupStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }
            R.id.rlMp -> {
                if (config != null) {
                    if (mViewBind.mSbPrivacyPosition.isChecked) {
                        config?.addNameCardStats = 0
                    } else {
                        config?.addNameCardStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

            R.id.rlphone -> {
                if (config != null) {
                    if (mViewBind.sbInviteJoinRoomNeedVerify.isChecked) {
                        config?.phoneStats = 0
                    } else {
                        config?.phoneStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }
            R.id.rlid -> {
                if (config != null) {
                    if (mViewBind.hdNumber.isChecked) {
                        config?.accountStats = 0
                    } else {
                        config?.accountStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

        }
    }
}
