/*
 * Loads a group's messages on a background thread and publishes them through two LiveData fields.
 * Each getter launches a coroutine in viewModelScope, queries the groups message provider on the
 * IO dispatcher, then switches to Main to store the result. It returns its field at once, before
 * the query has finished, so callers must observe the field rather than read its value. The two
 * getters differ only in which field they fill.
 */
package com.im.lib.im.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selsatec.android.ArrayListObservable
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupMessageViewModel : ViewModel() {
    var messageList: MutableLiveData<ArrayListObservable<Message>> = MutableLiveData()
    var messageQuoteList: MutableLiveData<ArrayListObservable<Message>> = MutableLiveData()


    fun getGroupMessage(
        context: Context,
        gidFromIntent: String,
        limit: Int,
        time: Long,

    ): MutableLiveData<ArrayListObservable<Message>> {
        viewModelScope.launch(Dispatchers.IO) {
            val messages = MyApplication.getInstance(context).imClientManager.groupsMessagesProvider.getMessagesByIdAndDate(
                context,
                gidFromIntent,
                time
            )
            // LiveData.setValue must run on the main thread, which is why the assignment is
            // wrapped in withContext(Dispatchers.Main).
            withContext(Dispatchers.Main) {
                messageList.value = messages
            }
        }
        return messageList
    }

    fun getGroupQuoteMessage(
        context: Context,
        gidFromIntent: String,
        limit: Int,
        time: Long
    ): MutableLiveData<ArrayListObservable<Message>> {
            viewModelScope.launch(Dispatchers.IO) {
                val messageQuote = MyApplication.getInstance(context).imClientManager.groupsMessagesProvider.getMessagesByIdAndDate(
                    context,
                    gidFromIntent,
                    time
                )
                withContext(Dispatchers.Main) {
                    messageQuoteList.value = messageQuote
                }
            }
        return messageQuoteList
    }
}
