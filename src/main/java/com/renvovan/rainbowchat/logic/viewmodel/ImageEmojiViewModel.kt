/*
 * Registers an already uploaded image as a custom emoji on the server, then mirrors the server's
 * record into the local customEmojiDao. The local copy takes id, createTime, width and height from
 * the server, takes url, md5 and the local path from the caller, and takes the member id from the
 * signed-in user. The database insert runs on a worker thread, and once it finishes the "loadEmjo"
 * EventBus event is posted back on the UI thread.
 */
package com.renvovan.rainbowchat.logic.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.common.lib.bean.CustomEmoji
import com.common.lib.db.BCDBManager
import com.common.lib.db.ThreadManager
import com.common.lib.manager.DataManager
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.R
import org.greenrobot.eventbus.EventBus

/**
 * image表情
 */
class ImageEmojiViewModel : ViewModel() {

    /**
     * 上传添加
     * @param context
     * @param url
     * @param md5
     * @param path
     * @param customEmoji
     */
    fun uploadAddImage(context: Context ,url: String?, md5: String?, path: String?, customEmoji: CustomEmoji ){
        val instance = HttpMethods.getInstance()
        // url and md5 are force-unwrapped, so a null in either one throws before any request is
        // made.
        instance.getFIleAddEmoji(url!!,md5!!,customEmoji.width.toString(),customEmoji.height.toString(),HttpObserver(object : HttpListener<CustomEmoji>{
            override fun onSuccess(bean: CustomEmoji?, msg: String?) {
                bean?.let {
                    val emoji = CustomEmoji()
                    emoji.id = it.id
                    emoji.type = 1
                    emoji.filePath = path
                    emoji.md5 = md5
                    emoji.url = url
                    emoji.createTime = it.createTime
                    emoji.width = it.width
                    emoji.height = it.height
                    val myInfo = DataManager.getInstance().myInfo
                    // myInfo!! throws if no user info is loaded when the response arrives.
                    emoji.memberId = myInfo!!.memberId

                    ThreadManager.getInstance().runOnWorkThread {
                        BCDBManager.getInstance(context).customEmojiDao.insert(emoji)
                        //广播通知
                        ThreadManager.getInstance().runOnUIThread { EventBus.getDefault().post("loadEmjo") } }
                    // The toast shows right away and does not wait for the background insert.
                    ToastUtils.showLong(context.getString(R.string.string_add_emoji))
                }
            }
            override fun connectError(e: Throwable?) { }
            override fun dataError(code: Int, msg: String?) { }
        },null))

    }
}
