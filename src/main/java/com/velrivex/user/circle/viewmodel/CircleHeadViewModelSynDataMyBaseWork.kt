/*
 * Performs the same resolution as the list sync, but for the user's own posts. The author's
 * vipLevel is also copied onto each post, the fcmId cache rule is the same, and the result always
 * goes to myListCircleNew because there is no isLivedata switch.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun synDataMyBaseWork(bean: ArrayList<CircleComment>, context: Context, fcmId: String, model: CircleHeadViewModel) {
    bean.forEach {
        val author = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.memberId)
        // A missing author skips the like and comment lookups for that post.
        if (author != null) {
            it.nickName = author.nickNameWithRemark
            it.vipLevel = author.vipLevel
            if (it.likeList != null && it.likeList.isNotEmpty()) {
                val users = BCDBManager.getInstance(context).friendDao.getUsersByIds(it.likeList)
                users?.let { likeUsers ->
                    it.likeListUser = likeUsers
                }
            }
            if (it.commentList != null && it.commentList.isNotEmpty()) {
                it.commentList.forEach { comment ->
                    val sender = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(comment.sendMemberId)
                    if (sender != null) {
                        comment.sendNickName = sender.nickNameWithRemark
                        // The sender's level is stored in the comment's vipLevel field.
                        comment.vipLevel = sender.vipLevel
                    }
                    val receiver = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(comment.toMemberId)
                    if (receiver != null) {
                        comment.toNickName = receiver.nickNameWithRemark
                    }
                }
            }
        }
    }
    // With fcmId "0" the cached table is wiped and replaced by this list, and any other value
    // leaves it alone.
    if (fcmId == "0") {
        BCDBManager.getInstance(context).circleCommentDao.delAll()
        BCDBManager.getInstance(context).circleCommentDao.insertAll(bean)
    }
    withContext(Dispatchers.Main) {
        // LiveData.value must be set on the main thread, hence the switch.
        model.myListCircleNew.value = bean
    }
}
