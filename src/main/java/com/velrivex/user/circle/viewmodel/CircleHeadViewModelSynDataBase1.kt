package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//同步朋友圈数据并且切换线程
internal suspend fun synDataBaseWork(context: Context, item: CircleComment, model: CircleHeadViewModel) {
    // When no friend row exists for memberId, nickName keeps whatever value the item already had.
    val friendListDB = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(item.memberId)
    if (friendListDB != null) {
        item.nickName = friendListDB.nickNameWithRemark
    }
    // Like users are looked up only for a non-empty list. Otherwise likeListUser keeps its
    // previous value.
    if (item.likeList != null && item.likeList.isNotEmpty()) {
        val users = BCDBManager.getInstance(context).friendDao.getUsersByIds(item.likeList)
        item.likeListUser = users
    }
    if (item.commentList != null && item.commentList.isNotEmpty()) {
        item.commentList.forEach {

            val friendListDB1 = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.sendMemberId)
            if (friendListDB1 != null) {
                it.sendNickName = friendListDB1.nickNameWithRemark
                it.sendVipLevel = friendListDB1.vipLevel
            }

            val friendListDB2 = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(it.toMemberId)
            if (friendListDB2 != null) {
                it.toNickName = friendListDB2.nickNameWithRemark
                it.sendVipLevel = friendListDB2.vipLevel
            }
        }
    }
    // The database reads above run on the caller's dispatcher. Only the hand-off to the view model
    // moves to the main thread.
    withContext(Dispatchers.Main) {
        model.synDataBaseOnMain(item)
    }
}
