/*
 * Runs the phone sign-up screen: it collects a nickname, phone, password, an optional cropped
 * avatar, the area code and the sex, then checks them when the next button is clicked. A valid
 * click stores a RegisterUser and opens an image-code dialog, whose ticket and randStr go to
 * checkvaptcha. When checkImageCode emits true, sendCode posts the SMS request. When sendPhoneData
 * then emits true, the stored user is handed to VerificationCodeActivity. The listeners write the
 * shared fields registerUser, mAreCode, filePath and sex, so registerUser must be built before the
 * captcha result arrives, or sendCode sends nothing.
 */
package com.velrivex.user.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.RadioGroup
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.R
import com.velrivex.user.ben.RegisterUser
import com.velrivex.user.databinding.ActivityRegisterUserBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.setting.PrivacyAgreeActivity
import com.velrivex.user.utils.BitmapSaveUtils
import com.velrivex.user.utils.ImagePickerManager
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.view.limitInputLengthAndShowCount
import com.velrivex.user.view.setPwdEditChange
import com.common.lib.network.HttpMethods
import com.common.lib.utils.ClickListenerWithDebounce.setOnClickListenerWithDebounce
import com.common.lib.utils.GlideUtil
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
import com.example.view.CustomAgreementView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.view.ImageCodeDialog
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterUserActivity : BaseCircleHeadLoginActivity<LoginRegisterViewModel, ActivityRegisterUserBinding>(){
    /**
     * Null until the first click that passes every check, and rebuilt on each such click; sendCode
     * and the sendPhoneData observer read this copy, not the live fields.
     */
    var registerUser:RegisterUser? = null
    /**
     * Used both for phone validation and in RegisterUser, and only changed by the area radio group
     * to "86" or "852".
     */
    var mAreCode = "86"
    /**
     * Empty until a cropped image is chosen; the path is passed to initBtnAble and stored in
     * RegisterUser.
     */
    var filePath = ""
    /**
     * Set to 1 by rBtnMan and 0 by rBtnwoman.
     */
    var sex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the bar before applying the new settings, so earlier settings do not carry over.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardEnable(true).fitsSystemWindows(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initBtnAble()
        mViewBind.etnickname.limitInputLengthAndShowCount(20)
    }

    fun intiLoadImage(){
        GlobalScope.launch(Dispatchers.Main) {
            val b = BitmapSaveUtils.saveBitMapToFile(this@RegisterUserActivity,R.mipmap.default_personal_img)
            if(b){
                LogUtil.LogE("成功")
            }
        }
    }

    fun initBtnAble(){
        val arrayList = listOf(mViewBind.etnickname,mViewBind.etphone,mViewBind.etpwd)
        // filePath is passed by value at call time, so this is run again after an image is picked
        // so that the helper sees the new path.
        ViewUtils.setupEditTextsForButtonBackgroundRegister(arrayList,mViewBind.btnnext,R.drawable.shape_btn_9610ff,R.drawable.shape_btn_eacfff,filePath)
    }

    override fun createObserver() {
        mViewModel.checkName.observe(this){

        }

        // Only a true captcha result starts the SMS send; false does nothing here.
        mViewModel.checkImageCode.observe(this){
            if(it){
                sendCode()
            }
        }
        mViewModel.sendPhoneData.observe(this){
            try {
                if(it){
                    registerUser?.let { it1 -> VerificationCodeActivity.startVerificationCodeActivity(this, it1) }
                }else{
                    // Compares through toString, so the match holds whether codeData holds a
                    // number or text; code 10124 selects the first dialog text and 10125 the
                    // second.
                    if(mViewModel.codeData.value.toString() == "10124"){
                        showRegisterDialog(true)
                        // Resetting to 0 keeps a later false emission from showing the same dialog
                        // again for a stale code.
                        mViewModel.codeData.value = 0
                    }else if(mViewModel.codeData.value.toString() == "10125"){
                        showRegisterDialog(false)
                        mViewModel.codeData.value = 0
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * true picks string_cancel_user_login, false picks string_cancel_user_registered; the callback
     * only dismisses the dialog, whatever the result.
     */
    fun showRegisterDialog(is1024:Boolean){
        try {
            val baseDialog = BaseCenterDialog(this).setDialogTitle("").setDialogContent(if(is1024) getString(R.string.string_cancel_user_login) else getString(
                R.string.string_cancel_user_registered))
            baseDialog.setResultCallback {
                baseDialog.dismiss()

            }
            XPopup.Builder(this).asCustom(baseDialog).show()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun sendCode(){
        // With registerUser still null, no request is made.
        registerUser?.let {
            val map = HashMap<String ,String>()
            map["areaCode"] = it.getmAreCode()
            // The telephone value joins the area code and the number, e.g. area "852" and phone
            // "91234567" give "85291234567", while areaCode is also sent on its own.
            map["telephone"] = it.getmAreCode()+it.phone
            // stat carries the user type, which the next button always sets to 1.
            map["stat"] = it.type.toString()
            mViewModel.smsSendCode(map)

        }
    }

    fun selectImage(){
        // Asks for a single image and uses only the cropped path of the first result; an empty
        // result or a null cutPath leaves filePath and the preview unchanged.
        ImagePickerManager(this, 1).selectImage(
            1,object : ImagePickerManager.ImageSelectedCallback {
                override fun onImageSelected(result: ArrayList<LocalMedia>) {
                    if(result.isNotEmpty()){
                        if(result[0].cutPath!=null){
                            filePath = result[0].cutPath
                            GlideUtil.getInstance().loadRoundImage(mViewBind.ivPic,filePath,5)
                            initBtnAble()

                        }
                    }
                }

                override fun onSelectionCanceled() {
                }
            })
    }

    fun showImageCode(){

        //验证码弹窗
        val imageCodeDialog = ImageCodeDialog(this)
        imageCodeDialog.setImageCodeDialogInterface(object :ImageCodeDialog.ImageCodeDialogInterface{
            // Both values are asserted non-null with !! before going to checkvaptcha, whose answer
            // comes back through checkImageCode.
            override fun getDataTicket(randstr: String?, ticket: String?) {
                LogUtil.LogE("$randstr $ticket")
                val map = HashMap<String ,String>()
                map["ticket"] = ticket!!
                map["randStr"] = randstr!!
                mViewModel.checkvaptcha(map)

            }

            override fun disDialog() {

            }

        })
        XPopup.Builder(this).asCustom(imageCodeDialog).show()
    }

    fun initListener(){
        mViewBind.etnickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each non-empty edit sends a name check, so typing fires one request per change;
                // clearing the field sends none.
                if(!TextUtils.isEmpty(mViewBind.etnickname.text.toString())){
                    val map = HashMap<String,String>()
                    map["nickName"] = mViewBind.etnickname.text.toString()
                    mViewModel.checkName(map)
                }
            }
        })

        mViewBind.btnnext.setOnClickListenerWithDebounce {
            val nickName = mViewBind.etnickname.text.toString()
            val phone = mViewBind.etphone.text.toString()
            val pwd = mViewBind.etpwd.text.toString()

            // Password is checked before phone, so only the first failing rule's tip is shown and
            // later checks are skipped.
            if(!ViewUtils.isValidPassword(pwd)){
                val tip = getString(R.string.string_uppercase_and_lowercase)
                showTipLoginRegister(tip)
                return@setOnClickListenerWithDebounce
            }
            if (!ViewUtils.isValidPhoneNumber(mAreCode,phone)){
                val tip = getString(R.string.string_phone_error)
                showTipLoginRegister(tip)
                return@setOnClickListenerWithDebounce
            }

            // registerUser is replaced only when both checks pass and the agreement is accepted;
            // otherwise the agree prompt is shown and no captcha is opened.
            if(mViewBind.cavagree.isAgreementAccepted()){
                registerUser = RegisterUser(1,filePath,nickName,phone,pwd,mAreCode,sex)
                showImageCode()
            }else{
                showTipAgree()

            }

        }


        mViewBind.ivPic.setOnClickListenerWithDebounce {
            selectImage()
        }

        mViewBind.tbtilte.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }

        })

        mViewBind.rbarea.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Checked IDs other than these two leave mAreCode and the "+86"-style label
                // unchanged.
                if(checkedId == R.id.rb86){
                    mAreCode = "86"
                    mViewBind.tvareacode.text = "+" +mAreCode
                }else if(checkedId == R.id.rb852){
                    mAreCode = "852"
                    mViewBind.tvareacode.text = "+" +mAreCode
                }
            }
        })

        mViewBind.rgsex.setOnCheckedChangeListener { group, checkedId ->  
            if(checkedId == R.id.rBtnMan){
                sex = 1
            }else if(checkedId == R.id.rBtnwoman){
                sex = 0
            }
        }

        mViewBind.cavagree.setOnClickAgreement(object :CustomAgreementView.ClickAgreement{
            override fun onClickAgreement() {
                // Agreement and privacy pages both open PrivacyAgreeActivity, taking the xy or ys
                // address from the HttpMethods singleton.
                val url = HttpMethods.getInstance().xy
                val title = getString(R.string.string_user_xy)
                PrivacyAgreeActivity.starPrivacyAgreeActivity(this@RegisterUserActivity,
                    url,
                    title
                )
            }

            override fun onClickPrivacy() {
                val url = HttpMethods.getInstance().ys
                val title = getString(R.string.string_user_ys)
                PrivacyAgreeActivity.starPrivacyAgreeActivity(this@RegisterUserActivity,
                    url,
                    title
                )
            }

        })

        mViewBind.ibeyes.setOnClickListener {
            mViewBind.ibeyes.setPwdEditChange(mViewBind.etpwd)
        }


    }

    fun showTipAgree(){
        try {
            val baseDialog = BaseCenterDialog(this).setDialogTitle(getString(R.string.string_tip_argree_title)).setDialogContent(getString(R.string.string_tip_agree_content)).setBtnOkString(getString(R.string.string_agree_next)).setBtnCanneclString(
                getString(R.string.string_disagree))
            baseDialog.setResultCallback {
                baseDialog.dismiss()
                // Only a true result calls putToggleAgreement; the dialog is dismissed in both
                // cases.
                if(it){
                    mViewBind.cavagree.putToggleAgreement()
                }
            }
            XPopup.Builder(this).asCustom(baseDialog).show()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Both loading hooks are overridden with empty bodies, so calls to them do nothing on this
     * screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    /**
     * Receives String events on the main thread; the body is empty, so they have no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(str: String) {
    }

}
