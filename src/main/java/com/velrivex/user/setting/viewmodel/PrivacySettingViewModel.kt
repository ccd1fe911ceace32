/*
 * Wraps HttpMethods requests for privacy settings, circle membership and friend cleanup, and
 * publishes each result to a MutableLiveData that screens observe. Each request's listener sets a
 * value in all three callbacks, so an observer gets a result after success, a server error or a
 * connection error. Boolean flags are true only on onSuccess. Lists and ClearFriend results fall
 * back to an empty list or a fresh ClearFriend on failure. dataError also shows the server message
 * as a toast when one is present, and connectError stays silent. Because values are set with
 * .value, which LiveData only allows on the main thread, the callbacks must run on that thread.
 */
package com.velrivex.user.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.ClearFriend
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PrivacySettingViewModel : BaseViewModel() {

    /**
     * Result of settingChange: true on success, false on either failure.
     */
    val privacySettingData = MutableLiveData<Boolean>()
    fun settingChange(privacySettingBean: PrivacySettingBean) {
        HttpMethods.getInstance().settingChange(privacySettingBean, HttpObserver(object : HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                privacySettingData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                // The toast uses the application instance as context, so it does not depend on any
                // screen still being open.
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                privacySettingData.value = false
            }

            override fun connectError(e: Throwable?) {
                privacySettingData.value = false
            }
        }, null));
    }

    /**
     * Filled by clearFriend from friendRefresh, with an empty ClearFriend on failure.
     */
    val clearFriendData = MutableLiveData<ClearFriend>()
    /**
     * Filled by getClearFriend from friendBeRefresh; it is kept apart from clearFriendData so each
     * list has its own observer.
     */
    val clearBeFriendData = MutableLiveData<ClearFriend>()
    val delBeFriendData = MutableLiveData<Boolean>()
    /**
     * Result of settingChangeJin, kept separate from privacySettingData so two callers can send
     * the same request and tell their results apart.
     */
    val privacySettingDatajc = MutableLiveData<Boolean>()
    /**
     * Sends the same settingChange request as settingChange, but posts its outcome to
     * privacySettingDatajc.
     */
    fun settingChangeJin(privacySettingBean: PrivacySettingBean) {
        HttpMethods.getInstance().settingChange(privacySettingBean, HttpObserver(object : HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                privacySettingDatajc.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                privacySettingDatajc.value = false
            }

            override fun connectError(e: Throwable?) {
                privacySettingDatajc.value = false
            }
        }, null));
    }

    /**
     * Result of postCircleRemove: true only when the server accepts the removal.
     */
    var circleRemove = MutableLiveData<Boolean>()//移除
    fun postCircleRemove(memberId: Long) {
        HttpMethods.getInstance().postCircleRemove(memberId, HttpObserver(object : HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                circleRemove.value = true

            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                circleRemove.value = false
            }

            override fun connectError(e: Throwable?) {
                circleRemove.value = false
            }
        }, null))
    }

    var circleList = MutableLiveData<ArrayList<CompleteInfoBean>>()

    /**
     * 圈子列表数据
     */
    fun postCircleList() {
        HttpMethods.getInstance().postCircleList(HttpObserver(object : HttpListener<ArrayList<CompleteInfoBean>> {
            override fun onSuccess(bean: ArrayList<CompleteInfoBean>?, msg: String?) {
                // Success can pass a null bean through, while failures give an empty list, so
                // observers must handle both null and empty.
                circleList.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                circleList.value = arrayListOf()
            }

            override fun connectError(e: Throwable?) {
                circleList.value = arrayListOf()
            }
        }, null))
    }


    /*
    * 移除好友
    * */
    fun clearFriend() {
        HttpMethods.getInstance().friendRefresh(HttpObserver(object : HttpListener<ClearFriend> {
            override fun onSuccess(bean: ClearFriend?, msg: String?) {
                clearFriendData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // Failure posts a default ClearFriend instead of null, so observers always receive
                // an object after a server error.
                clearFriendData.value = ClearFriend();
            }

            override fun connectError(e: Throwable?) {
                clearFriendData.value = ClearFriend();
            }

        }, null))
    }

    /*
 * 移除好友
 * */
    fun getClearFriend() {
        HttpMethods.getInstance().friendBeRefresh(HttpObserver(object : HttpListener<ClearFriend> {
            override fun onSuccess(bean: ClearFriend?, msg: String?) {
                clearBeFriendData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                clearBeFriendData.value = ClearFriend();
            }

            override fun connectError(e: Throwable?) {
                clearBeFriendData.value = ClearFriend();
            }

        }, null))
    }

    /**
     * 删除被清理的好友
     */
    fun delFriend(friendIds: String) {
        // friendIds is sent as a single string, and the caller decides how several ids are joined.
        HttpMethods.getInstance().delFriend(friendIds, HttpObserver(object : HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                delBeFriendData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                delBeFriendData.value = false
            }

            override fun connectError(e: Throwable?) {
                delBeFriendData.value = false
            }
        }, null))
    }
}
