/*
 * Looks up the target user's friend row on the IO dispatcher and passes the message to
 * MessageHelper.sendRendMessage only when that row's friendStats is 2, returning that call's
 * result; otherwise it returns 1 without sending.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils

import android.content.Context
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.db.BCDBManager
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 朋友信息
 */
object FriendMessageHelper {

    /**
     * 发送消息
     * @param context
     * @param to_user_id
     * @param message
     * @param fingerPrint
     * @return 是好友时直接发送消息并返回发送结果；不是好友不发送消息，返回1
     */
    suspend fun sendMessageAsy( context: Context,
                                to_user_id: String,
                                message: MsgBody4Friend?,
                                fingerPrint: String): Int {
        return withContext(Dispatchers.IO) {
            // to_user_id must be a decimal integer string, or toInt() throws NumberFormatException
            // out to the caller.
            val friendDb: FriendVoListDTO? =  BCDBManager.getInstance(context).friendDao.getAllFriendListDB(to_user_id.toInt())
            // A missing row gives null, which is not equal to 2, so unknown users also get 1.
            if (friendDb?.friendStats == 2){
                MessageHelper.sendRendMessage(context,to_user_id,message,fingerPrint)
            }else 1
        }
    }
}
