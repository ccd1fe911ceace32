/*
 * Lets the user choose a sex with two radio buttons, preselected from the profile cached in
 * DataManager. Pressing the confirm button sends "1" or "0" to the view model. When
 * updatesexIdData emits true, the cached profile's sex is set from the checked button, saved, and
 * the screen closes. A false result leaves the screen open.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityUserSexBinding
import com.velrivex.user.login.viewmodel.UpdateUserViewModel
import com.common.lib.manager.DataManager
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

class UserSexActivity : BaseCircleHeadLevelActivity<UpdateUserViewModel, ActivityUserSexBinding>(){
    override fun initView(savedInstanceState: Bundle?) {
        val myInfo = DataManager.getInstance().myInfo
        var sex = myInfo?.sex
        // Sex 0 is female; anything else (or unknown) defaults to male
        if (sex == null || sex != 0) {
            mViewBind.radioman.isChecked = true
        } else {
            mViewBind.radiowoman.isChecked = true
        }
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })
        mViewBind.btnok.setOnClickListener(View.OnClickListener {
            // The string code sent here matches the numeric value written to the cache on success:
            // male gives "1", female gives "0".
            mViewModel.changeSex(if(mViewBind.radioman.isChecked) "1" else "0")
        })
    }

    override fun createObserver() {
        mViewModel.updatesexIdData.observe(this, Observer {
            if(it){
                val myInfo = DataManager.getInstance().myInfo
                myInfo?.sex = if(mViewBind.radioman.isChecked)1 else 0
                DataManager.getInstance().saveMyInfo(myInfo)
                finish()
            }
        })
    }

    companion object {
        fun startUpdateUser(context: Context) {
            // The Intent carries no extras, because the screen reads its starting selection from
            // DataManager.
            context.startActivity(Intent(context, UserSexActivity::class.java))
        }
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears while the change request
     * runs.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
