/*
 * Turns stored relative image paths into full URLs and opens the preview screen at the tapped
 * position, with the comment passed along.
 */
package com.velrivex.user.circle

import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.im.lib.im.activity.ImagePreviewNewActivity

//点击图片后拼接完整地址并打开预览
class ImagePreviewClickHandler(private val paths: List<String>, private val activity: CircleDetailActivity, private val circleComment: CircleComment):
    (String,Int)->Unit {
    /**
     * The tapped url is ignored; position indexes the rebuilt list, which keeps the order of
     * paths.
     */
    override fun invoke(url: String, position: Int) {
        val newPaths: ArrayList<String> = ArrayList()
        for (i in paths.indices) {
            val path = StringBuilder()
            // With no app config loaded, the prefix becomes the text null.
            path.append(DataManager.getInstance().getAppConfig()?.getHttpUrl(CodeApi.UPLOADGCTYPE))
                .append(paths[i])
            newPaths.add(path.toString())
        }
        ImagePreviewNewActivity.startActivityCircle(
            activity,
            newPaths,
            position,
            circleComment
        )
    }

}
