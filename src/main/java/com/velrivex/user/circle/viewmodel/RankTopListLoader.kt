/*
 * Updates each Rank in place with its friend record's nickNameWithRemark when one is found, then
 * posts the same list to listRankList on the main dispatcher. A null list posts nothing.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.Rank
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CircleHeadViewModel.loadRankTopList(rankList: ArrayList<Rank>?, context: Context) {
    rankList?.let {
        for (i in it.indices) {
            val rank = it[i]
            val memberFriendDB = BCDBManager.getInstance(context).friendDao?.getAllFriendListDB(rank.memberId)
            if (memberFriendDB != null) rank.nickName = memberFriendDB.nickNameWithRemark
        }
        withContext(Dispatchers.Main) { listRankList.value = rankList }
    }
}
