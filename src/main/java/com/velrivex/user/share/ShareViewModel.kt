/*
 * Fetches upload parameters from the server, then uploads each local image to cloud storage and
 * publishes the resulting keys through uploadUrl. Full success emits once with every key. Any
 * single upload failure, data error or connection error emits an empty list instead.
 */
package com.velrivex.user.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.common.lib.bean.UploadParamBean
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.upload.OssUploadHelper
import com.common.lib.utils.LogUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ShareViewModel : BaseViewModel(){
    /**
     * Observed by ShareListActivity. One call can set it more than once, for example one empty
     * list per failed file.
     */
    var uploadUrl= MutableLiveData<ArrayList<String>>()

    fun uploadFileImage(context: Context, files: List<String>) {
        val filesUrl=ArrayList<String>()
        HttpMethods.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, HttpObserver(object :
            HttpListener<UploadParamBean> {
            override fun onSuccess(bean: UploadParamBean?, msg: String?) {
                // All uploads start here without waiting for one another, so filesUrl collects
                // keys in completion order, not file order.
                for ((index, item) in files.withIndex()){
                    // With fileDir "a/" the key is "a/android_app<millis>_<index>.jpg". The index
                    // keeps files started in the same millisecond apart.
                    val key =StringBuilder().append(bean?.fileDir).append("android_app").append(System.currentTimeMillis()).append("_").append(index).append(".jpg").toString()//文件存储路劲
                    LogUtil.LogE("$key key   $item")
                    OssUploadHelper.uploadQcloud(
                        context, bean,
                        key, item,
                        object : OssUploadHelper.CompletedCallback {
                            override fun onSuccess() {
                                //文件上传成功的时候
                                filesUrl.add(key)
                                if (filesUrl.size==files.size){
                                    LogUtil.LogE(filesUrl.size.toString()+" urlListurlList")
                                    uploadUrl.value = filesUrl
                                }
                            }

                            override fun onFailure() {
                                uploadUrl.value = java.util.ArrayList()
                            }
                        })
                }
            }

            override fun dataError(code: Int, msg: String?) {
                uploadUrl.value = java.util.ArrayList()
            }

            override fun connectError(e: Throwable?) {
                uploadUrl.value = java.util.ArrayList()
            }
        }, null))
    }
}
