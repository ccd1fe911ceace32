/*
 * Presenter for renaming a group and for changing the user's nickname within it. Both methods
 * follow the same shape: forward the two arguments to HttpMethods, call a distinct success method
 * on the ChangeSnyGroupNameContract view, toast the server message on a data error, and ignore
 * connection errors.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.ChangeSnyGroupNameContract;

public class ChangeSnyGroupNamePresenter extends BasePresenter<ChangeSnyGroupNameContract.View> implements ChangeSnyGroupNameContract.Presenter {


    public ChangeSnyGroupNamePresenter(ChangeSnyGroupNameContract.View rootView) {
        super(rootView);
    }


    @Override
    public void changeGroupName(int groupId, String groupName) {
        HttpMethods.Companion.getInstance().changeSnyGroupName(groupId, groupName, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                // A successful rename calls changeSuccessFul, while a successful nickname change
                // calls changeSuccessNickNameFul, so the two outcomes reach the view through
                // different methods.
                getRootView().changeSuccessFul();
            }

            @Override
            public void dataError(int code, String msg) {
                // The toast context here is the application instance itself, not its
                // getApplicationContext() as in ChangeSnyGroupGgPresenter.
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void changeGroupNickName(int groupId, String nickName) {
        // The nickname request takes the same groupId plus the new nickName.
        HttpMethods.Companion.getInstance().changeSnyGroupNickName(groupId, nickName, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeSuccessNickNameFul();
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
