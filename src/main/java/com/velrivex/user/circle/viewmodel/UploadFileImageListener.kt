/*
 * Uploads each selected image or video to cloud storage using the parameters in the returned bean,
 * then publishes the storage keys to uploadUrl on CircleHeadViewModel. One upload is started per
 * file and tagged with that file's position. Completions fill hashMapUrl by position, and only
 * when every position is filled are the keys copied into urlList in file order. A failed parameter
 * request, or a failed upload, posts an empty list instead.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import android.text.TextUtils
import com.common.lib.bean.UploadParamBean
import com.common.lib.network.HttpListener
import com.common.lib.upload.OssUploadHelper
import com.common.lib.utils.LogUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sk.baselib.utils.RandomUtils
import java.io.File

class UploadFileImageListener(private val files: List<LocalMedia>, private val context: Context, private val hashMapUrl:HashMap<Int,String>,private val urlList: java.util.ArrayList<String>,private val viewModel: CircleHeadViewModel) : HttpListener<UploadParamBean> {
    override fun onSuccess(bean: UploadParamBean?, msg: String?) {
        // index counts the files so that each upload carries its own position; i captures that
        // value before the increment at the end of the loop.
        var index = 0
        var failed = false
        files.forEach{ localmedia ->
            val i = index
            val cMimeType = localmedia.mimeType
            val isHasVideo = PictureMimeType.isHasVideo(cMimeType)

            val key = bean?.fileDir + "android_app" + System.currentTimeMillis()  +  RandomUtils.getRandomImage() + if (isHasVideo) ".mp4" else ".jpg"
            // Images use the compressed file when it exists
            var mCurrentMedia = localmedia.realPath
            if (!isHasVideo) {
                val path = localmedia.compressPath
                if (!TextUtils.isEmpty(path) && File(path).exists()) mCurrentMedia =
                    localmedia.compressPath
            }
            LogUtil.LogE("$key key   $mCurrentMedia ${i}")

            OssUploadHelper.uploadQcloudCircleAdd(context, bean,
                key, mCurrentMedia,i, object : OssUploadHelper.CompletedCircleAddCallback {
                    override fun onSuccess(key: String, path: String,index:Int) {
                        // Completions can arrive in any order, so each key is stored by its
                        // position; a repeat for the same index overwrites the entry instead of
                        // growing the map.
                        hashMapUrl[index] = key
                        // Once every file is uploaded, publish the keys in the original order
                        if(hashMapUrl.size ==files.size) {
                            // If files complete in the order 2, 0, 1, the map reaches size 3 on
                            // the last callback, and sorting by position yields the keys for 0, 1,
                            // 2.
                            hashMapUrl.toList().sortedBy { it.first }.forEach{
                                urlList.add(it.second)
                            }
                            viewModel.uploadUrl.value = urlList
                        }


                    }

                    override fun onFailure() {
                        // The flag lets only the first failure post, so observers get a single
                        // empty list; the failed position stays empty, so the full key list is not
                        // posted.
                        if (failed) return
                        failed = true
                        viewModel.uploadUrl.value = ArrayList()

                    }
                })
            index++
        }
    }

    override fun dataError(code: Int, msg: String?) {
        viewModel.uploadUrl.value = ArrayList()
    }

    override fun connectError(e: Throwable?) {
        viewModel.uploadUrl.value = ArrayList()
    }


}
