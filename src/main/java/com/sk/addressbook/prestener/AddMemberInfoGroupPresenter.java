/*
 * Presenter for adding members to a group and changing the group's VIP level. Each call is
 * forwarded to HttpMethods and the outcome is relayed to its AddMemberInfoGroupContract view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.JoinGroupBack;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.AddMemberInfoGroupContract;

import java.util.List;

public class AddMemberInfoGroupPresenter extends BasePresenter<AddMemberInfoGroupContract.View> implements AddMemberInfoGroupContract.Presenter {
    public AddMemberInfoGroupPresenter(AddMemberInfoGroupContract.View rootView) {
        super(rootView);
    }

    @Override
    public void addMemberGroupInsert(int groupId, List<Integer> memberIds, List<String> memberNames) {
        // The join request is sent with groupId and memberIds, and its JoinGroupBack result is
        // handed to the view unchanged.
        HttpMethods.Companion.getInstance().groupJoin(groupId, memberIds, new HttpObserver<>(getRootView(), new HttpListener<JoinGroupBack>() {
            @Override
            public void onSuccess(JoinGroupBack data, String msg) {
                getRootView().addGroupMemberSuccessful(data);
            }

            @Override
            public void dataError(int code, String msg) {
                // Both the error code and the message reach the view, so the view can branch on
                // the code itself.
                getRootView().addGroupMember(code, msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void changeVipLevel(int groupId, int vipLevel) {
        HttpMethods.Companion.getInstance().changeVipLevel(groupId, vipLevel, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
               getRootView().changeVipLevel();
            }

            @Override
            public void dataError(int code, String msg) {
                // The view's changeVipLevel runs on success and on a data error alike, so it is
                // called whichever way the server answers. Only a connection error skips it.
                getRootView().changeVipLevel();
            }

            @Override
            public void connectError(Throwable e) {

            }
        },getCompositeDisposable()));
    }

}
