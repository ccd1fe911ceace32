package com.renvovan.rainbowchat.logic.alarm.impl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.util.ArrayList;
import java.util.Observer;

/**
 * The conversation list for the screens: the entries, the total unread count and a signal that
 * the network state changed, as LiveData read from the {@link AlarmsProvider}.
 */
public class AlarmsViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<AlarmDto>> alarmsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> alarmsUnreadLoadedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> netConnectionChangeLiveData = new MutableLiveData<>();

    /** Re-posts the list whenever the provider's list changes (while loadAlarmsData is in effect). */
    private final Observer providerObserver = (o, arg) -> loadAlarmsDataOnce();
    private AlarmsProvider observedProvider = null;

    public MutableLiveData<ArrayList<AlarmDto>> getAlarmsLiveData() {
        return alarmsLiveData;
    }

    public MutableLiveData<Integer> getAlarmsUnreadLoadedLiveData() {
        return alarmsUnreadLoadedLiveData;
    }

    public MutableLiveData<Object> getNetConnectionChangeLiveData() {
        return netConnectionChangeLiveData;
    }

    /** Posts the list now and again each time it changes. */
    public void loadAlarmsData() {
        AlarmsProvider provider = provider();
        if (provider != observedProvider) {
            if (observedProvider != null)
                observedProvider.getAlarmsData().deleteObserver(providerObserver);
            provider.getAlarmsData().addObserver(providerObserver);
            observedProvider = provider;
        }
        loadAlarmsDataOnce();
    }

    /** Posts the current list once. */
    public void loadAlarmsDataOnce() {
        alarmsLiveData.postValue(new ArrayList<>(provider().getAlarmsData().getDataList()));
    }

    /** Posts the total unread count. */
    public void loadAlarmsUnread() {
        alarmsUnreadLoadedLiveData.postValue(provider().getTotalFlagNum());
    }

    @Override
    protected void onCleared() {
        if (observedProvider != null)
            observedProvider.getAlarmsData().deleteObserver(providerObserver);
        observedProvider = null;
    }

    private static AlarmsProvider provider() {
        return MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
    }
}
