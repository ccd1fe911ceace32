/*
 * Presenter that sets a remark name for a friend and tells its ChangeReMarkNameContract view when
 * the server accepts it.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.ChangeReMarkNameContract;

public class ChangeReMarkNamePresenter extends BasePresenter<ChangeReMarkNameContract.View> implements ChangeReMarkNameContract.Presenter {


    public ChangeReMarkNamePresenter(ChangeReMarkNameContract.View rootView) {
        super(rootView);
    }


    @Override
    public void friendRemark(int memberId, String remark) {
        // The listener is a raw HttpListener, so onSuccess receives an untyped Object, which is
        // ignored. Only success calls remarkNameFul, and both error branches do nothing.
        HttpMethods.Companion.getInstance().remarkName(memberId, remark, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().remarkNameFul();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }
}
