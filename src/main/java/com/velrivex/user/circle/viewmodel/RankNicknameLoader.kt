/*
 * Sets each rank entry's nickName to the local friend record's nickNameWithRemark when such a
 * record exists, then publishes the same RankCircle to listRank on the main dispatcher. Entries
 * without a record keep their name, and null input publishes nothing.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.RankCircle
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CircleHeadViewModel.loadRankNicknames(rankCircles: RankCircle?, context: Context) {
    rankCircles?.let {
        for (i in it.rankList.indices) {
            val rank = it.rankList[i]
            val memberFriendDB = BCDBManager.getInstance(context).friendDao?.getAllFriendListDB(rank.memberId)
            if (memberFriendDB != null) rank.nickName = memberFriendDB.nickNameWithRemark
        }
        withContext(Dispatchers.Main) { listRank.value = rankCircles }
    }
}
