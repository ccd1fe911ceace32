/*
 * Exposes a friend's chat history and quoted messages to the UI as LiveData. getMessage loads on
 * the calling thread through getMessageFirst, which opens the signed-in user's database if needed
 * and then queries the message provider. getFriendQuoteMessage loads on the IO dispatcher and
 * publishes on the main thread, so its LiveData is returned empty and filled later.
 */
package com.im.lib.im.utils

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.selsatec.android.ArrayListObservable
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.chat_root.model.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendMessageViewModel : ViewModel() {

    var messageList: MutableLiveData<ArrayListObservable<Message>> =
        MutableLiveData<ArrayListObservable<Message>>()
    var messageQuoteList: MutableLiveData<ArrayListObservable<Message>?> =
        MutableLiveData<ArrayListObservable<Message>?>()

    fun getMessage(
        context: Context,
        friendUIDForInit: Int,
        limit: Int,
        time: Long
    ): MutableLiveData<ArrayListObservable<Message>> {
        // Runs on the caller's thread and sets value directly, so this must be called from the
        // main thread.
        val message: ArrayListObservable<Message> =
            getMessageFirst(context, friendUIDForInit, limit, time)
        messageList.value = message
        return messageList
    }

    fun getMessageFirst(
        context: Context,
        friendUIDForInit: Int,
        limit: Int,
        time: Long
    ): ArrayListObservable<Message> {
        // Open the current user's database if it has not been opened yet
        if (DataManager.getInstance().myInfo != null) {
            // The database is opened only when user info exists and no current user id is set;
            // otherwise the query runs against whatever database is already open.
            if (BCDBManager.getInstance(context)?.getCurrentUserId()
                    .isNullOrEmpty()
            ) {
                BCDBManager.getInstance(context).openDb(
                    "" + DataManager.getInstance()
                        .myInfo!!.memberId
                )
            }
        }
        return MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
            .getMessages(context, friendUIDForInit.toString(), limit, time, 0, false, true)
    }

    fun getFriendQuoteMessage(
        context: Context,
        friendUid: String,
        limit: Int,
        time: Long
    ): MutableLiveData<ArrayListObservable<Message>?> {
        // Tied to viewModelScope, so the load is cancelled when the ViewModel is cleared; if calls
        // overlap, each one writes its result and the last to finish wins.
        viewModelScope.launch(Dispatchers.IO) {
            val arrayListObservable: ArrayListObservable<Message>? =
                MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
                    .getMessagesByIdAndDate(context, friendUid, time)
            withContext(Dispatchers.Main) {
                messageQuoteList.value = arrayListObservable
            }
        }
        return messageQuoteList
    }
}
