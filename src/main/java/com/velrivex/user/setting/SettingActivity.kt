/*
 * Settings screen that sends taps on its rows either to other screens or to confirmation popups,
 * and shows the cache size, the app version and the user's phone number. Logout goes through
 * loadMessageHistory, which asks the view model either to fetch group data for the newest group
 * message or to log out directly. The logoutData observer then tears down the session and opens
 * the login screen. Clearing chat history and clearing the cache run file and database work on the
 * IO dispatcher, then return to the main thread to update the in-memory list or the cache label.
 */
package com.velrivex.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivitySettingBinding
import com.velrivex.user.login.UpdatePhoneActivity
import com.velrivex.user.login.UpdatePwdActivity
import com.velrivex.user.setting.viewmodel.SettingViewModel
import com.velrivex.user.utils.XPopupDialogUtils
import com.common.lib.log.LogFileUtils
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GetFileSizeUtil
import com.im.lib.im.MyApplicationUtils
import com.im.lib.im.bean.EventUnreadMessageNum
import com.im.lib.im.pop.BottomBasePop
import com.im.lib.im.utils.StringUtil
import com.im.lib.im.utils.VipPopWindowManager
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.cache.AlarmsProvider
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable
import com.renvovan.rainbowchat.utils.NotificationPromptHelper
import com.zack.common.view.bar.TitleBarCustom
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseCircleHeadLevelActivity<SettingViewModel, ActivitySettingBinding>(),
    View.OnClickListener {

    /**
     * Holds the bottom sheet built in showVipDialog so that its selection listener can dismiss it.
     * It is replaced each time the dialog is built.
     */
    var bottomBasePop: BottomBasePop? = null

    /**
     * The cache size is measured once here from the app directory. After a clear, clearCache
     * measures it again.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        val fileLength = GetFileSizeUtil.getFileSize(File(MyApplicationUtils.mAppDir))
        mViewBind.cacheTv.text = GetFileSizeUtil.formatFileSize(fileLength)
        mViewBind.tvVersion.text = getString(R.string.version_name) + MyApplicationUtils.getInstances().versionName
    }
    /**
     * Runs from onResume, so the phone row is refreshed whenever the screen comes back to the
     * front. It shows an empty string when there is no profile or no telephone. Otherwise the text
     * comes from StringUtil.getAreaCodePhone, not from the telephone field itself.
     */
    fun loadPhone(){
        val userInfo = DataManager.getInstance().myInfo
        if (userInfo?.telephone == null){
            mViewBind.tvPhone.text = ""
        }else{
            mViewBind.tvPhone.text = StringUtil.getAreaCodePhone()
        }
    }
    /**
     * Every row is routed through this activity's onClick, so a new row needs a listener here and
     * a matching id branch there.
     */
    fun initListener() {
        // Only the left title-bar button does anything: it closes the screen.
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {}
        })
        mViewBind.privacySetttingRl.setOnClickListener(this)
        mViewBind.changePasswordRl.setOnClickListener(this)
        mViewBind.rlChangePhone.setOnClickListener(this)
        mViewBind.exitBtn.setOnClickListener(this)
        mViewBind.clearCacheRl.setOnClickListener(this)
        mViewBind.btClear.setOnClickListener(this)
        mViewBind.rlabout.setOnClickListener(this)
        mViewBind.chatFontSizeRl.setOnClickListener(this)
        mViewBind.sendGMessageRl.setOnClickListener(this)
        mViewBind.rlTeenMode.setOnClickListener(this)
        mViewBind.rldb.setOnClickListener(this)
    }

    /**
     * When logoutData emits true, these steps run in order: clear the stored user data, cancel
     * notifications, drop the local IM user, then release and re-init the IM SDK. Finally it
     * finishes every activity and opens the login route with FLAG_ACTIVITY_CLEAR_TASK, so no
     * screen from the old session stays on the back stack. A false value does nothing.
     */
    override fun createObserver() {
        mViewModel.logoutData.observe(this) {
            if (it) {
                DataManager.getInstance().logout()
                NotificationPromptHelper.cancalAllNotification(this)
                MyApplication.getInstance(this).imClientManager.localUserInfo = null
                MyApplication.getInstance(this).imClientManager.releaseMobileIMSDK()
                MyApplication.getInstance(this).imClientManager.initMobileIMSDK()
                LogFileUtils.writeLogAsync(MyApplication.getInstance2(), "登錄頁面 createObserver")
                ActivityUtils.finishAllActivities()
                ARouter.getInstance().build("/circlehead/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadPhone()
    }

    /**
     * A null view or an id not listed here matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.privacy_settting_rl -> startActivity(
                Intent(this, PrivacySettingActivity::class.java)
            )

            R.id.change_password_rl -> startActivity(
                Intent(this, UpdatePwdActivity::class.java)
            )

            R.id.rl_change_phone -> startActivity(
                Intent(this, UpdatePhoneActivity::class.java)
            )

            R.id.exit_btn -> showExit()

            R.id.clear_cache_rl -> showClearCache()

            R.id.btClear -> showClearMessage()

            R.id.rlabout ->startActivity(Intent(this, AboutAppActivity::class.java))

            R.id.chat_font_size_rl ->startActivity(Intent(this, FontSizeActivity::class.java))

            R.id.send_gMessage_rl -> showVipDialog()

            R.id.rl_teen_mode ->startActivity(Intent(this, TeenModeActivity::class.java))

            R.id.rldb -> startActivity(Intent(this, DataDbActivity::class.java))
        }
    }

    /**
     * Builds a two-option bottom sheet. Option 0 opens the friend chat screen in mass-send mode
     * only when vipLevel is above 10: a level of 11 passes, while 10 shows the VIP popup instead.
     * Option 1 navigates to the member-list route with isOneKey set to false. Any selection then
     * dismisses the sheet.
     */
    fun showVipDialog() {
        val nameList = arrayOf(getString(R.string.string_vip_send), getString(R.string.string_vip_send_custom))
        val imgList = intArrayOf(
           R.mipmap.icon_vip_qf
        )
        bottomBasePop = BottomBasePop(this).isShowOk(false, getString(R.string.sure))
            .setStringData(null, nameList,imgList)
            .setOnSelectListener { pos: Int, desc: String? ->
                when(pos){
                    0->{
                        val myInfo = DataManager.getInstance().myInfo
                        if (myInfo!!.vipLevel > 10) {
                            val intent = Intent(this, FriendChattingNewActivity::class.java)
                            intent.putExtra("transmit", true)
                            intent.putExtra("isOneKey", true)
                            intent.putExtra("nameTitle", getString(R.string.string_mass_messaging))
                            startActivity(intent)
                        } else {
                            VipPopWindowManager(this).showVipPopWindow()
                        }
                    }
                    1->{
                        ARouter.getInstance()
                            .build("/live/book_member_list_qf")
                            .withString("nameTitle", getString(R.string.string_mass_messaging))
                            .withBoolean("isOneKey", false)
                            .navigation()
                    }
                }
                bottomBasePop?.dismiss()
            }.setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                }
            })
        // isDestroyOnDismiss is set, and a new BottomBasePop is built on every call, so no popup
        // is reused between showings.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop)
            .show()
    }

    /**
     * History is cleared only when the popup callback reports true, that is, after the user
     * confirms.
     */
    fun showClearMessage(){
        XPopupDialogUtils.showBottomPopup(this, getString(R.string.string_clear_are_message), getString(R.string.sure)) {
            if (it) {
                emptyHistory()
            }
        }
    }

    /**
     * Reads the conversation list, then on IO clears each entry's stored history by alarm type and
     * data id. A failure on one entry is printed and the loop goes on to the next. An unread count
     * of 0 is posted after each successful clear. With an empty list, nothing is cleared and only
     * the Main-thread steps run.
     */
    private fun emptyHistory() {
        val dataList = MyApplication.getInstance2().imClientManager.alarmsProvider.alarmsData
            .dataList
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until dataList.size) {
                val alarmDto = dataList[i]
                try {
                    AlarmsProvider.clearAllHistory(
                        this@SettingActivity,
                        alarmDto.alarmType,
                        alarmDto.dataId
                    )
                    EventBus.getDefault().post(EventUnreadMessageNum(0))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // The shared list is emptied on Main only after the IO loop has finished reading it.
            // ALARMSLOAD is then posted so subscribers can reload the conversations.
            withContext(Dispatchers.Main) {
                MyApplication.getInstance2().imClientManager.alarmsProvider.alarmsData
                    .dataList.clear()
                EventBus.getDefault().post(CodeApi.ALARMSLOAD)
            }
        }
    }

    fun showClearCache() {
        XPopupDialogUtils.showBottomPopup(this, getString(R.string.string_clear_cache), getString(R.string.sure)) {
            if (it) {
                clearCache()
            }
        }
    }

    /**
     * Confirming does not log out at once: loadMessageHistory decides which view model call starts
     * the logout.
     */
    fun showExit() {
        XPopupDialogUtils.showBottomPopup(this, getString(R.string.string_are_you_sure_logout), getString(R.string.string_logout)) {
            if (it) {
              loadMessageHistory()
            }
        }


    }

    /**
     * Opens the group history table and looks up the newest message for the local user. If that
     * message has a parent fingerprint, getNewpfGroup is called with it. If there is no local
     * user, no message or no fingerprint, or if any exception is thrown, loginOut is called
     * instead. The session teardown itself happens in the logoutData observer.
     */
    private fun loadMessageHistory() {
        try {
            val groupChatHistoryTable: GroupChatHistoryTable = GroupChatHistoryTable.getInstance(this)
            groupChatHistoryTable.open()
            val localUserInfo = MyApplication.getInstance(this).imClientManager.localUserInfo
            if (localUserInfo != null){
                val maxMessage: Message? =
                    groupChatHistoryTable.findMaxLongTime(localUserInfo.user_uid)
                val fingerPrintOfParent = maxMessage?.fingerPrintOfParent
                if (maxMessage != null && fingerPrintOfParent != null){
                    mViewModel.getNewpfGroup(fingerPrintOfParent)
                }else {
                    mViewModel.loginOut()
                }
            }else{
                mViewModel.loginOut()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            mViewModel.loginOut()
        }
    }

    /**
     * Deletion runs on IO. After it returns, the coroutine waits 200 ms, measures the app
     * directory again and updates the cache label on the main thread.
     */
    fun clearCache() {
        val file = File(MyApplicationUtils.mAppDir)
        GetFileSizeUtil.getFolderSubFilesNumber(file)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
              deleteFileSus(file)
            }
            delay(200L)
            val fileLength = GetFileSizeUtil.getFileSize(File(MyApplicationUtils.mAppDir))
            mViewBind.cacheTv.text = GetFileSizeUtil.formatFileSize(fileLength)
        }

    }

    /**
     * Deletes the files directly under the directory and, for each subdirectory, its immediate
     * children. The subdirectories themselves are kept. File.delete does not remove a non-empty
     * directory, so files nested two or more levels down stay in place.
     */
    fun deleteFileSus(files: File) {
        files.listFiles().forEach { file ->
            if (file.isFile) {
                file.delete()
            } else {
                file.listFiles()!!.forEach { child ->
                    child.delete()
                }
            }
        }
    }

    /**
     * Recursively deletes files and returns a running count. progress is the count carried in, and
     * each file visited adds one, whether or not its delete succeeds. With deleteSubFolder true,
     * each subdirectory is deleted after its contents. For example, progress 2 and a directory
     * with 3 files plus a subdirectory holding 1 file returns 6. A null, missing or non-directory
     * argument returns 0 and drops the incoming progress.
     */
    fun deleteFolder(file: File?, deleteSubFolder: Boolean, progress: Int): Int {
        var myDeletedFilesCount = progress
        if (null != file && file.exists() && file.isDirectory()) {
            val files = file.listFiles()
            for (i in files.indices) {
                if (files[i].isFile()) {
                    files[i].delete()
                    myDeletedFilesCount = myDeletedFilesCount + 1
                } else {
                    myDeletedFilesCount = deleteFolder(files[i], deleteSubFolder, myDeletedFilesCount)
                    if (deleteSubFolder) {
                        files[i].delete()
                    }
                }
            }
        } else {
            return 0
        }
        return myDeletedFilesCount
    }

    /**
     * The base class's loading hooks are overridden so that this screen shows no loading UI.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
