package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills in names from the friend table. The list is cached only when fcmId is "0", and published
 * only when isLivedata is true.
 */
internal suspend fun synDataBaseListWork(bean: java.util.ArrayList<CircleComment>, context: Context, fcmId: String, isLivedata: Boolean, model: CircleHeadViewModel) {
    //同步好友数据库后存起来
    bean.forEach {
        val friendListDB = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.memberId)
        // Likes and comments are filled in only for posts whose author has a friend row. Other
        // posts keep their server data.
        if (friendListDB != null) {
            it.nickName = friendListDB.nickNameWithRemark
            if (it.likeList != null && it.likeList.isNotEmpty()) {
                val users = BCDBManager.getInstance(context).friendDao.getUsersByIds(it.likeList)
                // A null lookup result leaves likeListUser unchanged.
                users?.let { user ->
                    it.likeListUser = user
                }
            }
            if (it.commentList != null && it.commentList.isNotEmpty()) {
                it.commentList.forEach { comment ->
                    val friendListDB1 = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(comment.sendMemberId)
                    if (friendListDB1 != null) {
                        comment.sendNickName = friendListDB1.nickNameWithRemark
                        comment.vipLevel = friendListDB1.vipLevel
                    }
                    val friendListDB2 = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(comment.toMemberId)
                    if (friendListDB2 != null) {
                        comment.toNickName = friendListDB2.nickNameWithRemark
                        comment.vipLevel = friendListDB2.vipLevel
                    }
                }
            }
        }
    }
    // Only "0" replaces the whole cached table. Any other fcmId leaves the database untouched.
    if (fcmId == "0") {
        BCDBManager.getInstance(context).circleCommentDao.delAll()
        BCDBManager.getInstance(context).circleCommentDao.insertAll(bean)
    }
    withContext(Dispatchers.Main) {
        // With isLivedata false, the list may still be cached, but nothing is posted to observers.
        if (isLivedata) {
            model.listCircle.value = bean
        }
    }

}
