/*
 * Drives the SMS verification-code screen for several flows chosen by the type of the RegisterUser
 * passed in the intent. Types 1 and 2 handle register and login, type 4 checks identity before a
 * phone change, and type 5 binds a new phone. When the code input reports a valid code, initView
 * dispatches on the type. For types 1 and 2 a config fetch comes first, and its observer then runs
 * register or login with the stored textCode. The observers in createObserver handle results:
 * success saves data and moves on, and failure turns the input border red.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.ben.RegisterUser
import com.velrivex.user.databinding.ActivityVerificationCodeBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//验证码界面
class VerificationCodeActivity: BaseCircleHeadLevelActivity<LoginRegisterViewModel,ActivityVerificationCodeBinding>() {

    /**
     * The type values this class acts on are 1, 2, 4 and 5; null leaves the code input with no
     * action.
     */
    var registerUser: RegisterUser? = null   //  1注册  2是登录
    /**
     * Seconds left in the resend countdown; it goes down to 0 and is then set back to 60 so the
     * next countdown starts full.
     */
    var count = 60
    val configViewModel: ConfigViewModel by lazy {
        ConfigViewModel()
    }

    /**
     * Last complete code entered; read later by the configData and checkPhoneCode observers, so it
     * must be set before those results arrive.
     */
    var textCode = ""

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.mnpwd.setFocusable(true)
        mViewBind.mnpwd.requestFocus()

        this.intent.getSerializable("registerUser",RegisterUser::class.java)?.let {
            registerUser = it

            // Shows the last four characters of the phone, e.g. "13800001234" gives "1234"; the
            // phone must be at least four characters long.
            mViewBind.tvphonedes.text = String.format(getString(R.string.string_sent_verification_code),it.phone.substring(it.phone.length - 4,it.phone.length))

            starSendCode()
        }

        //标题栏绑定
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })

        mViewBind.tvsendcode.setOnClickListener {
            // Resend only works once the countdown has ended and the label has changed to the
            // resend text.
            if (mViewBind.tvsendcode.text.toString().equals(getString(R.string.string_resend))){
                sendCode()
            }
        }

        mViewBind.mnpwd.setOnTextChangeListener { text, isValid ->
            if (isValid){
                textCode = text

                if (registerUser?.type == 4){
                    checkChangePhoneCode(textCode)
                }else if (registerUser?.type == 5){
                    bindPhone(textCode)
                }else if (registerUser?.type == 1 || registerUser?.type == 2){
                    // Register and login first fetch config; the configData observer then calls
                    // registerUser or loginCode with textCode.
                    configViewModel.getConfigData(this)
                }
            }else{
                // An incomplete code sets the border back to grey, clearing any red error state.
                mViewBind.mnpwd.borderColor = Color.parseColor("#D9D9D9")
            }
        }

        Handler().postDelayed({
            KeyboardUtils.showSoftInput(this)
        },250)

    }

    fun bindPhone(smsCode: String){
        registerUser?.apply {
            // Sends area code, phone, the entered code and the newSmsCode already held by
            // RegisterUser.
            mViewModel.bindPhoneCode(this.getmAreCode(),this.phone,smsCode,newSmsCode)
        }
    }

    fun checkChangePhoneCode(smsCode: String){
        registerUser?.apply {
            mViewModel.checkChangePhoneCode(smsCode)
        }
    }

    fun loginCode(smsCode: String){
        registerUser?.apply {
            var map = HashMap<String,String>()
            // The telephone value is the area code with the phone appended, e.g. "86" +
            // "13800001234" gives "8613800001234".
            map["telephone"] = getmAreCode() + phone
            map["smsCode"] = smsCode
            mViewModel.loginSmsCode(map)
        }
    }

    fun sendCode(){
        registerUser?.apply {
            var phoneMap = HashMap<String,String>()
            phoneMap["areaCode"] = getmAreCode()
            phoneMap["telephone"] = getmAreCode() + phone
            // stat carries the flow type, so the server sends an SMS for that flow.
            phoneMap["stat"] = type.toString()   //1 注册短信
            mViewModel.smsSendCode(phoneMap)
        }
    }

    fun registerUser(text: String){
        registerUser?.apply {
            var map = HashMap<String,String>()
            map["areaCode"] = this.getmAreCode()
            map["telephone"] = this.getmAreCode() + this.phone
            map["passwd"] = this.pwd
            map["sex"] = this.sex.toString()
            map["nickName"] = this.nickName
            map["smsCode"] = text
            mViewModel.register(map)
        }
    }

    fun starSendCode(){

        // Each tick shows "(N S)", decrements and waits one second, so the label runs from "(60
        // S)" to "(1 S)". The coroutine is tied to lifecycleScope and stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            while (count > 0){
                mViewBind.tvsendcode.text = "(${count} S)"
                count--
                delay(1000)
            }
            mViewBind.tvsendcode.text = getString(R.string.string_resend)
            count = 60
            mViewBind.tvsendcode.setTextColor(ContextCompat.getColor(this@VerificationCodeActivity,R.color.color_title_main))
        }
    }

    override fun createObserver() {
        // A successful send restarts the countdown.
        mViewModel.sendPhoneData.observe(this, { data->
            if (data){
                starSendCode()
            }
        })

        configViewModel.configData.observe(this, {
            if (registerUser?.type == 1){ //注册
                registerUser(textCode)
            }else if (registerUser?.type == 2){  //登录
                loginCode(textCode)
            }
        })

        //绑定新手机号
        mViewModel.bindPhoneCode.observe(this, { data ->
            if (data){
                registerUser?.apply {
                    // Needs a cached profile; the !! throws if DataManager has none.
                    val myinfo: CompleteInfoBean = DataManager.getInstance().myInfo!!
                    myinfo.telephone =  phone
                    myinfo.areaCode = getmAreCode()
                    DataManager.getInstance().saveMyInfo(myinfo)
                }
                // Closes UpdateNewPhoneActivity so it is not left behind this screen once binding
                // succeeds.
                ActivityUtils.finishActivity(UpdateNewPhoneActivity::class.java)
                KeyboardUtils.hideSoftInput(this)
                finish()
            }else{
                mViewBind.mnpwd.borderColor = Color.parseColor("#FF0000")
            }
        })

        //验证身份
        mViewModel.checkPhoneCode.observe(this, { data ->
            if (data){
                registerUser?.apply {
                    ActivityUtils.finishActivity(UpdatePhoneActivity::class.java)
                    // Passes the verified code forward to the new-phone step.
                    UpdateNewPhoneActivity.startUpdateNewPhoneActivity(this@VerificationCodeActivity,this.getmAreCode(),this.getmAreCode() + this.phone,textCode)
                    KeyboardUtils.hideSoftInput(this@VerificationCodeActivity)
                    finish()
                }
            }else{
                mViewBind.mnpwd.borderColor = Color.parseColor("#FF0000")
            }
        })

        // 注册
        mViewModel.registerData.observe(this,  { bean ->
            if (bean != null && bean.memberId > 0){
                mViewModel.saveUser(this,bean)
                uploadImage()
            }else{
                mViewBind.mnpwd.borderColor = Color.parseColor("#FF0000")
            }
        })

        // 登录
        mViewModel.loginData.observe(this,  { bean ->
            if (bean != null && bean.memberId > 0){
                mViewModel.saveUser(this,bean)
                startMain()
            }else if (bean != null && bean.code.equals("10124")){  //注销账号提示
                showRegisterCancelDialog()
            }else if (bean != null && (bean.code.equals("10057") || bean.code.equals("10085"))){ //当前账号已被禁止
                // Uses !! on registerUser, which initView sets whenever this flow can run.
                mViewModel.showProhibitDialog(this, registerUser?.getmAreCode()!!, registerUser!!.phone,true)
            }else{
                mViewBind.mnpwd.borderColor = Color.parseColor("#FF0000")
            }
        })

        //上传头像
        configViewModel.headerImage.observe(this, { data ->

            if (data){
                // Final step of registration: after the avatar upload reports success, the avatar
                // is applied and the main flow starts.
                configViewModel.changeAvatar()
                startMain()
            }

        })

    }

    /**
     * Empty overrides, so no loading UI appears on this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    fun showRegisterCancelDialog(){
        // Any exception while building or showing the dialog is only printed.
        try {
            val dialog = BaseCenterDialog(this).setDialogTitle("")
                .setDialogContent(getString(R.string.string_cancel_user_login))
            dialog.setResultCallback {
                dialog.dismiss()
            }
            XPopup.Builder(this).asCustom(dialog).show()
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun startMain(){
        // Navigates by route path; this activity is not finished here.
        ARouter.getInstance().build("/app/LoadDataActivity").navigation()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun uploadImage(){
        registerUser?.let {
            // Uploads the avatar file picked during registration, with 0 as the third argument.
            configViewModel.uploadImage(this,it.filePath, 0)
        }
    }

    companion object{

        /**
         * The RegisterUser goes in as an extra under "registerUser", the key initView reads; with
         * a null context startActivity is skipped.
         */
        fun startVerificationCodeActivity(context : Context?,registerUser: RegisterUser){
            var intent = Intent(context,VerificationCodeActivity::class.java)
            intent.putExtra("registerUser",registerUser)
            context?.startActivity(intent)
        }

    }

}
