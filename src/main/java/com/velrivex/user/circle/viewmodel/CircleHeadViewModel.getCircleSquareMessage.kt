package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.CircleCommBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  获取 广场动态
 *
 */
suspend fun CircleHeadViewModel.getCircleSquareMessage(context: Context, listCircle: List<CircleCommBean>) {
    withContext(Dispatchers.Main) {
        // getCircleMessage passes 1 here. The given list is posted unchanged, with no database
        // read.
        updateCircle(context, 2)
        circleCommentList.value = listCircle
    }
}
