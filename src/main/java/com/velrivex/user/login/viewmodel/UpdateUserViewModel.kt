/*
 * Sends single profile edits (nickname, account id, sex, birthday, signature, address and
 * password) to the server through the shared HttpMethods instance, and reports each outcome as a
 * Boolean on a LiveData kept for that field. Every change method wraps an anonymous HttpListener
 * in an HttpObserver and hands it to the matching HttpMethods call. Success sets true. A data
 * error shows the server's message as a short toast and then sets false, and a connection error
 * sets false. Each LiveData keeps only the latest result, so after two quick calls to one method,
 * observers see whichever reply arrived last.
 */
package com.velrivex.user.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UpdateUserViewModel : BaseViewModel() {

    /**
     * Holds the outcome of the latest nickname change: true once the server accepts it, false
     * after either failure path. It stays unset until the first reply arrives.
     */
    val updateNicknameData = MutableLiveData<Boolean>()
    /**
     * The nickname is sent unchanged, with no trimming or empty check here, so any rule on its
     * content reaches the caller only through the dataError path.
     */
    fun changeNickName(nickName: String) {
        HttpMethods.getInstance().changeNickName(
            nickName,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updateNicknameData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    // A null message skips the toast but false is still set. The toast uses the
                    // application instance, so it does not depend on any screen being shown.
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updateNicknameData.value = false
                }
                // Network failures set false without a toast, so the observer has to give its own
                // feedback if the user should see one.
                override fun connectError(e: Throwable?) {
                    updateNicknameData.value = false
                }
            }, null)
        )
    }

    /**
     * Applies the same true and false mapping as the nickname flow, this time to the account id.
     */
    val updateaccountIdData = MutableLiveData<Boolean>()
    fun changeAccountId(accountId: String) {
        HttpMethods.getInstance().changeAccountId(
            accountId,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updateaccountIdData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updateaccountIdData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updateaccountIdData.value = false
                }
            }, null)
        )
    }

    /**
     * The sex value is sent as a string exactly as given; nothing here checks which values the
     * server accepts.
     */
    val updatesexIdData = MutableLiveData<Boolean>()
    fun changeSex(sex: String) {
        HttpMethods.getInstance().changeSex(
            sex,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updatesexIdData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updatesexIdData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updatesexIdData.value = false
                }
            }, null)
        )
    }

    /**
     * No date parsing or format check happens before the birthday string is sent.
     */
    val updatebirthdayData = MutableLiveData<Boolean>()
    fun changeBirthday(birthday: String) {
        HttpMethods.getInstance().changeBirthday(
            birthday,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updatebirthdayData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updatebirthdayData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updatebirthdayData.value = false
                }
            }, null)
        )
    }

    /**
     * The signature result feeds updateSignatureData under the same success and failure rules.
     */
    val updateSignatureData = MutableLiveData<Boolean>()
    fun changeSignature(signature: String) {
        HttpMethods.getInstance().changeSignature(
            signature,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updateSignatureData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updateSignatureData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updateSignatureData.value = false
                }
            }, null)
        )
    }

    /**
     * If the server rejects the address, its message is shown as a toast before false is set.
     */
    val updateAddressData = MutableLiveData<Boolean>()
    fun changeAddress(address: String) {
        HttpMethods.getInstance().changeAddress(
            address,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updateAddressData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updateAddressData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updateAddressData.value = false
                }
            }, null)
        )
    }

    //修改密码
    val updatePwdData = MutableLiveData<Boolean>()
    /**
     * The old and new passwords go to changePassword in that order, and nothing here compares them
     * or checks them before sending.
     */
    fun changePwd(olderPwd: String, newPwd: String) {
        HttpMethods.getInstance().changePassword(
            olderPwd,
            newPwd,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    updatePwdData.value = true
                }
                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    updatePwdData.value = false
                }
                override fun connectError(e: Throwable?) {
                    updatePwdData.value = false
                }
            }, null)
        )
    }

}
