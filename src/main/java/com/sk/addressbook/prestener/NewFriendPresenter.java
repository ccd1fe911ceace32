/*
 * Answers incoming friend requests. accept sends the friend id with a remark and a message, and
 * reject sends the id with a refusal description. Each passes the returned NewFriendVoListDTO to
 * the view's matching success callback. Both requests are registered with the presenter's
 * composite disposable. Only accept reports server errors, as a toast of the server message, while
 * reject's error handlers are empty.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.NewFriendContract;

public class NewFriendPresenter extends BasePresenter<NewFriendContract.View> implements NewFriendContract.Presenter {
    public NewFriendPresenter(NewFriendContract.View rootView) {
        super(rootView);
    }

    @Override
    public void accept(int friendId, String remark, String message) {
        // remark and message are passed to acceptFriend in this order, unchanged.
        HttpMethods.Companion.getInstance().acceptFriend(friendId, remark, message, new HttpObserver<>(getRootView(), new HttpListener<NewFriendVoListDTO>() {
            @Override
            public void onSuccess(NewFriendVoListDTO data, String msg) {
                getRootView().acceptSuccessFul(data);

            }

            @Override
            public void dataError(int code, String msg) {
                // The toast uses the application context, so it does not depend on the view.
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));

    }

    @Override
    public void reject(int friendId, String refuseDesc) {
        HttpMethods.Companion.getInstance().rejectFriend(friendId, refuseDesc, new HttpObserver<>(getRootView(), new HttpListener<NewFriendVoListDTO>() {
            @Override
            public void onSuccess(NewFriendVoListDTO data, String msg) {
                getRootView().rejectSuccessFul(data);
            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
