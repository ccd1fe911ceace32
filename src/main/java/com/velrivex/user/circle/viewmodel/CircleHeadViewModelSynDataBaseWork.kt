/*
 * Resolves names for a single circle post from the friend database, then hands it to the view
 * model on the main thread. Unlike the list version, likes and comments are resolved even when the
 * author is unknown, and nothing is written back to the database.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//同步朋友圈数据并且切换线程
internal suspend fun synDataBaseWork(context: Context, item: CircleComment, model: CircleHeadViewModel) {
    val author = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(item.memberId)
    if (author != null) {
        item.nickName = author.nickNameWithRemark
    }
    if (item.likeList != null && item.likeList.isNotEmpty()) {
        val users = BCDBManager.getInstance(context).friendDao.getUsersByIds(item.likeList)
        // Assigned without a null check, so the lookup result replaces likeListUser as is.
        item.likeListUser = users
    }
    if (item.commentList != null && item.commentList.isNotEmpty()) {
        item.commentList.forEach {

            val sender = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.sendMemberId)
            if (sender != null) {
                it.sendNickName = sender.nickNameWithRemark
                // Here the sender's level goes to sendVipLevel.
                it.sendVipLevel = sender.vipLevel
            }

            val receiver = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.toMemberId)
            if (receiver != null) {
                it.toNickName = receiver.nickNameWithRemark
            }
        }
    }
    withContext(Dispatchers.Main) {
        model.synDataBaseOnMain(item)
    }
}
