package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleCommBean
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  获取动态列表ReadAll 的更多数据的读取
 *
 */
suspend fun CircleHeadViewModel.getAllCircleReadMore(context: Context, list: List<CircleCommBean>) {
    val listCircle =
            BCDBManager.getInstance(context).circleCommDao.circleReadAllList as MutableList<CircleCommBean>
    withContext(Dispatchers.Main) {
        val iterator = listCircle.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (list.isNotEmpty()) {
                for (item in list) {
                    // Drops each stored entry whose id already appears in list, so only entries
                    // not yet shown stay. An empty list keeps every row. break ends the scan after
                    // one removal.
                    if (next.id == item.id) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
        circleCommentListMore.value = listCircle
    }
}
