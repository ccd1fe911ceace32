package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  接收动态
 *
 */
suspend fun CircleHeadViewModel.getCircleMessage(context: Context) {
    //从数据库中获取数据
    var listCircle = BCDBManager.getInstance(context).circleCommDao.circleAllList
    // When circleAllList is null or empty, circleReadAllList is used instead. That fallback may
    // itself be null or empty.
    if (listCircle == null || listCircle.isEmpty()) {
        listCircle = BCDBManager.getInstance(context).circleCommDao.circleReadAllList
    }
    withContext(Dispatchers.Main) {
        updateCircle(context, 1)
        circleCommentList.value = listCircle
    }
}
