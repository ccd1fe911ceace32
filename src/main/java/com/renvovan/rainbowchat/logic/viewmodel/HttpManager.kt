/*
 * Uploads a log file in two steps: it first asks the server for upload parameters, then uses them
 * to push the file to OSS through OssUploadHelper. When that upload succeeds, the local log files
 * named by LogFileUtils.getFileNames() are deleted and the current date is stored through
 * DataManager. The OSS callback runs inside the parameter callback, so the upload never starts
 * unless the parameter request succeeds.
 */
package com.renvovan.rainbowchat.logic.viewmodel

import android.content.Context
import com.common.lib.bean.UploadParamBean
import com.common.lib.log.LogFileUtils
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.upload.OssUploadHelper
import com.common.lib.utils.OSSCompletedCallback
import com.renvovan.rainbowchat.utils.ToolKits
import java.io.File

/**
 * Http管理类
 */
object HttpManager {

    /**
     * 上传文件到oss
     * @param context
     * @param logFile
     */
    fun uploadFile(context: Context, logFile: File) {
        val httpObserver = HttpObserver(object : HttpListener<UploadParamBean> {
            override fun onSuccess(bean: UploadParamBean?, msg: String?) {
                // The object key is fileDir + "android_" + current millis + file name. For
                // example, fileDir "logs/", time 123 and file "app.log" give
                // "logs/android_123app.log". bean!! throws if the response body is null.
                val fileName = bean!!.fileDir + "android_" + System.currentTimeMillis()+logFile.name
                OssUploadHelper.uploadPortrait(context, bean, fileName, logFile.absolutePath, object :
                    OSSCompletedCallback {
                    override fun onSuccess() {
                        LogFileUtils.deleteLogFile(context, LogFileUtils.getFileNames())
                        //上传文件成功后 将上传的时间存储到 本地
                        DataManager.getInstance().putLogFileData(ToolKits.getDate())
                    }

                    override fun onFailure() {
                        //上传文件失败
                    }
                })
            }

            override fun connectError(e: Throwable?) {

            }

            override fun dataError(code: Int, msg: String?) {

            }
        }, null)
        HttpMethods.getInstance().getImgParam(CodeApi.UPLOADEMOJITYPE,0,httpObserver)
    }
}
