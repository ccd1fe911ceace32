/*
 * Shows the signed-in member's privacy switches and sends each requested change to the view model.
 * The settings bean is read from the local database on an IO coroutine. If no row exists, it is
 * seeded from the in-memory member info, then pushed onto the switches on the main thread. Tapping
 * a row flips one field in the shared `config` and sends the whole bean through `settingChange` or
 * `settingChangeJin`. The observers in `createObserver` then either persist the bean and redraw on
 * success, or restore `config` from the switches on refusal. Other rows open further screens,
 * several of them only for VIP members.
 */
package com.velrivex.user.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.CircleUserListActivity
import com.velrivex.user.databinding.ActivityPrivacySettingBinding
import com.velrivex.user.login.CancelAccountActivity
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.UiUtils
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.XXPermissions
import com.im.lib.im.pop.BottomBasePop
import com.im.lib.im.utils.VipPopWindowManager
import com.luck.picture.lib.utils.ToastUtils
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.utils.DialogHelper
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.cache.AlarmsProvider
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class PrivacySettingActivity : BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityPrivacySettingBinding>(),
    View.OnClickListener {
    /**
     * Shared by the load path, click handlers, observers and dialogs. It stays null until the
     * coroutine in `loadPrivacy` finishes, so toggle taps made before then do nothing.
     */
    var config: PrivacySettingBean? = null
    var bottomBasePop: BottomBasePop? = null

    /**
     * `loadPrivacy` only launches a coroutine, so `initListener` attaches the listeners before
     * `config` has been loaded.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadPrivacy()
        initListener()
    }

    fun loadPrivacy() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The lookup is keyed by the member id; the `!!` throws if `myInfo` or its `memberId`
            // is null.
            config = BCDBManager.getInstance(this@PrivacySettingActivity)?.priSettingDao?.getPriSettingBean(
                DataManager.getInstance().myInfo?.memberId!!
            )
            // With no stored row, the member info's setting becomes `config` and is inserted, so
            // the later update calls in this class have a row to change.
            if (config == null) {
                config = DataManager.getInstance().myInfo?.memberSetting
                BCDBManager.getInstance(this@PrivacySettingActivity).priSettingDao.insertSettingDao(config)
            }
            // Switch states are UI, so they are set back on the main dispatcher after the database
            // work.
            withContext(Dispatchers.Main) {
                setViewData()
            }
        }
    }

    /**
     * Each switch is on exactly when its field equals 1; any other value, such as 0, shows it off.
     * While `config` is null the switches keep whatever state they had.
     */
    fun setViewData() {
        if (config != null) {
            mViewBind?.mSbVerify?.isChecked = config?.friendStats == 1
            mViewBind?.sbInviteJoinRoomNeedVerify?.isChecked = config?.groupStats == 1
            mViewBind?.sbcircle?.isChecked = config?.circleNoShow == 1
            mViewBind?.mSbjcBh?.isChecked = config?.processStats == 1
            mViewBind?.sbloc?.isChecked = config?.locStats == 1
        }
    }

    fun initListener() {
        // The switches ignore touch, so they change only through `setViewData` after the view
        // model reports success. Taps on the surrounding rows start the change instead.
        mViewBind?.mSbVerify?.setEnableTouch(false)
        mViewBind?.sbInviteJoinRoomNeedVerify?.setEnableTouch(false)
        mViewBind?.sbcircle?.setEnableTouch(false)
        mViewBind?.mSbjcBh?.setEnableTouch(false)
        mViewBind?.sbloc?.setEnableTouch(false)
        mViewBind?.tcTitle?.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        mViewBind?.privacyAddMy?.setOnClickListener(this)
        mViewBind?.rlfrendjy?.setOnClickListener(this)
        mViewBind?.rlgroupyq?.setOnClickListener(this)
        mViewBind?.rlcircle?.setOnClickListener(this)
        mViewBind?.friendFromCircle?.setOnClickListener(this)
        mViewBind?.btzx?.setOnClickListener(this)
        mViewBind?.rlJcbh?.setOnClickListener(this)
        mViewBind?.privacyAddViplevel?.setOnClickListener(this)//根据等级添加好友
        mViewBind?.rlloc?.setOnClickListener(this)
        mViewBind?.privacyClearFriend?.setOnClickListener(this)//清理非好友
        mViewBind?.privacyAddNotice?.setOnClickListener(this)

    }

    override fun createObserver() {
        // Each non-empty id list in the result is removed locally through its own `delFriend`
        // call. One result can therefore start up to four coroutines, toasts and UPDATEFRIEND
        // events. The progress dialog shown by `clearFriends` is dismissed even when the result is
        // null.
        mViewModel.clearFriendData.observe(this) {
            it?.let { it1 ->
                it1.banList?.let { it2 ->
                    if (it2.isNotEmpty()) {
                        delFriend(it2)
                    }
                }
                it1.cancelList?.let { it2 ->
                    if (it2.isNotEmpty()) {
                        delFriend(it2)
                    }
                }
                it1.blackList?.let { it2 ->
                    if (it2.isNotEmpty()) {
                        delFriend(it2)
                    }
                }
                it1.delFriendList?.let { it2 ->
                    if (it2.isNotEmpty()) {
                        delFriend(it2)
                    }
                }
            }
            DialogHelper.dismissProgressDialog()
        }
        // On true, `config` already holds the values set in `onClick` or the level picker, so it
        // is written to the database and the switches are redrawn. `friendLevel` is written by a
        // separate call because `updatePriSetting` takes no level argument.
        mViewModel.privacySettingData.observe(this) {
            if (it) {
                updatePriceSetting()
                setViewData()
                lifecycleScope.launch(Dispatchers.IO) {
                    BCDBManager.getInstance(this@PrivacySettingActivity).priSettingDao.updateSettingFriendLevel(
                        config!!.friendLevel,
                        DataManager.getInstance().myInfo?.memberId!!
                    )
                }
            } else {
                undoRefusedChange()
            }
        }
        mViewModel.privacySettingDatajc.observe(this) {
            if (it) {
                updatePriceSetting()
                setViewData()
                // Success of a `settingChangeJin` request also sends an explicit broadcast to the
                // receiver class that `CodeApi` names within this package, then shows a toast.
                val intent = Intent("com.hkchat.blackdong.action.broadcasttest.startActivity")
                intent.component = ComponentName(packageName, CodeApi.myBroadcastReceiverClass);
                sendBroadcast(intent)
                ToastUtils.showToast(this@PrivacySettingActivity, getString(R.string.string_gxcgcqapp))
            } else {
                undoRefusedChange()
            }
        }
    }

    // A refused change is undone, so config matches the switches again and is not sent with the
    // next change.
    private fun undoRefusedChange() {
        config?.friendStats = if (mViewBind?.mSbVerify!!.isChecked) 1 else 0
        config?.groupStats = if (mViewBind?.sbInviteJoinRoomNeedVerify!!.isChecked) 1 else 0
        config?.circleNoShow = if (mViewBind?.sbcircle!!.isChecked) 1 else 0
        config?.processStats = if (mViewBind?.mSbjcBh!!.isChecked) 1 else 0
        config?.locStats = if (mViewBind?.sbloc!!.isChecked) 1 else 0
    }

    /**
     * Runs on IO. For each id it deletes the friend row, then looks up that friend's chat alarm by
     * the id as a string and removes it unless the index is -1. Example: with ids [7, 9] where
     * only 9 has an alarm, both rows are deleted and one alarm is removed.
     */
    fun delFriend(memberIds: ArrayList<Int>) {
        lifecycleScope.launch(Dispatchers.IO) {
            memberIds.forEach {
                BCDBManager.getInstance(this@PrivacySettingActivity).friendDao.deleteFriend(it)
                val iPerson: Int = MyApplication.getInstance(this@PrivacySettingActivity).getIMClientManager()
                    .getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, it.toString())
                if (iPerson != -1) {
                    MyApplication.getInstance(this@PrivacySettingActivity).getIMClientManager().getAlarmsProvider()
                        .removeAlarm(this@PrivacySettingActivity, iPerson, true)
                }
            }
            // After the whole list is processed, a single UPDATEFRIEND event and a single toast
            // follow on the main thread.
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post("UPDATEFRIEND")
                ToastHeadUtils.showShort(this@PrivacySettingActivity, getString(R.string.string_sscg))
            }
        }
    }

    /**
     * Writes eleven fields of `config` to the member's row, using the values `config` holds when
     * the coroutine runs. The `!!` throws if `config` or the member id is null.
     */
    fun updatePriceSetting() {
        lifecycleScope.launch(Dispatchers.IO) {
            BCDBManager.getInstance(this@PrivacySettingActivity).priSettingDao.updatePriSetting(
                config!!.accountStats,
                config!!.addGroupStats,
                config!!.addMicrocodeStats,
                config!!.addNameCardStats,
                config!!.friendStats,
                config!!.groupStats,
                config!!.locStats,
                config!!.nickStats,
                config!!.phoneStats,
                config!!.processStats,
                config!!.circleNoShow,
                DataManager.getInstance().myInfo?.memberId!!
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.privacy_add_my -> {
                startActivity(Intent(this, AddMyWaySettingActivity::class.java))
            }

            // The new value is the opposite of what the switch shows: checked writes 0, unchecked
            // writes 1. The switch itself stays unchanged until the observer confirms and calls
            // `setViewData`.
            R.id.rlfrendjy -> {
                if (config != null) {
                    if (mViewBind?.mSbVerify!!.isChecked) {
                        config?.friendStats = 0
                    } else {
                        config?.friendStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

            R.id.rlgroupyq -> {
                if (config != null) {
                    if (mViewBind?.sbInviteJoinRoomNeedVerify!!.isChecked) {
                        config?.groupStats = 0
                    } else {
                        config?.groupStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

            R.id.rlJcbh -> {
                // On API 31 and above, the notification permission is requested first, and the
                // confirmation dialog opens only when all requested permissions are granted. A
                // refusal ends the tap with nothing further.
                if (Build.VERSION.SDK_INT >= 31) {
                    XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS")
                        .request { permissions, all ->
                            if (all) {
                                showPrivacyJin()
                            }
                        }
                } else {
                    showPrivacyJin()
                }
            }

            // Same pattern as the friend-verify row: the inverse of the shown switch is sent, and
            // the switch follows only on success.
            R.id.rlcircle -> {
                if (config != null) {
                    if (mViewBind?.sbcircle!!.isChecked) {
                        config?.circleNoShow = 0
                    } else {
                        config?.circleNoShow = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

            R.id.friend_from_circle -> {
                // Non-VIP members who tap this row get no popup, unlike the level and clear-friend
                // rows below.
                if (DataManager.getInstance().myInfo != null && DataManager.getInstance().myInfo!!.isVipUser()) {
                    startActivity(Intent(this@PrivacySettingActivity, CircleUserListActivity::class.java))
                }
            }

            R.id.btzx -> {
                startActivity(Intent(this@PrivacySettingActivity, CancelAccountActivity::class.java))
            }

            // Same inverse-of-switch pattern as the other toggle rows, applied to `locStats`.
            R.id.rlloc -> {
                if (config != null) {
                    if (mViewBind?.sbloc!!.isChecked) {
                        config?.locStats = 0
                    } else {
                        config?.locStats = 1
                    }
                    mViewModel.settingChange(config!!)
                }
            }

            R.id.privacy_add_viplevel -> {
                // VIP members get the level picker. Everyone else sees the VIP popup instead.
                if (DataManager.getInstance().myInfo != null && DataManager.getInstance().myInfo!!.isVipUser()) {
                    loadAddVipDialog()
                } else VipPopWindowManager(this@PrivacySettingActivity).showVipPopWindow()
            }

            R.id.privacy_clear_friend -> {
                if (DataManager.getInstance().myInfo != null && DataManager.getInstance().myInfo!!.isVipUser()) {
                    startActivity(Intent(this@PrivacySettingActivity, PrivacyClearFriendActivity::class.java))
                } else VipPopWindowManager(this@PrivacySettingActivity).showVipPopWindow()
            }

            R.id.privacy_add_notice -> {
                startActivity(Intent(this, NewMessageActivity::class.java))
            }
        }
    }

    /**
     * Shows a progress dialog that stays up until the `clearFriendData` observer publishes a
     * result and dismisses it.
     */
    fun clearFriends(friendId: String) {
        DialogHelper.showDefaulteMessageProgressDialog(this)
        mViewModel.delFriend(friendId)
    }

    fun clearFriend() {
        val dialogTask = BaseCenterDialog(this@PrivacySettingActivity)
        dialogTask.setDialogTitle(getString(R.string.string_tip_title))
        val content = getString(R.string.string_clear_friend)
        dialogTask.setDialogContent(content)
        // The callback only dismisses the dialog, whatever the result.
        dialogTask.setResultCallback { result ->
            dialogTask.dismiss()
        }
        XPopup.Builder(this@PrivacySettingActivity)
            .asCustom(dialogTask)
            .show()
    }

    /**
     * Reloads `config` from the database in the same way as `loadPrivacy`, so the preselected
     * level reflects the stored `friendLevel`. This replaces the instance the click handlers and
     * observers use.
     */
    fun loadAddVipDialog() {
        lifecycleScope.launch(Dispatchers.IO) {
            config = BCDBManager.getInstance(this@PrivacySettingActivity).priSettingDao.getPriSettingBean(
                DataManager.getInstance().myInfo?.memberId!!
            )
            if (config == null) {
                config = DataManager.getInstance().myInfo?.memberSetting
                BCDBManager.getInstance(this@PrivacySettingActivity).priSettingDao.insertSettingDao(config)
            }
            withContext(Dispatchers.Main) {
                var selectPosition = -1
                val nowvip = DataManager.getInstance().myInfo?.vipLevel!!
                val vipList = UiUtils.getVipList(this@PrivacySettingActivity, nowvip)
                val newList = ArrayList<ConfigBean.VipLevelVoListDTO>()
                // The list from `UiUtils` is shown in reverse order. `selectPosition` ends as the
                // last index whose `vipLevel` equals `config.friendLevel`, or stays -1 if none
                // matches. Example: if the reversed levels are [10, 3, 1] and `friendLevel` is 3,
                // the position is 1.
                newList.addAll(vipList.reversed())
                for ((p, data) in newList.withIndex()) {
                    if (data.vipLevel == config?.friendLevel) {
                        selectPosition = p
                    }
                }
                showAddVipDialog(selectPosition, newList)
            }
        }

    }

    /**
     * Names and icons are built from `newList` in the same order, so a picker position maps
     * straight back to an entry of `newList`.
     */
    fun showAddVipDialog(selectPosition: Int, newList: ArrayList<ConfigBean.VipLevelVoListDTO>) {
        val vipNames = ArrayList<String>()
        val vipIntDrawable = UiUtils.getVipIntDrawable(newList)
        for (it in newList) {
            // Level 10 shows a fixed string resource instead of its abbreviated name.
            if (it.vipLevel == 10) {
                vipNames.add(getString(R.string.string_group_bx))
            } else vipNames.add(it.vipNameAb)
        }
        bottomBasePop =
            BottomBasePop(this@PrivacySettingActivity).setSelectPosition(selectPosition).isShowOk(false, getString(
                R.string.sure
            ))
                .setStringData(null, vipNames.toTypedArray(), vipIntDrawable.toIntArray())
                .setOnSelectListener { position: Int, text: String? ->
                    config!!.friendLevel = newList[position].vipLevel
                    // The chosen level is already written into `config`, and the popup closes at
                    // once. Persisting and redrawing happen later in the `privacySettingData`
                    // observer.
                    mViewModel.settingChange(config!!)
                    bottomBasePop?.dismiss()
                }
                .setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                    override fun onConfirm() {
                    }

                    override fun onCancel() {
                    }
                })
        // With `isDestroyOnDismiss`, the popup is released after it closes, so each opening builds
        // a fresh `BottomBasePop`.
        XPopup.Builder(this@PrivacySettingActivity)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop)
            .show()
    }

    /**
     * Only a positive result flips `processStats` (checked becomes 0) and sends it through
     * `settingChangeJin`, whose observer also sends the broadcast. Exceptions while building or
     * showing the dialog are caught and printed.
     */
    fun showPrivacyJin() {
        try {
            val dialogTask = BaseCenterDialog(this)
            dialogTask.setDialogTitle(getString(R.string.string_tip_title))
            dialogTask.setDialogContent(getString(R.string.string_gxcgcqapp)).setDialogCanncel(true)
                .setResultCallback { result ->
                    dialogTask.dismiss()
                    if (result) {
                        if (config != null) {
                            if (mViewBind?.mSbjcBh!!.isChecked) {
                                config?.processStats = 0
                            } else {
                                config?.processStats = 1
                            }
                            mViewModel.settingChangeJin(config!!)
                        }
                    }
                }
            XPopup.Builder(this)
                .asCustom(dialogTask)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty, so the base class's loading hooks show nothing on this screen; friend clearing
     * uses `DialogHelper` directly instead.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
