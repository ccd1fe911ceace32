/*
 * Lets the user review friends grouped into headed sections, all pre-selected, and remove the
 * chosen ones. On start it asks the view model for data; when clearBeFriendData emits, setDataList
 * looks up each member id in the local friend table and builds header-plus-row sections. The
 * running count allSize drives the confirm button label and, compared with sizeAllFriend, the
 * select-all checkbox. Confirming opens a dialog, sends the checked memberIds comma-joined to the
 * view model, and when delBeFriendData reports true, deletes local rows and matching alarms on the
 * IO dispatcher before closing.
 */
package com.velrivex.user.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.ben.ClearFriendList
import com.velrivex.user.databinding.ActivityPrivacyClearFriendBinding
import com.velrivex.user.setting.adapter.PrivacyClearFriendAdapter
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.ClearFriend
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.db.BCDBManager
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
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

class PrivacyClearFriendActivity :
    BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityPrivacyClearFriendBinding>() {
    var privacyClearFriendAdapter: PrivacyClearFriendAdapter? = null
    /**
     * Backs the adapter; header entries have no friendVoListDTO, which is why the loops below skip
     * null ones.
     */
    var listFriend: ArrayList<ClearFriendList> = arrayListOf()
    /**
     * Filled when the dialog is confirmed and read again by delFriend once the server result
     * arrives, so it must not change in between.
     */
    var listSelectFriend: ArrayList<Int> = arrayListOf()
    var isCheckAll = false
    /**
     * Number of currently checked rows, shown on the confirm button; e.g. 5 rows loaded gives 5,
     * unchecking two gives 3.
     */
    var allSize = 0
    /**
     * Row total after loading; reaching it with allSize turns select-all on, and zero makes the
     * select-all tap do nothing.
     */
    var sizeAllFriend = 0
    override fun initView(savedInstanceState: Bundle?) {
        privacyClearFriendAdapter =
            PrivacyClearFriendAdapter(R.layout.adapter_clear_friend_content,R.layout.adapter_clear_friend_head, listFriend)
        mViewBind.rlclearfriend.layoutManager = LinearLayoutManager(this)
        mViewBind.rlclearfriend.adapter = privacyClearFriendAdapter
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener() ,TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
               finish()
            }

            override fun onRightOnClick() {

            }

        })
        // The response is handled through clearBeFriendData in createObserver.
        mViewModel.getClearFriend()
        mViewBind.flCheck.setOnClickListener{
            if (sizeAllFriend>0){
                isCheckAll = !isCheckAll
                setAllData(isCheckAll)
            }


        }
        privacyClearFriendAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The state is read before it is flipped below, so a checked row is about to
                // become unchecked: select-all is cleared and the count drops. Only row items,
                // which carry a friendVoListDTO, are expected here.
                if (privacyClearFriendAdapter?.getItem(position)?.friendVoListDTO?.isCheck!!){
                    checkAll(false)
                    allSize--
                    mViewBind.btnok.setText("确认("+allSize+")")
                }else{
                    allSize++
                    mViewBind.btnok.setText("确认("+allSize+")")
                    // E.g. going from 4 to 5 checked out of 5 rows turns select-all back on.
                    if (sizeAllFriend == allSize){
                        checkAll(true)
                    }
                }
                privacyClearFriendAdapter?.getItem(position)?.friendVoListDTO?.let {
                    // The flip comes after the count update so the branch above saw the old state.
                    it.isCheck =  privacyClearFriendAdapter?.getItem(position)?.friendVoListDTO?.isCheck!!.not()
                }
                // Passes the adapter's changeCheck as a payload so only that position is rebound.
                privacyClearFriendAdapter?.notifyItemChanged(position,privacyClearFriendAdapter?.changeCheck)
            }

        })
        mViewBind.btnok.setOnClickListener {
            // With nothing selected the confirm tap does nothing.
            if (allSize>0){
                clearFriend()
            }
        }
    }

    /**
     * Shows a confirmation dialog that is dismissed on either answer; on yes it rebuilds
     * listSelectFriend from the adapter's currently checked rows and sends them on.
     */
    fun clearFriend() {
        val tipDialog = BaseCenterDialog(this)
        tipDialog.setDialogTitle(getString(R.string.string_tip_title))
        tipDialog.setDialogContent(getString(R.string.string_clear_friend))
        tipDialog.setResultCallback { result ->
            tipDialog.dismiss()
            if (result) {
                listSelectFriend.clear()
                privacyClearFriendAdapter?.data!!.forEach {
                    if (it.friendVoListDTO!=null){
                        if (it.friendVoListDTO!!.isCheck){
                            listSelectFriend.add(it.friendVoListDTO!!.memberId)
                        }
                    }
                }
                // E.g. ids [12, 34] are sent as "12,34".
                clearFriendsDel(TextUtils.join(",",listSelectFriend))
            }
        }
        XPopup.Builder(this)
            .asCustom(tipDialog).show()
    }

    /**
     * For each id, deletes the local friend row and, when the alarms provider has a friend-chat
     * alarm keyed by the id string, removes it; an index of -1 means no alarm.
     */
    fun delFriend(memberIds: ArrayList<Int>) {
        lifecycleScope.launch(Dispatchers.IO) {
            memberIds.forEach {
                BCDBManager.getInstance(this@PrivacyClearFriendActivity).getFriendDao()
                    .deleteFriend(it)

                var alarmsIndex: Int = MyApplication.getInstance(this@PrivacyClearFriendActivity)
                    .getIMClientManager().getAlarmsProvider()
                    .getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, it.toString())
                if (alarmsIndex != -1) {
                    MyApplication.getInstance(this@PrivacyClearFriendActivity)
                        .getIMClientManager().getAlarmsProvider()
                        .removeAlarm(this@PrivacyClearFriendActivity, alarmsIndex, true)
                }
            }
            // Back on the main thread: hides the progress dialog opened in clearFriendsDel, posts
            // "UPDATEFRIEND" on EventBus, shows a toast and closes the screen.
            withContext(Dispatchers.Main){
                DialogHelper.dismissProgressDialog()
                EventBus.getDefault().post("UPDATEFRIEND")
                ToastHeadUtils.showShort(this@PrivacyClearFriendActivity,getString(R.string.string_sscg))
                finish()
            }

        }

    }

    /**
     * The progress dialog shown here is dismissed by either branch of the delBeFriendData
     * observer.
     */
    fun clearFriendsDel(friendIds:String){
        DialogHelper.showDefaulteMessageProgressDialog(this)
        LogUtil.LogE("$friendIds ids ")
        mViewModel.delFriend(friendIds)
    }

    /**
     * Sets every row to isCheck and changes allSize only for rows whose state actually flips, so
     * the count keeps matching the checked rows; e.g. 3 of 5 checked, select all gives 3 + 2 = 5.
     */
    fun setAllData(isCheck: Boolean) {
        privacyClearFriendAdapter?.data!!.forEach {
            if (it.friendVoListDTO!=null){
                // only items whose state actually changes affect the selected count
                val wasChecked = it.friendVoListDTO!!.isCheck == true
                it.friendVoListDTO!!.isCheck = isCheck
                if (wasChecked != isCheck){
                    if (isCheck){
                        allSize ++
                    }else{
                        allSize --
                    }
                }
            }
        }
        mViewBind.btnok.setText("确认("+allSize+")")
        privacyClearFriendAdapter?.notifyDataSetChanged()
        checkAll(isCheck)
    }

    /**
     * Keeps isCheckAll, the checkbox state and its icon in step; each branch sets all three.
     */
    fun checkAll(check: Boolean) {
        if (check){
            isCheckAll = true
            mViewBind.cbAll.isChecked = true
            val drawable = resources.getDrawable(R.mipmap.icon_choose)
            val wrap = DrawableCompat.wrap(drawable!!)
            mViewBind.cbAll.buttonDrawable = wrap
        }else{
            isCheckAll = false
            mViewBind.cbAll.isChecked = false
            mViewBind.cbAll.buttonDrawable = resources.getDrawable(R.mipmap.icon_no_choose)
        }

    }

    override fun createObserver() {
        // True means the server removal succeeded, so local cleanup runs with the ids collected at
        // confirm time; false only hides the progress dialog.
        mViewModel.delBeFriendData.observe(this){
            if (it){
                delFriend(listSelectFriend)
            }else{
                DialogHelper.dismissProgressDialog()
            }
        }
        mViewModel.clearBeFriendData.observe(this){
            setDataList(it)
        }
    }

    /**
     * Builds one section on the IO dispatcher: a header with the given name, then a row for each
     * id found in the local friend table. Ids with no local row are skipped; each found row starts
     * checked and adds one to allSize.
     */
    suspend fun clearFriends(name:String,friendList:MutableList<Int>): List<ClearFriendList> =withContext(Dispatchers.IO){
        val clearFriendList: ArrayList<ClearFriendList> = arrayListOf()
        val clearFriendHead = ClearFriendList()
        clearFriendHead.setHeader(true)
        clearFriendHead.headName = name
        clearFriendList.add(clearFriendHead)
        friendList.forEach {
            var friendFirst: FriendVoListDTO? = BCDBManager.getInstance(this@PrivacyClearFriendActivity)
                .getFriendDao()
                .getAllFriendListDB(it.toInt())
            friendFirst?.let {item->
                allSize++
                item.isCheck = true
                clearFriendList.add(ClearFriendList(false,item))
            }
        }
        clearFriendList
    }



    /**
     * Appends sections in a fixed order (blocked, no longer friends, cancelled accounts, banned);
     * an empty list adds no header. Each clearFriends call is awaited before the next, so the
     * order holds.
     */
    fun setDataList(clearFriend: ClearFriend) {
        lifecycleScope.launch {
            var blackList = clearFriend.blackList
            if (blackList.isNotEmpty()){
                listFriend.addAll(clearFriends("以下用户已将您拉黑",blackList))
            }
            var delFriendList = clearFriend.delFriendList
            if (delFriendList.isNotEmpty()){
                listFriend.addAll(clearFriends("以下用户不是您的好友",delFriendList))
            }
            var cancelList = clearFriend.cancelList
            if (cancelList.isNotEmpty()){
                listFriend.addAll(clearFriends("以下用户已注销",cancelList))
            }
            var banList = clearFriend.banList
            if (banList.isNotEmpty()){
                listFriend.addAll(clearFriends("以下用户已被封号",banList))
            }

            // With no sections at all, the adapter shows the empty-image view instead.
            if (listFriend.size>0){
                privacyClearFriendAdapter?.setList(listFriend)
            }else{
                val empt_adapter_image = layoutInflater.inflate(R.layout.empt_adapter_image,null)
                privacyClearFriendAdapter?.setEmptyView(empt_adapter_image)
            }
            mViewBind.btnok.setText("确认($allSize)")
            // Every loaded row starts checked, so the total equals allSize here; e.g. 2 blocked
            // plus 1 banned found gives 3 and select-all on.
            sizeAllFriend = allSize
            if (sizeAllFriend>0){
                checkAll(true)
            }else{
                checkAll(false)
            }
        }
    }


    /**
     * No-op; this screen shows progress through DialogHelper in clearFriendsDel.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
