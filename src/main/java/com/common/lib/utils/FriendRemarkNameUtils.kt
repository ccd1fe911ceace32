/*
 * Fills in display names on list elements by matching member ids against local database rows. Both
 * overloads treat the list as non-null elements and change those elements in a coroutine on the IO
 * dispatcher. Each returns a new empty list straight away, so the caller sees the names only on
 * the objects it passed in, once the background work ends.
 */
package com.common.lib.utils

import android.content.Context
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.bean.GroupMemberApply
import com.common.lib.db.BCDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FriendRemarkNameUtils {
    //获取好友昵称，优先显示备注；在后台更新传入列表，立即返回空列表
    fun getFriendRemarkName(context: Context, list: List<FriendVoListDTO?>): List<FriendVoListDTO> {
        // The generic cast is unchecked, so a null element fails only when its memberId is read.
        val list = list as List<FriendVoListDTO>
        GlobalScope.launch(Dispatchers.IO) {
            val friendList = BCDBManager.getInstance(context).friendDao.allFriendList
            for (i in list.indices) {
                val friendVoListDTO = list[i]
                for (j in friendList.indices) {
                    val model = friendList[j]
                    // Every matching row overwrites nickName, so with duplicate memberIds the last
                    // matching row wins.
                    if (friendVoListDTO.memberId == model.memberId) {
                        friendVoListDTO.nickName = model.nickNameWithRemark
                    }
                }
            }
            withContext<Any>(Dispatchers.Main) {
                return@withContext list
            }
        }
        return ArrayList()
    }

    //邀请人显示为群昵称；在后台更新传入列表，立即返回空列表
    fun getFriendRemarkName(
        context: Context, groupId: Int, inviteMemberId: Int,
        list: List<GroupMemberApply?>
    ): List<GroupMemberApply> {
        val list = list as List<GroupMemberApply>
        GlobalScope.launch(Dispatchers.IO) {
            // A single lookup for the inviter. Ids become strings by concatenation, so groupId 7
            // becomes "7".
            val groupMemberInfo = BCDBManager.getInstance(context).groupMemberInfoDao
                .getMemberByUser("" + groupId, "" + inviteMemberId)
            for (i in list.indices) {
                val friendVoListDTO = list[i]
                // If the lookup finds nothing, no element is updated.
                if (groupMemberInfo != null && friendVoListDTO.memberId == groupMemberInfo.memberId.toString()) {
                    friendVoListDTO.inviteName = groupMemberInfo.groupNickName
                }
            }
            withContext<Any>(Dispatchers.Main) {
                return@withContext list
            }
        }
        return ArrayList()
    }
}
