/*
 * Runs the login screen, which has a password mode and an SMS-code mode, tracked by selectIndex (1
 * or 2). Clicks go through the debounced onClick, and the login button checks the agreement box
 * and the inputs before starting either mode. In password mode, getConfig fetches config, and the
 * configData observer then calls loginPwd; the loginData observer either saves the user and
 * navigates on, or opens a dialog for certain codes. In code mode, a graphic check runs first:
 * checkImageCode triggers sendCode, and sendPhoneData opens VerificationCodeActivity. mAreCode is
 * shared by every path and is prefixed to the phone digits with no separator.
 */
package com.velrivex.user.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.ben.RegisterUser
import com.velrivex.user.databinding.ActivityLoginBinding
import com.velrivex.user.dialog.PrivacyAgreeDialog
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.setting.PrivacyAgreeActivity
import com.velrivex.user.utils.ViewUtils
import com.velrivex.user.view.setCompoundWithIntrinsicBounds
import com.velrivex.user.view.setPwdEditChange
import com.common.lib.manager.DataManager
import com.common.lib.network.HttpMethods
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
import com.example.view.CustomAgreementView
import com.im.lib.im.MyApplicationUtils
import com.im.lib.im.view.EmotionKeyboard
import com.lxj.xpopup.XPopup
import com.sk.baselib.view.ImageCodeDialog
import com.renvovan.rainbowchat.MyApplication
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this ARouter path, so other modules can open the screen by string instead of by
 * class.
 */
