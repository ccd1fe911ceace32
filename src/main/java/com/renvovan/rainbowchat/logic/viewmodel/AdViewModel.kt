/*
 * Requests the ad list through HttpMethods and publishes the outcome on adListData, a
 * SingleLiveEvent.
 */
package com.renvovan.rainbowchat.logic.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.common.lib.bean.AdList
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.utils.SingleLiveEvent

/**
 * 广告进入
 */
class AdViewModel : ViewModel(){

    var adListData = SingleLiveEvent<ArrayList<AdList>?>()

    fun adList( context: Context ){
        HttpMethods.getInstance(). adList( HttpObserver( object : HttpListener<ArrayList<AdList>> {
            override fun onSuccess( bean: ArrayList<AdList>?, msg: String?) {
                adListData.value = bean }
            // Both failure paths post an empty list instead of null, so observers can treat errors
            // like an empty response; only onSuccess can post null, when the response body is
            // null.
            override fun dataError(code: Int, msg: String?) { adListData.value = arrayListOf() }
            override fun connectError(e: Throwable?) { adListData.value = arrayListOf() }
        },null) )
    }
}
