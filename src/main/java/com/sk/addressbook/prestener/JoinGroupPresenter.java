/*
 * Drives the join-group screen: getGroupInfo fetches a group by number and passes it to groupInfo,
 * joinGroup joins through a member's code, and inviteJoin joins through an invitation. Each call
 * goes through the shared HttpMethods instance and is registered with the presenter's composite
 * disposable. Server errors are handled per call: joinGroup sends one code to the view and toasts
 * the rest, inviteJoin toasts every error, and getGroupInfo ignores them. None of the three
 * listeners acts on connection errors.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.JoinGroupContract;

import java.util.Objects;

public class JoinGroupPresenter extends BasePresenter<JoinGroupContract.View>  implements JoinGroupContract.Presenter{

    public JoinGroupPresenter(JoinGroupContract.View rootView) {
        super(rootView);
    }




    @Override
    public void getGroupInfo(int groupNum) {
        HttpMethods.Companion.getInstance().getGroup(groupNum, new HttpObserver<>(getRootView(), new HttpListener<CreateGroupBean>() {
            @Override
            public void onSuccess(CreateGroupBean data, String msg) {
                getRootView().groupInfo(data);
            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void joinGroup(int groupNum, int codeMemberId) {
        // Raw HttpObserver and HttpListener types are used, so onSuccess receives the body as a
        // plain Object, which is not read.
        HttpMethods.Companion.getInstance().microcodeJoin( groupNum,codeMemberId, new HttpObserver(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().joinGroupSuccessFul();
            }

            @Override
            public void dataError(int code, String msg) {
                // Code 10126 goes to joinGroupFailStatus with its message, and requireNonNull
                // throws a NullPointerException here if getRootView returns null.
                if (code == 10126) {
                    Objects.requireNonNull(getRootView()).joinGroupFailStatus(code, msg);
                } else {
                    // Other codes show the server message as a toast on the application context,
                    // without going through the view.
                    ToastUtils.showToast(MyApplicationUtils.getInstance(),msg);
                }
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    /**
     * Joins groupNum on inviteMemberId's invitation. Any data error shows the server message as a toast. The
     * view is called only on success.
     */
    @Override
    public void inviteJoin(int groupNum, int inviteMemberId) {
        HttpMethods.Companion.getInstance().inviteJoin(groupNum, inviteMemberId, new HttpObserver(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().inviteJoinSuccessFul();
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(),msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
