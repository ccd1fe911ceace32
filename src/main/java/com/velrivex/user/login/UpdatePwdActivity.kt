/*
 * Changes the password with three fields: old, new and repeat. The OK handler checks the fields in
 * order and calls UpdateUserViewModel.changePwd only when all three pass isValidPassword and the
 * two new entries match. The first failure shows a non-cancelable tip dialog or a toast and stops.
 * The updatePwdData observer closes the screen on success. A separate link opens
 * ForgetPwdActivity, and initBtnAble ties the button's look to all three fields.
 */
package com.velrivex.user.login

import android.content.Intent
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityUpdatePwdBinding
import com.velrivex.user.login.viewmodel.UpdateUserViewModel
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.view.setPwdEditChange
import com.common.lib.view.BaseCenterDialog
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.zack.common.view.bar.TitleBarCustom

class UpdatePwdActivity : BaseCircleHeadLevelActivity<UpdateUserViewModel, ActivityUpdatePwdBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // Each eye button toggles visibility only for its own field.
        mViewBind.ibeyes.setOnClickListener {
            mViewBind.ibeyes.setPwdEditChange( mViewBind.etpwd)
        }

        mViewBind.ibneweyes.setOnClickListener {
            mViewBind.ibneweyes.setPwdEditChange( mViewBind.etnewpwd)
        }

        mViewBind.idnagaineyes.setOnClickListener {
            mViewBind.idnagaineyes.setPwdEditChange( mViewBind.etagain)
        }

        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

        mViewBind.btnok.setOnClickListener {
            val newpwd = mViewBind.etnewpwd.text.toString()
            val newpwdagin = mViewBind.etagain.text.toString()
            val oldpwd = mViewBind.etpwd.text.toString()
            // Order of checks is new, repeat, old; every failure shows the same format message, so
            // the user is not told which field failed.
            if (!ViewUtils.isValidPassword(newpwd)){
                showTipLoginRegister(getString(R.string.string_uppercase_and_lowercase))
                return@setOnClickListener
            }
            if (!ViewUtils.isValidPassword(newpwdagin)){
                showTipLoginRegister(getString(R.string.string_uppercase_and_lowercase))
                return@setOnClickListener
            }
            if (!ViewUtils.isValidPassword(oldpwd)){
                showTipLoginRegister(getString(R.string.string_uppercase_and_lowercase))
                return@setOnClickListener
            }
            // Runs only after all three pass, e.g. "Abc12345" and "Abc12346" are both valid but
            // differ, giving the mismatch toast; the old password is never compared with the new
            // one.
            if (newpwdagin == newpwd ){
                mViewModel.changePwd(oldpwd,newpwd)
            }else{
                ToastHeadUtils.showShort(this,getString(R.string.string_oldpwd_newpwd))
            }
        }


        mViewBind.tvforget.setOnClickListener {
            val intent = Intent(this, ForgetPwdActivity::class.java)
            startActivity(intent)
        }
        // Called last so that all three fields are bound before the button styling is set up.
        initBtnAble()
    }
    /**
     * Shows a modal tip that the back key cannot close; its result callback only dismisses it, and
     * any exception while building or showing it is printed rather than thrown.
     */
    fun showTipLoginRegister(content:String){
        try {
            val builder1 = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(content)
                .setDialogCanncel(false)
            builder1.setResultCallback {
                builder1.dismiss()
            }
            XPopup.Builder(this)
                .asCustom(builder1)
                .show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The button styling watches all three fields, not only the two new-password ones.
     */
    fun initBtnAble(){
        val editTextList  = listOf(
            mViewBind.etpwd,
            mViewBind.etnewpwd,
            mViewBind.etagain,
        )
        ViewUtils.setupEditTextsForButtonBackgroundLogin(
            this,
            editTextList,
            mViewBind.btnok,
            R.drawable.shape_btn_9610ff,
            R.drawable.shape_btn_eacfff
        )
    }

    override fun createObserver() {
        // Only true toasts and finishes; a false result leaves the form as it is, with no message
        // from this observer.
        mViewModel.updatePwdData.observe(this){
            if (it){
                ToastHeadUtils.showShort(this,getString(R.string.string_update_sccuess))
                finish()
            }
        }
    }

    /**
     * No progress UI is shown during changePwd.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
