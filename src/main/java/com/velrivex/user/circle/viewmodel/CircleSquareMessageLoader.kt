/*
 * Reads square messages from the local database, falling back to the read list when the full list
 * is null or empty, then delivers them on the main dispatcher.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CircleHeadViewModel.loadCircleSquareMessage(context: Context) {
    val list = BCDBManager.getInstance(context).circleCommDao.circleAllSquareList
    val data = if (list != null && list.isNotEmpty()) list else BCDBManager.getInstance(context).circleCommDao.circleReadSquareAllList
    withContext(Dispatchers.Main) { updateCircleSquareMessage(context, data) }
}
