/*
 * Lets the user choose a friend-add VIP level, stored as friendLevel in the member's privacy
 * settings, from a list limited to levels at or below their own. loadData reads the settings from
 * the local database on the IO dispatcher, and inserts the in-memory member setting when no row
 * exists. It then builds the list on the main thread and preselects the stored friendLevel.
 * Tapping a row makes it the single selection. The confirm button writes the choice into config
 * and passes it to the view model, and when privacySettingData reports true the new level is
 * written to the local database before the screen closes.
 */
package com.velrivex.user.setting

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.FriendAddVipAdapter
import com.velrivex.user.databinding.ActivityFriendAddPrivacyBinding
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendAddPrivacyActivity :
    BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityFriendAddPrivacyBinding>() {
    var friendAddAapter: FriendAddVipAdapter? = null
    var config: PrivacySettingBean? = null
    /**
     * Level of the selected row. It stays 0 when no row matches the stored friendLevel, and the
     * confirm button then sends 0.
     */
    var selectVipLevel = 0
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        friendAddAapter = FriendAddVipAdapter(R.layout.adapter_friend_vip)
        mViewBind.rvVip.layoutManager = LinearLayoutManager(this)
        mViewBind.rvVip.adapter = friendAddAapter
        if (friendAddAapter != null) {
            friendAddAapter?.setOnItemClickListener(
                OnItemClickListener { adapter, view, position ->
                    for (i in friendAddAapter!!.data.indices) {
                        if(i==position){
                            friendAddAapter?.data?.get(i)?.setSelect(true)
                            selectVipLevel=friendAddAapter?.data?.get(i)?.vipLevel!!
                        }else{
                            friendAddAapter?.data?.get(i)?.setSelect(false)
                        }
                    }
                    friendAddAapter?.notifyDataSetChanged()
                })
        }
        mViewBind.btnok.setOnClickListener {
            // config is assigned by loadData on the IO dispatcher; taps before it is set are
            // ignored.
            val current = config ?: return@setOnClickListener
            current.friendLevel=selectVipLevel
            mViewModel.settingChange(current)
        }
        loadData()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        mViewModel.privacySettingData.observe(this) { value ->
            if (value) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Writes the friendLevel that the confirm button put into config, so the local
                    // copy matches what was sent to the view model. finish runs on Main because it
                    // touches the activity.
                    BCDBManager.getInstance(this@FriendAddPrivacyActivity).priSettingDao.updateSettingFriendLevel(config!!.friendLevel,DataManager.getInstance().myInfo!!.memberId)
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
            }
        }
    }

    fun loadData(){
        lifecycleScope.launch(Dispatchers.IO) {
            config=BCDBManager.getInstance(this@FriendAddPrivacyActivity).priSettingDao.getPriSettingBean(DataManager.getInstance().myInfo!!.memberId)
            // When there is no local row for this member, the code falls back to the member
            // setting on myInfo and stores it, so later loads read it from the database.
            if(config==null){
                config= DataManager.getInstance().myInfo?.memberSetting
                BCDBManager.getInstance(this@FriendAddPrivacyActivity).priSettingDao.insertSettingDao(config)
            }
            withContext(Dispatchers.Main){
                val vipLevelVoList = DataManager.getInstance().appConfig?.vipLevelVoList
                val myVipLevel = DataManager.getInstance().myInfo?.vipLevel
                val cacheData=ArrayList<ConfigBean.VipLevelVoListDTO>()
                vipLevelVoList?.forEach {
                    // Keeps only levels up to the user's own. For example, own level 2 keeps
                    // entries with vipLevel 1 and 2 and drops 3.
                    if(it.vipLevel<=myVipLevel!!){
                        cacheData.add(it)
                    }
                }
                for (i in cacheData.indices) {
                    if(config!=null&&cacheData[i].vipLevel==config!!.friendLevel){
                        selectVipLevel=cacheData[i].vipLevel
                        cacheData[i].setSelect(true)
                    }else{
                        cacheData[i].setSelect(false)
                    }
                }
                friendAddAapter?.setNewInstance(cacheData)
            }
        }
    }
}