@Route(path = "/circlehead/LoginActivity")
class LoginActivity :
    BaseCircleHeadLoginActivity<LoginRegisterViewModel, ActivityLoginBinding>(),
    View.OnClickListener {


    /**
     * Both loading hooks have empty bodies, so any call to them from the base class shows and
     * hides nothing on this screen.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    /**
     * 1 means password login and 2 means code login; onClick reads it to pick the flow for the
     * login button, and changeView reads it to redraw the tabs.
     */
    var selectIndex: Int = 1
    /**
     * Prefixed straight onto the phone digits when building request values: "86" with "123" gives
     * "86123".
     */
    var mAreCode: String = "86"
    /**
     * Snapshot taken in sendCode, so the verification screen gets the number that was actually
     * sent even if the field is edited while the request runs.
     */
    private var sentPhone = ""
    private var sentAreaCode = ""

    /**
     * Keyed by view, so each button has its own debounce window; a tap on one view never blocks a
     * tap on another.
     */
    private val lastClickTimeMap = mutableMapOf<View?, Long>()

    // 防抖时间（毫秒）
    val debounceTime = 500L

    /**
     * Sets the initial tab first, wires listeners, shows the privacy dialog if agreement was never
     * saved, then prefills any stored area code and phone.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EmotionKeyboard.with(this)
        changeView(selectIndex)
        initListener()
        if (!DataManager.instance.getArgeePrivate()) {
            showPrivacy()
        }
        val phoneAreaCode = DataManager.instance.getPhoneAreaCode()
        val phone = DataManager.instance.getPhone()
        // Runs if either stored value is present; a null area code skips the let block, and a
        // stored phone is still filled in.
        if (!TextUtils.isEmpty(phoneAreaCode) || !TextUtils.isEmpty(phone)) {
            phoneAreaCode?.let {
                mAreCode = it
                // Only "852" checks rb852; any other stored code checks rb86. Because listeners
                // are already attached, a change in the checked button runs the group listener,
                // which also rewrites mAreCode and the label.
                if (it == "852") {
                    mViewBind.rb852.isChecked = true
                } else {
                    mViewBind.rb86.isChecked = true
                }
                mViewBind.tvareacode.text = "+${mAreCode}"
            }
            if (!TextUtils.isEmpty(phone)) mViewBind.etphone.setText(phone)
        }
    }

    /**
     * 获取上一个Activity的名称
     * @param currentActivity 当前Activity实例
     * @return 上一个Activity的类名，如果没有上一个Activity或获取失败返回"null"
     */
    fun getPreviousActivityName(currentActivity: Activity): String {
        // Reads the top activity of the single most recent task from ActivityManager. It returns
        // that class name only if it differs from the caller; otherwise it returns the four-letter
        // string "null", not a Kotlin null.
        val activityManager =
            currentActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(1) // 获取最近的1个任务

        if (tasks.isNotEmpty()) {
            // 获取任务栈顶的Activity
            val previousActivity = tasks[0].topActivity
            if (previousActivity!!.className != currentActivity.javaClass.name) {
                return previousActivity.className
            }
        }
        return "null"
    }

    /**
     * Sends all five clickable views to onClick. The radio group keeps mAreCode and its label in
     * step. The two agreement links open PrivacyAgreeActivity with HttpMethods.getXY() or getYS()
     * and a title string.
     */
    fun initListener() {
        mViewBind.tvphone.setOnClickListener(this)
        mViewBind.tvcode.setOnClickListener(this)
        mViewBind.btnlogin.setOnClickListener(this)
        mViewBind.llRegisterTips.setOnClickListener(this)
        mViewBind.ibeyes.setOnClickListener(this)
        mViewBind.rbarea.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb86) {
                mAreCode = "86"
                mViewBind.tvareacode.text = "+${mAreCode}"
            } else if (checkedId == R.id.rb852) {
                mAreCode = "852"
                mViewBind.tvareacode.text = "+${mAreCode}"
            }
        }

        mViewBind.cavagree.setOnClickAgreement(object :
            CustomAgreementView.ClickAgreement {
            override fun onClickAgreement() {
                PrivacyAgreeActivity.starPrivacyAgreeActivity(
                    this@LoginActivity,
                    HttpMethods.instance.getXY(),
                    getString(R.string.string_user_xy)
                )
            }

            override fun onClickPrivacy() {
                PrivacyAgreeActivity.starPrivacyAgreeActivity(
                    this@LoginActivity,
                    HttpMethods.instance.getYS(),
                    getString(R.string.string_user_ys)
                )
            }

        })
    }


    /**
     * Navigates by route string only; this activity is not finished here.
     */
    fun startMain() {
        // 使用ARouter进行导航
        ARouter.getInstance()
            .build("/app/LoadDataActivity")
            .navigation()
    }

    /**
     * Registers every observer that carries the login flows forward after a view-model request
     * returns.
     */
    override fun createObserver() {
        // Any emission starts a password login, which is how getConfig leads to loginPwd.
        configViewModel.configData.observe(this) {
            loginPwd()
        }
        mViewModel.apply {
            // Success needs a positive memberId. Code "10124" opens a dialog whose confirm retries
            // loginPwd. "10057" and "10085" open the prohibit dialog with the current area code
            // and phone. A null value or any other code does nothing.
            loginData.observe(this@LoginActivity) { user ->
                if (user != null && user.memberId > 0) {
                    mViewModel.saveUser(this@LoginActivity, user)
                    startMain()
                } else if (user != null && user.code == "10124") {
                    showunCanncelDialog()
                } else if (user != null && (user.code == "10057" || user.code == "10085")) {
                    mViewModel.showProhibitDialog(
                        this@LoginActivity,
                        mAreCode, mViewBind.etphone.text.toString()
                    )
                }
            }
            // Only a true result sends the SMS; a failed check leaves the screen as it is.
            checkImageCode.observe(this@LoginActivity) { isSuccess ->
                if (isSuccess) {
                    sendCode()
                }
            }
            sendPhoneData.observe(this@LoginActivity) { isSuccess ->
                if (isSuccess) {
                    // Built from the snapshot taken in sendCode, not from the live input fields.
                    val user = RegisterUser(
                        2,
                        sentPhone,
                        sentAreaCode
                    )
                    VerificationCodeActivity.startVerificationCodeActivity(
                        this@LoginActivity,
                        user
                    )
                }
            }
        }
    }

    /**
     * Created directly on first access, which is the createObserver call.
     */
    val configViewModel: ConfigViewModel by lazy {
        ConfigViewModel()
    }


    /**
     * Sends the area code on its own and also joined to the digits: area code "852" with "1234"
     * gives telephone "8521234".
     */
    fun sendCode() {
        val map = HashMap<String, String>()
        map["areaCode"] = mAreCode
        map["telephone"] = mAreCode + mViewBind.etphone.text
        map["stat"] = "2"
        sentPhone = mViewBind.etphone.text.toString()
        sentAreaCode = mAreCode
        mViewModel.smsSendCode(map)
    }

    /**
     * @param index 1密码登录，2验证码登录
     */
    fun changeView(index: Int) {
        // Bounds are set to the intrinsic size so the drawable shows at natural size beneath
        // whichever tab is active.
        val icon = ContextCompat.getDrawable(this, R.mipmap.icon_login_subscript)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // Any index other than 1 or 2 leaves the views unchanged.
        when (index) {
            1 -> {
                mViewBind.tvphone.apply {
                    setCompoundWithIntrinsicBounds(start = null, top = null, end = null, bottom = icon)
                    setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_title_main_222))
                    typeface = Typeface.DEFAULT_BOLD
                }
                mViewBind.tvcode.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_title_main_777))
                    typeface = Typeface.DEFAULT

                }
                mViewBind.btnlogin.text = getString(R.string.string_login)
                mViewBind.llpwd.visible()
                // Password mode passes both phone and password fields to ViewUtils with the two
                // button drawables; code mode passes only the phone field.
                ViewUtils.setupEditTextsForButtonBackgroundLogin(
                    this,
                    listOf(mViewBind.etphone, mViewBind.etpwd),
                    mViewBind.btnlogin,
                    R.drawable.shape_btn_9610ff,
                    R.drawable.shape_btn_eacfff
                )
            }

            2 -> {
                mViewBind.tvcode.apply {
                    setCompoundWithIntrinsicBounds(start = null, top = null, end = null, bottom = icon)
                    setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_title_main_222))
                    typeface = Typeface.DEFAULT_BOLD
                }
                mViewBind.tvphone.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_title_main_777))
                    typeface = Typeface.DEFAULT
                }
                mViewBind.btnlogin.text = getString(R.string.string_verification_code)
                // Hides the password row; etpwd keeps its text, but the code flow never reads it.
                mViewBind.llpwd.gone()
                ViewUtils.setupEditTextsForButtonBackgroundLogin(
                    this,
                    listOf<EditText>(mViewBind.etphone),
                    mViewBind.btnlogin,
                    R.drawable.shape_btn_9610ff,
                    R.drawable.shape_btn_eacfff
                )
            }
        }
    }


    /**
     * Kept as a field so the callback built in showPrivacy can dismiss the same instance.
     */
    var adDialog: PrivacyAgreeDialog? = null

    /**
     * Disagreeing finishes the activity. Agreeing saves the flag, so initView skips this dialog
     * next time, calls MyApplicationUtils.getBody with the application, and dismisses the dialog.
     */
    fun showPrivacy() {
        adDialog = PrivacyAgreeDialog(this@LoginActivity) { isCancel ->
            if (isCancel) {
                adDialog?.dismiss()
                finish()
            } else {
                DataManager.instance.saveArgeePrivate(true)
                MyApplicationUtils.getInstances().getBody(MyApplication.getInstance(this@LoginActivity))
                adDialog?.dismiss()
            }
        }
        // onCreateView and setUiBeforShow are called explicitly before the dialog is shown.
        adDialog?.onCreateView()
        adDialog?.setUiBeforShow()
        adDialog?.setCanceledOnTouchOutside(false) // 点击屏幕外不消失
        adDialog?.setCancelable(false) // 不可取消
        adDialog?.showAtLocation(Gravity.CENTER, -1, -1);
    }

    /**
     * Does not log in by itself; the configData observer in createObserver makes the actual login
     * call.
     */
    fun getConfig() {
        configViewModel.getConfigData(this)
    }

    /**
     * 密码登录
     */
    fun loginPwd() {
        // Builds the login request from the current field values each time, so a retry from
        // showunCanncelDialog picks up any edits made since.
        val mPhone = mAreCode + mViewBind.etphone.text
        val mPwd = mViewBind.etpwd.text.toString()
        val map = HashMap<String, String>()
        map["telephone"] = mPhone
        map["passwd"] = mPwd
        mViewModel.loginPwd(map)
    }


    /**
     * 显示图形验证码
     */
    fun showImageCode() {
        // The dialog's callback forwards ticket and randstr to checkvaptcha; the result comes back
        // through the checkImageCode observer.
        var dig = ImageCodeDialog(this)
        dig.setImageCodeDialogInterface(object : ImageCodeDialog.ImageCodeDialogInterface {
            override fun getDataTicket(randstr: String?, ticket: String?) {
                LogUtil.LogE("$randstr $ticket")
                val ticketRoom: HashMap<String, String> = java.util.HashMap()
                ticketRoom["ticket"] = ticket!!
                ticketRoom["randStr"] = randstr!!
                mViewModel.checkvaptcha(ticketRoom)
            }

            override fun disDialog() {}
        })
        dig.setBackgroundColor(Color.RED)
        val builder = XPopup.Builder(this)
        builder.asCustom(dig).show()
    }


    /**
     * Confirming only ticks the agreement view; the user must tap login again to go on. Any
     * exception while building or showing the dialog is caught and printed.
     */
    fun showTipAgree() {
        try {
            var baseCenterDialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_argree_title))
                .setDialogContent(getString(R.string.string_tip_agree_content))
                .setBtnOkString(getString(R.string.string_agree_next))
                .setBtnCanneclString(getString(R.string.string_disagree))
            baseCenterDialog.setResultCallback { result ->
                baseCenterDialog?.dismiss()
                if (result) {
                    mViewBind.cavagree.putToggleAgreement()
                }
            }
            XPopup.Builder(this@LoginActivity).asCustom(baseCenterDialog).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Debounce example: accepted clicks at 1000 ms and again at 1300 ms give 300 < 500, so the
     * second is ignored. A click at 1500 is accepted. A view never clicked before counts from 0
     * and passes. Ignored clicks do not update the timestamp.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // 检查是否在防抖时间内
        if (currentTime - (lastClickTimeMap[v] ?: 0) >= debounceTime) {
            // 更新最后点击时间
            lastClickTimeMap[v] = currentTime
            when (v?.id) {
                R.id.tvcode -> {
                    selectIndex = 2
                    changeView(selectIndex)
                }

                R.id.tvphone -> {
                    selectIndex = 1
                    changeView(selectIndex)
                }

                // The agreement check runs before any input check, so invalid input is only
                // reported once the box is ticked.
                R.id.btnlogin -> {
                    if (!mViewBind.cavagree.isAgreementAccepted()) {
                        showTipAgree()
                    } else {
                        if (selectIndex == 1) {
                            if (!ViewUtils.isValidPhoneNumber(
                                    mAreCode,
                                    mViewBind.etphone.text.toString()
                                )
                            ) {
                                showTipLoginRegister(getString(R.string.string_phone_error))
                                return
                            }
                            if (!ViewUtils.isValidPassword(mViewBind.etpwd.text.toString())) {
                                showTipLoginRegister(getString(R.string.string_uppercase_and_lowercase))
                                return
                            }
                            // Login is not sent here; it starts when configData emits.
                            getConfig()
                        } else {
                            //验证码登陆
                            if (!ViewUtils.isValidPhoneNumber(
                                    mAreCode,
                                    mViewBind.etphone.text.toString()
                                )
                            ) {
                                showTipLoginRegister(getString(R.string.string_phone_error))
                                return
                            }
                            // The graphic check must pass before any SMS request goes out.
                            showImageCode()
                        }
                    }
                }

                R.id.llRegisterTips -> {
                    startActivity(Intent(this@LoginActivity, RegisterUserActivity::class.java))
                }

                R.id.ibeyes -> {
                    mViewBind.ibeyes.setPwdEditChange(mViewBind.etpwd)
                }

            }
        }
    }


    /**
     * Confirming calls loginPwd again with the current inputs; cancelling only dismisses.
     */
    fun showunCanncelDialog() {
        try {
            var baseCenterDialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_cancel_user_login))
            baseCenterDialog.setResultCallback { result ->
                baseCenterDialog?.dismiss()
                if (result) {
                    loginPwd()
                }
            }
            baseCenterDialog?.let {
                XPopup.Builder(this@LoginActivity).asCustom(it).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Receives String events posted on EventBus, delivered on the main thread; the body takes no
     * action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(str: String) {

    }
}
