/*
 * Loads a friend's messages from the app's message provider, passing the friend id as text along
 * with the caller's limit and time.
 */
package com.im.lib.im.repository

import android.content.Context

import com.selsatec.android.ArrayListObservable
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.chat_root.model.Message

object FriendMessageRepository {
    suspend fun getMessage(context: Context, friendUIDForInit: Int, limit: Int, time: Long): ArrayListObservable<Message?> {
        return MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().getMessages(context, friendUIDForInit.toString(), limit, time, 0, false, true)
    }
}
