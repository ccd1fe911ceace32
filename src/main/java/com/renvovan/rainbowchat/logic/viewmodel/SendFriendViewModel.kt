/*
 * Launches a friend-message send in viewModelScope and logs the message JSON together with the
 * helper's result. When the result is 0, it records a Message keyed by fingerPrint in the IM
 * messages provider.
 */
package com.renvovan.rainbowchat.logic.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend
import com.renvovan.rainbowchat.logic.chat_friend.utils.FriendMessageHelper
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import kotlinx.coroutines.launch

/**
 * 好友发送信息
 */
class SendFriendViewModel : ViewModel() {

    /**
     *  发送消息
     */
    fun sendMessage(context: Context,
                    to_user_id: String,
                    message: MsgBody4Friend,
                    fingerPrint: String) {
        // If the ViewModel is cleared before sendMessageAsy returns, the coroutine is cancelled
        // and the map entry is never written.
        viewModelScope.launch {
            val result: Int = FriendMessageHelper.sendMessageAsy(context, to_user_id, message, fingerPrint)
            Log.d("MessageQoSListener", GsonUtils.toJson(message) + " " + result)
            if (result == 0){
                // message.m!! throws if the body text is null.
                val text = message.m!!
                val chatMessage = Message(to_user_id, "", 0L, text, 0)
                MyApplication.getInstance(context).imClientManager.messagesProvider.allReadFriendsMessagesGhostForNoReceived[fingerPrint] = chatMessage
            }
        }
    }
}
