/*
 * Runs the account flows (password and SMS login, registration, SMS and image-code checks,
 * nickname check, account-closing requests, phone change and password reset) through HttpMethods,
 * and turns each reply into a value on one of the LiveData fields for the screen to observe. Each
 * request method has the same shape. Success posts the bean or true. A server data error may show
 * a toast and then posts an empty bean or false. A connection error posts the same failure value.
 * After a successful login result, saveUser stores the token and profile, opens the member's
 * databases and starts push. showProhibitDialog shows a ban notice that can route to another
 * screen.
 */
package com.velrivex.user.login.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.ResouceBean
import com.common.lib.bean.RyTokenBean
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.utils.TransferUser
import com.common.lib.view.BaseCenterDialog
import com.im.lib.im.MyApplicationUtils
import com.im.lib.im.R
import com.im.lib.im.push.PushService
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginInfoToSave
import com.renvovan.rainbowchat.sqlite.MyDataBase
import com.renvovan.rainbowchat.utils.PreferencesToolkits

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class  LoginRegisterViewModel: BaseViewModel() {
    /**
     * Both loginPwd and loginSmsCode feed this field. After a server error the bean's code holds
     * the error code as text, while after a connection error the bean has no code set, so
     * observers can tell the two failures apart.
     */
    val loginData = MutableLiveData<CompleteInfoBean>()
    val registerData = MutableLiveData<CompleteInfoBean>()
    val sendPhoneData = MutableLiveData<Boolean>()
    val checkImageCode = MutableLiveData<Boolean>()
    val checkName = MutableLiveData<Boolean>()
    val cancelUserCode = MutableLiveData<Boolean>()
    /**
     * Set by offApply with the reply bean, while cancelUserCode above carries the boolean result
     * of cancelApply.
     */
    val cancelUserCodes = MutableLiveData<ResouceBean>()
    /**
     * Only smsSendCode writes here, and only for codes 10124 and 10125, which get no toast.
     */
    var codeData = MutableLiveData<Int>()
    val checkPhoneCode = MutableLiveData<Boolean>()
    /**
     * Both bindPhoneCode and changPasswd post here, so an observer cannot tell which request
     * produced a value if both are in flight.
     */
    val bindPhoneCode = MutableLiveData<Boolean>()
    /**
     * 密码登录
     */
    fun loginPwd(map: HashMap<String, String>){
        HttpMethods.getInstance().loginNew(map,
            HttpObserver(object : HttpListener<CompleteInfoBean> {
                override fun onSuccess(bean: CompleteInfoBean?, msg: String?) {
                    // The callbacks assign value rather than using postValue, which LiveData
                    // allows only on the main thread, so they rely on being called there.
                    loginData.value = bean
                }
                override fun dataError(code: Int, msg: String?) {
                    // Code 10124 suppresses the toast but is still posted. For example,
                    // dataError(10124, "x") posts a bean with code "10124" and no toast, while
                    // dataError(500, "x") toasts "x" and posts code "500".
                    if ("10124" != code.toString()) {
                        msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    }
                    var bean = CompleteInfoBean()
                    bean.code = code.toString()
                    loginData.value = bean
                }

                override fun connectError(e: Throwable?) {
                    // This bean has no code, which marks it as a network failure rather than a
                    // server rejection.
                    loginData.value = CompleteInfoBean()
                }
            }, null)
        )
    }
    /**
     * 验证码登录
     */
    fun loginSmsCode(map: HashMap<String, String>){
        HttpMethods.getInstance().loginSmsCode(map,
            HttpObserver(object : HttpListener<CompleteInfoBean> {
                override fun onSuccess(bean: CompleteInfoBean?, msg: String?) {
                    loginData.value = bean
                }
                // Same handling as loginPwd, including the silent 10124 case.
                override fun dataError(code: Int, msg: String?) {
                    if ("10124" != code.toString()) {
                        msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    }
                    var bean = CompleteInfoBean()
                    bean.code = code.toString()
                    loginData.value = bean
                }

                override fun connectError(e: Throwable?) {
                    loginData.value = CompleteInfoBean()
                }
            }, null)
        )
    }
    /**
     * 注册
     */
    fun register(map: HashMap<String, String>){
        HttpMethods.getInstance().registerNew(map,
            HttpObserver(object : HttpListener<CompleteInfoBean> {
                override fun onSuccess(bean: CompleteInfoBean?, msg: String?) {
                    registerData.value = bean
                }
                override fun dataError(code: Int, msg: String?) {
                    // Unlike login, the failure bean carries no code, so server errors and
                    // connection errors look the same to observers.
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance().applicationContext, it) }
                    registerData.value = CompleteInfoBean()
                }

                override fun connectError(e: Throwable?) {
                    registerData.value = CompleteInfoBean()
                }
            }, null)
        )
    }
    /**
     * 发送短信
     */
    fun smsSendCode(maps: HashMap<String, String>){
        HttpMethods.getInstance().smsSendCode(maps,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    sendPhoneData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    // Codes 10124 and 10125 are posted to codeData instead of showing a toast. For
                    // example, 10125 sets codeData to 10125 and then sendPhoneData to false, while
                    // any other code toasts the message. codeData is posted before sendPhoneData.
                    if ("10124" == code.toString() || "10125" == code.toString()) {
                        codeData.value = code
                    } else {
                        msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    }
                    sendPhoneData.value = false
                }
                override fun connectError(e: Throwable?) {
                    sendPhoneData.value = false
                }
            }, null)
        )
    }
    /**
     * 登录前发送短信
     */
    fun sendLogin(){
        // Takes no parameters and shares sendPhoneData with smsSendCode. It never writes codeData,
        // so every error message is toasted.
        HttpMethods.getInstance().sendLogin(
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    sendPhoneData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    sendPhoneData.value = false
                }

                override fun connectError(e: Throwable?) {
                    sendPhoneData.value = false
                }
            }, null)
        )
    }
    /**
     * 申请注销
     */
    fun offApply(){
        HttpMethods.getInstance().offAppLy(
            HttpObserver(object : HttpListener<ResouceBean> {
                override fun onSuccess(bean: ResouceBean?, msg: String?) {
                    cancelUserCodes.value = bean
                }
                override fun dataError(code: Int, msg: String?) {
                    // Failures post an empty ResouceBean without a toast, so observers have to
                    // judge failure from the bean's contents.
                    cancelUserCodes.value = ResouceBean()
                }
                override fun connectError(e: Throwable?) {
                    cancelUserCodes.value = ResouceBean()
                }
            }, null)
        )
    }
    /**
     * 取消注销
     */
    fun cancelApply(){
        HttpMethods.getInstance().cancelOffAppLy(
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    cancelUserCode.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    // No message is shown on failure; only false is posted.
                    cancelUserCode.value = false
                }
                override fun connectError(e: Throwable?) {
                    cancelUserCode.value = false
                }
            }, null)
        )
    }
    /**
     * 图形验证码校验
     */
    fun checkvaptcha(maps: HashMap<String,String>){
        HttpMethods.getInstance().checkvaptcha(maps,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    checkImageCode.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    // Failures stay silent here, unlike checkName, which toasts the server
                    // message.
                    checkImageCode.value = false
                }

                override fun connectError(e: Throwable?) {
                    checkImageCode.value = false
                }
            }, null)
        )
    }
    /**
     * 校验昵称
     */
    fun checkName(maps: HashMap<String,String>){
        HttpMethods.getInstance().checkName(maps,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    checkName.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    checkName.value = false
                }

                override fun connectError(e: Throwable?) {
                    checkName.value = false
                }
            }, null)
        )
    }

    /**
     * 保存用户基本信息，登录
     */
    fun saveUser(context: Context, it: CompleteInfoBean){
        // The order matters. saveMyInfo must run before openDb, because openDb reads memberId back
        // from DataManager.myInfo. If myInfo is null, the !! throws, the catch below swallows it,
        // and every later step is skipped.
        try {
            DataManager.getInstance().saveToken(RyTokenBean(it.token))
            DataManager.getInstance().saveMyInfo(it)
            DataManager.getInstance().savePhoneAreaCode(it.areaCode)
            DataManager.getInstance().saveAppOffItime(0L)
            // The local database is opened under the member id converted to a string.
            BCDBManager.getInstance(context).openDb(DataManager.getInstance().myInfo!!.memberId.toString())
            // This coroutine runs alongside the remaining steps, because launch returns at once.
            // Exceptions thrown inside it do not reach the surrounding try.
            viewModelScope.launch(Dispatchers.IO) {
                var dto = TransferUser.transferCompleteInfoBeanToFriendShip(it)
                BCDBManager.getInstance(context).friendDao?.insertFriendShip(dto)
                val privacySettingBean = it.memberSetting
                // privacySettingBean is the same object as it.memberSetting, so setting its
                // memberId here also stamps the object inserted below.
                privacySettingBean.memberId = DataManager.getInstance().myInfo!!.memberId
                // The delete before the insert replaces any earlier setting row for this member
                // instead of adding a second one.
                BCDBManager.getInstance(context).priSettingDao.delSetting(DataManager.getInstance().myInfo!!.memberId)
                BCDBManager.getInstance(context).priSettingDao.insertSettingDao(
                    it.memberSetting)
                // The preference write is switched to Main. A vibrateStatus of 1 stores true, and
                // any other value stores false.
                withContext(Dispatchers.Main){
                    if (it.memberSetting!!.vibrateStatus == 1) {
                        PreferencesToolkits.set(context, "user_Vibrator", true)
                    } else {
                        PreferencesToolkits.set(context, "user_Vibrator", false)
                    }
                }
            }
            // Remembers the nickname and telephone as the default login name for later visits.
            PreferencesToolkits.saveDefaultLoginName(context,
                LoginInfoToSave(it.nickName, it.telephone))
            LoginHelper.constructLogin(context,DataManager.getInstance().myInfo)

            // Closes all open handles on this database first, then creates the group and chat room
            // tables for the member who just logged in.
            MyDataBase.open(context).closeAll()
            MyDataBase.open(context).createGroupRoomTable()
            MyDataBase.open(context).createChatRoomTable()
            // Push starts last, so an exception in any earlier step leaves push uninitialised.
            PushService.init(MyApplicationUtils.getInstance(), CodeApi.pageName)
        }catch (e:Exception){
            // Steps already done stay in effect, and no LiveData field reports the failure.
            e.printStackTrace()
        }

    }
    /**
     * 校验老手机号验证码
     */
    fun checkChangePhoneCode(smsCode: String){
        // Server errors are toasted, and the result goes to checkPhoneCode.
        HttpMethods.getInstance().checkChangePhoneCode(smsCode,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    checkPhoneCode.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    checkPhoneCode.value = false
                }

                override fun connectError(e: Throwable?) {
                    checkPhoneCode.value = false
                }
            }, null)
        )
    }
    /**
     * 更换手机号校验验证码
     */
    fun bindPhoneCode(areaCode: String, telephone: String, newSmsCode: String, smsCode: String){
        // Sends the new number, its new SMS code and the old number's code in one request, and the
        // outcome is posted on bindPhoneCode.
        HttpMethods.getInstance().changeTelephone(areaCode,telephone,newSmsCode,smsCode,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    bindPhoneCode.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    bindPhoneCode.value = false
                }

                override fun connectError(e: Throwable?) {
                    bindPhoneCode.value = false
                }
            }, null)
        )
    }

    /**
     * 验证码重置密码
     */
    fun changPasswd(smsCode: String, newPasswd: String){
        // Reuses bindPhoneCode for its result, so a screen observing that field for a phone change
        // would also react to a password reset.
        HttpMethods.getInstance().changPasswd(smsCode,newPasswd,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    bindPhoneCode.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    bindPhoneCode.value = false
                }

                override fun connectError(e: Throwable?) {
                    bindPhoneCode.value = false
                }
            }, null)
        )
    }
    /**
     * 显示封禁框
     */
    fun showProhibitDialog(context: Activity, mAreCode: String, phone: String, isFinish: Boolean = false){
        // setDialogCanncel(true) lets the dialog be dismissed without choosing, and in that case
        // no navigation happens.
        var dialog = BaseCenterDialog(context)
            .setDialogTitle(context.getString(R.string.string_prohibit_title))
            .setDialogContent(context.getString(R.string.string_prohibit_content))
            .setBtnOkString(context.getString(R.string.string_prohibit_ok))
            .setDialogCanncel(true)
        // The dialog is dismissed before the choice is checked, and only the OK choice navigates.
        dialog.setResultCallback { isOk ->
            dialog.dismiss()
            if (isOk) {
                // Passes the area code and phone as the areaCode and phone string extras of the
                // route.
                ARouter.getInstance().build("/circlehead/ProhibitActivity")
                    .withString("areaCode",mAreCode)
                    .withString("phone",phone)
                    .navigation(context,object : NavigationCallback {
                        override fun onFound(postcard: Postcard?) {

                        }

                        override fun onLost(postcard: Postcard?) {

                        }

                        override fun onArrival(postcard: Postcard?) {
                            // The activity finishes only after the route arrives, so when the
                            // route is lost or interrupted the current screen stays open even if
                            // isFinish is true.
                            if(isFinish){
                                context.finish()
                            }
                        }

                        override fun onInterrupt(postcard: Postcard?) {

                        }
                    })
            }
        }
        // The dialog is shown through XPopup as a custom popup.
        XPopup.Builder(context).asCustom(dialog).show()
    }

}
