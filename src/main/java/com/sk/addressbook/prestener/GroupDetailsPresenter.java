/*
 * Presenter that lets the user leave a group and reports success to its GroupDetailsContract view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.GroupDetailsContract;

/**
 * getRootView and getCompositeDisposable, used by quit, are not declared in this class and come
 * from BasePresenter.
 */
public class GroupDetailsPresenter extends BasePresenter<GroupDetailsContract.View> implements GroupDetailsContract.Presenter {
    public GroupDetailsPresenter(GroupDetailsContract.View rootView) {
        super(rootView);
    }

    @Override
    public void quit(int groupId) {
        // groupId is forwarded unchanged to the quit request. Only success reaches the view, and
        // errors are silent.
        HttpMethods.Companion.getInstance().quit(groupId, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                // The raw HttpListener hands onSuccess an untyped Object, which is ignored. The
                // view's quit takes no arguments.
                getRootView().quit();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }


    @Override
    public void getGroupMemberBlackList(int itemId) {

    }

}
