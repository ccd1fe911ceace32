package com.renvovan.rainbowchat.logic.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.common.lib.manager.DataManager

/**
 * Uploads this user's local chat database for a problem report (a double tap on the chat
 * title), through [HttpManager.uploadFile].
 */
class UploadReportViewmodel : ViewModel() {

    fun uploadData(context: Context, friendUid: String?) {
        val me = DataManager.getInstance().getMyInfo() ?: return
        // the name BCDBManager gives the user's database
        val dbFile = context.getDatabasePath("user_" + me.memberId)
        if (!dbFile.exists()) {
            Log.w("UploadReportViewmodel", "no local database to upload for chat $friendUid")
            return
        }
        HttpManager.uploadFile(context, dbFile)
    }
}
