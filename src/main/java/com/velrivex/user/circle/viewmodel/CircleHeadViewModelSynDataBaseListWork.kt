/*
 * Fills in display names for a list of circle posts from the local friend database, optionally
 * caches the list and publishes it. Likers are fetched in one batch by id, while each comment's
 * sender and receiver are looked up one by one. Lookups run on the caller's dispatcher, and only
 * the LiveData write moves to the main thread.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun synDataBaseListWork(bean: java.util.ArrayList<CircleComment>, context: Context, fcmId: String, isLivedata: Boolean, model: CircleHeadViewModel) {
    //同步好友数据库后存起来
    bean.forEach {
        val author = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.memberId)
        // A post whose author is missing keeps its names and skips its like and comment lookups.
        if (author != null) {
            it.nickName = author.nickNameWithRemark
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
    // Only fcmId "0" clears the cached table and refills it with this list, deleting before
    // inserting.
    if (fcmId == "0") {
        BCDBManager.getInstance(context).circleCommentDao.delAll()
        BCDBManager.getInstance(context).circleCommentDao.insertAll(bean)
    }
    withContext(Dispatchers.Main) {
        // With isLivedata false the list is still enriched and possibly cached, but not published.
        if (isLivedata) {
            model.listCircle.value = bean
        }
    }

}
