/*
 * Reads alarm history from the local AlarmsHistoryTable on the IO dispatcher, merges it into one
 * ArrayListObservable, and publishes that list on messageListData from the main thread. It can
 * also register a java.util.Observer on the IM client's shared alarms data, so that each change
 * notification posts that list's contents to alarmsLiveData. The registration is held in
 * listDatasObserver, replaced on every call, and removed in onCleared.
 */
package com.velrivex.user.message

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.selsatec.android.ArrayListObservable
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto
import com.renvovan.rainbowchat.sqlite.AlarmsHistoryTable
import com.renvovan.rainbowchat.utils.PreferencesToolkits

import java.util.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MessageViewModel : BaseViewModel(){
    val alarmsLiveData: MutableLiveData<java.util.ArrayList<AlarmDto>> = MutableLiveData();
    val messageListData:MutableLiveData<ArrayListObservable<AlarmDto>> = MutableLiveData()

    private var listDatasObserver: Observer? = null

    /**
     * Any registration from an earlier call is removed first, so repeated calls leave exactly one
     * observer on the shared list.
     */
    fun loadDatasObserver(){
        listDatasObserver?.let { MyApplication.getInstance2().getIMClientManager().alarmsProvider.getAlarmsData().deleteObserver(it) }
        listDatasObserver = Observer {  _, o ->
            Log.e("", "postValue  $o")
            // The notification argument is cast to the list type. postValue accepts calls from any
            // thread, so the notifying thread does not matter.
            val oDatas = o as ArrayListObservable<AlarmDto>

            Log.e("", "postValue  " + GsonUtils.toJson(oDatas.dataList))
            alarmsLiveData.postValue(oDatas.dataList)
        }
        MyApplication.getInstance2().getIMClientManager().alarmsProvider.getAlarmsData().addObserver(listDatasObserver)
    }

    override fun onCleared() {
        super.onCleared()
        listDatasObserver?.let { MyApplication.getInstance2().getIMClientManager().alarmsProvider.getAlarmsData().deleteObserver(it) }
        listDatasObserver = null
    }

    fun loadMessageData(context:Context){
        // Database work stays on IO; only the final assignment moves to Main, where setting value
        // directly is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            val alarms = ArrayListObservable<AlarmDto>()
            loadAlarmHistory(context, alarms)
            withContext(Dispatchers.Main){
                messageListData.value = alarms
            }
        }

    }

    /**
     * Non-pinned records go in first and pinned ones second, each inserted at index 0. For
     * example, [A,B] then [T1,T2] gives [T2,T1,B,A], so pinned records lead and each batch appears
     * reversed.
     */
    private fun loadAlarmHistory(context: Context, alarms: ArrayListObservable<AlarmDto>?) {
        if (alarms != null) {
            var historyTable: AlarmsHistoryTable? = null
            // If any step throws, alarms keeps whatever was added before the failure, and
            // loadMessageData still publishes it.
            try {
                historyTable = AlarmsHistoryTable.getInstance(context)
                historyTable.open()
                var cachedAlarmsHistoryData = historyTable.findHistory(AlarmsHistoryTable.FindHistotyType.OnlyNotAlwaysTopRecords)

                insertAlarmsHistoryData(alarms, cachedAlarmsHistoryData)

                cachedAlarmsHistoryData = historyTable.findHistory(AlarmsHistoryTable.FindHistotyType.OnlyAlwaysTopRecords)

                insertAlarmsHistoryData(alarms, cachedAlarmsHistoryData)

                // Duplicates, as judged by AlarmDto equals and hashCode, are dropped while the
                // first occurrence keeps its position.
                val set = LinkedHashSet(alarms.dataList)

                alarms.dataList.clear()
                alarms.dataList.addAll(set)

                if (alarms.dataList.size > 0) {
                    for (ad in alarms.dataList) {
                        // The stored pin preference can only set isAlwaysTop to true here; it
                        // never clears the flag.
                        if (PreferencesToolkits.isChatMsgTopOpen(context.applicationContext, ad.dataId)) {
                            ad.isAlwaysTop = true
                        }
                    }
                }

            } catch (e: Exception) {

            } finally {
                // historyTable is null only if getInstance threw, in which case there is nothing
                // to close.
                if (historyTable != null) {
                    try {
                        historyTable.close()
                    } catch (e2: Exception) {
                    }

                }
            }
        }
    }

    /**
     * Null lists and entries without a title are skipped.
     */
    private fun insertAlarmsHistoryData(alarmAll: ArrayListObservable<AlarmDto>, cachedAlarmsHistoryData: ArrayList<AlarmDto>?) {
        if (cachedAlarmsHistoryData != null && cachedAlarmsHistoryData.size > 0) {
            for (i in cachedAlarmsHistoryData.indices) {
                val ad = cachedAlarmsHistoryData[i]
                if (ad.title != null) {
                    alarmAll.add(0, ad, false)
                }
            }
        }
    }
}
