/*
 * Builds one storage key per selected file once the upload parameters arrive, then publishes the
 * full key list to uploadUrlJob on CircleHeadViewModel. No file content is sent here, and errors
 * post an empty list.
 */
package com.velrivex.user.circle.viewmodel

import com.common.lib.bean.UploadParamBean
import com.common.lib.network.HttpListener
import com.common.lib.utils.LogUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sk.baselib.utils.RandomUtils

class UploadFileImageJobListener(private val files: List<LocalMedia>,private val urlList:ArrayList<String>,private val viewModel: CircleHeadViewModel) : HttpListener<UploadParamBean> {
    override fun onSuccess(bean: UploadParamBean?, msg: String?) {
        files.forEach{
            // The key is fileDir, then android_app, then the current millis, then a random part,
            // then .mp4 for video or .jpg otherwise; a null bean makes the key start with the text
            // null.
            val key = bean?.fileDir + "android_app" + System.currentTimeMillis() +  RandomUtils.getRandomImage() + if (PictureMimeType.isHasVideo(it.mimeType)) ".mp4" else ".jpg"
            LogUtil.LogE("$key key   ${it.realPath}")
            urlList.add(key)
            // With three files and an empty urlList, only the third add makes the sizes match, so
            // the list is posted once; an empty files list posts nothing.
            if(urlList.size ==files.size){
                LogUtil.LogE("${urlList.size} urlListurlList")
                viewModel.uploadUrlJob.value = urlList
            }
        }
    }

    override fun dataError(code: Int, msg: String?) {
        viewModel.uploadUrlJob.value = ArrayList()
    }

    override fun connectError(e: Throwable?) {
        viewModel.uploadUrlJob.value = ArrayList()
    }
}
