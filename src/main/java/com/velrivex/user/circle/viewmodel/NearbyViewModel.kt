/*
 * Wraps the nearby-discovery, location-upload and small-group server calls behind LiveData fields
 * that screens observe. Each public method starts one asynchronous request through HttpMethods by
 * wrapping an anonymous HttpListener in an HttpObserver. Every callback branch then writes one
 * value into that method's own field. Failures still post a value: list requests post an empty
 * list, location uploads post false, group creation posts a blank CreatePublic, and joining posts
 * a response object or null. Observers must therefore read those values as the error signal, and
 * server error messages are toasted before they are posted.
 */
package com.velrivex.user.circle.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.BasicResponse
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.CreateGroupBean
import com.common.lib.bean.CreatePublic
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NearbyViewModel : BaseViewModel() {

    /**
     * Set to true once the server accepts a location sent by updateLocation, and to false on a
     * data or connection error.
     */
    var uploadLocData = MutableLiveData<Boolean>()
    /**
     * Follows the same true/false contract as uploadLocData but is fed only by updateLocationNext,
     * so an observer of one field never sees the other's result.
     */
    var uploadLocDataNext = MutableLiveData<Boolean>()
    /**
     * Holds the latest page from discoverNearby: it can be null when the server succeeds with no
     * body, and it is an empty list on any error.
     */
    var nearbyNearby = MutableLiveData<java.util.ArrayList<CompleteInfoBean>>()
    /**
     * Holds the latest page from discoverGroup, with the same null and empty-list rules as
     * nearbyNearby.
     */
    var nearbyNearbyGroup = MutableLiveData<java.util.ArrayList<CreateGroupBean>>()


    /**
     * Holds the result of crateGroupPublic; on failure it is a freshly constructed CreatePublic,
     * so observers must tell failure apart by the object's contents.
     */
    var crateGroup = MutableLiveData<CreatePublic>()
    /**
     * Holds the outcome of joinGroup: code 1 plus the requested ids on success, the server code on
     * dataError, and null on connection failure.
     */
    var joinGroup = MutableLiveData<BasicResponse<CreateGroupBean>>()
    /**
     * Filled only by discoverNearbyMap, so map results never overwrite the paged list in
     * nearbyNearby.
     */
    var nearbyNearbyMap = MutableLiveData<java.util.ArrayList<CompleteInfoBean>>()

    //更新自己的位置
    fun updateLocation(longitude: Double, latitude: Double,address:String) {
         // The request runs asynchronously, so this method returns before uploadLocData changes.
         HttpMethods.getInstance().disCLoc(longitude, latitude,address,HttpObserver(
            object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    uploadLocData.value = true
                }

                override fun dataError(code: Int, msg: String?) {
                    // The toast appears only when the server sends a message; false is posted
                    // whether or not it does.
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    uploadLocData.value = false

                }

                // A network failure posts false without any toast.
                override fun connectError(e: Throwable?) {
                    uploadLocData.value = false

                }
            }, null))
    }
    //更新自己的位置，结果发到 uploadLocDataNext
    fun updateLocationNext(longitude: Double, latitude: Double,address: String) {
        // Sends the same disCLoc request as updateLocation; only the LiveData that receives the
        // result differs.
        HttpMethods.getInstance().disCLoc(longitude, latitude,address,HttpObserver(
            object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    uploadLocDataNext.value = true
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    uploadLocDataNext.value = false

                }

                override fun connectError(e: Throwable?) {
                    uploadLocDataNext.value = false

                }
            }, null))
    }


    //发现附近的人
    fun discoverNearby(page:Int,size:Int) {
        // page and size are passed through unchanged, so the caller decides which page to fetch.
        HttpMethods.getInstance().discoverNearby(page,size,HttpObserver(
            object : HttpListener<ArrayList<CompleteInfoBean>> {
                override fun onSuccess(
                    bean: java.util.ArrayList<CompleteInfoBean>?,
                    msg: String?
                ) {
                    // Each response replaces the previous value instead of appending to it, so a
                    // caller that shows a growing list must merge the pages itself.
                    nearbyNearby.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    // An empty list is posted both here and on connection errors, so observers
                    // cannot tell an error from an empty result.
                    nearbyNearby.value = java.util.ArrayList()

                }

                override fun connectError(e: Throwable?) {
                    nearbyNearby.value = java.util.ArrayList()

                }
            }, null))
    }

    //发现地图附近的人
    fun discoverNearbyMap(sex:Int,longitude: Double, latitude: Double) {
        // sex and the coordinates are sent as given, and the reply goes only to nearbyNearbyMap.
        HttpMethods.getInstance().discoverMap(sex,longitude, latitude,HttpObserver(
            object : HttpListener<ArrayList<CompleteInfoBean>> {
                override fun onSuccess(
                    bean: java.util.ArrayList<CompleteInfoBean>?,
                    msg: String?
                ) {
                    nearbyNearbyMap.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    nearbyNearbyMap.value = java.util.ArrayList()

                }

                override fun connectError(e: Throwable?) {
                    nearbyNearbyMap.value = java.util.ArrayList()

                }
            }, null))
    }

    //发现小群
    fun discoverGroup(page:Int) {
        // Only a page number is sent; no page size is set in this call.
        HttpMethods.getInstance().discoverGroup(page,HttpObserver(
            object : HttpListener<ArrayList<CreateGroupBean>> {
                override fun onSuccess(
                    bean: java.util.ArrayList<CreateGroupBean>?,
                    msg: String?
                ) {
                    nearbyNearbyGroup.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    nearbyNearbyGroup.value = java.util.ArrayList()

                }

                override fun connectError(e: Throwable?) {
                    nearbyNearbyGroup.value = java.util.ArrayList()

                }
            }, null))
    }

    //创建公示信息
    fun crateGroupPublic(groupName:String,vipLevel:Int,longitude:Double,latitude:Double,address:String){
         // The group name, vipLevel, coordinates and address are forwarded unchanged in one
         // request.
         HttpMethods.getInstance().createGroupPublic(groupName,vipLevel,longitude,latitude,address,HttpObserver(
            object : HttpListener<CreatePublic> {
                override fun onSuccess(bean: CreatePublic?, msg: String?) {
                    crateGroup.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    // A blank CreatePublic marks the failure; the server message has already been
                    // toasted by this point.
                    crateGroup.value =
                        CreatePublic()
                }

                override fun connectError(e: Throwable?) {
                        crateGroup.value =
                        CreatePublic()

                }
            }, null))
    }
    //加入小群
    fun joinGroup(groupId:Int,memberId:Int){
        // The listener is typed Any, so the success body is ignored and the result is rebuilt from
        // the method's own arguments.
        HttpMethods.getInstance().microcodeJoin(groupId,memberId,HttpObserver(object:HttpListener<Any>{
            override fun onSuccess(bean: Any?, msg: String?) {
                val basicResponse: BasicResponse<CreateGroupBean> = BasicResponse()
                val create = CreateGroupBean()
                create.groupId = groupId
                create.memberId = memberId
                // Code 1 marks success for observers, and data carries the groupId and memberId
                // that were requested.
                basicResponse.code = 1
                basicResponse.msg = msg
                basicResponse.data = create
                joinGroup.value = basicResponse
            }

            override fun dataError(code: Int, msg: String?) {
                // No data is set on this path, so observers must check code before they read data.
                val basicResponse: BasicResponse<CreateGroupBean> = BasicResponse()
                basicResponse.code = code
                basicResponse.msg = msg
                joinGroup.value = basicResponse
            }

            override fun connectError(e: Throwable?) {
                    // A null value separates a connection failure from a server rejection, which
                    // always carries a code.
                    joinGroup.value = null
            }

        }, null))
    }
}
