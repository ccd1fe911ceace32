package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleComment
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  从数据库中获取动态数据
 *
 */
suspend fun CircleHeadViewModel.getCircleFirstDb(context: Context) {
    val listCircle = BCDBManager.getInstance(context).circleCommentDao.circleAll
    withContext(Dispatchers.Main) {
        // A null query result is posted as an empty ArrayList, so listCircleDb never receives null
        // from this path.
        if (listCircle != null) {
            listCircleDb.value = listCircle as ArrayList<CircleComment>?
        } else {
            listCircleDb.value = ArrayList()
        }
    }
}
