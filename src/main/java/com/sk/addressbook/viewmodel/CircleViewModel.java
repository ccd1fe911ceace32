/*
 * Wraps friend-circle network calls for the UI. Each method sends one request through the shared
 * HttpMethods instance, and its listener writes the outcome into the matching public LiveData:
 * true or false for add, change and remove, and a list for the circle list. Callers observe the
 * field and then call the method. The callbacks use setValue, which LiveData only accepts on the
 * main thread.
 */
package com.sk.addressbook.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;

import java.util.ArrayList;

public class CircleViewModel extends ViewModel {

    public MutableLiveData<Boolean> circleAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> circleRemove = new MutableLiveData<>();
    public MutableLiveData<Boolean> circleChange = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CompleteInfoBean>> circleList = new MutableLiveData<>();

    public void postCircleAdd(long friendId) {
        HttpMethods.Companion.getInstance().postCircleAdd(friendId, new HttpObserver<BasicResponse<Object>, Object>(new HttpListener<Object>() {
            @Override
            public void dataError(int errorCode, String message) {
                circleAdd.setValue(false);
            }

            // Network failures post false, so observers learn the request failed.
            @Override
            public void connectError(Throwable exp) {
                circleAdd.setValue(false);
            }

            @Override
            public void onSuccess(Object data, String message) {
                circleAdd.setValue(true);
            }
        }, null));
    }

    /**
     * This sends the same add request as postCircleAdd but reports to circleChange, so its
     * observers and circleAdd's stay separate.
     */
    public void circleChange(long friendId) {
        HttpMethods.Companion.getInstance().postCircleAdd(friendId, new HttpObserver<BasicResponse<Object>, Object>(new HttpListener<Object>() {
            // A connection failure posts nothing here, so circleChange observers receive no value
            // for that request.
            @Override
            public void connectError(Throwable exp) {

            }

            @Override
            public void dataError(int errorCode, String message) {
                circleChange.setValue(false);
            }

            @Override
            public void onSuccess(Object data, String message) {
                circleChange.setValue(true);
            }
        }, null));
    }

    public void postCircleRemove(long friendId) {
        HttpMethods.Companion.getInstance().postCircleRemove(friendId, new HttpObserver<>(new HttpListener<Object>() {
            // A connection failure posts nothing, so only server-side errors report false on
            // circleRemove.
            @Override
            public void connectError(Throwable exp) {

            }

            @Override
            public void dataError(int errorCode, String message) {
                circleRemove.setValue(false);
            }

            @Override
            public void onSuccess(Object data, String message) {
                circleRemove.setValue(true);
            }
        }, null));
    }

    public void postCircleList() {
        HttpMethods.Companion.getInstance().postCircleList(new HttpObserver<>(new HttpListener<ArrayList<CompleteInfoBean>>() {

            @Override
            public void connectError(Throwable exp) {

            }

            // A data error posts an empty list, so observers can treat a failure like a circle
            // with no entries instead of handling null.
            @Override
            public void dataError(int errorCode, String message) {
                ArrayList<CompleteInfoBean> list = new ArrayList<>();
                circleList.setValue(list);
            }

            @Override
            public void onSuccess(ArrayList<CompleteInfoBean> data, String message) {
                circleList.setValue(data);
            }
        }, null));
    }

}
