/*
 * Presenter that submits new bulletin text for a group and reports success to its
 * ChangeSnyGroupGgContract view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.ChangeSnyGroupGgContract;

public class ChangeSnyGroupGgPresenter extends BasePresenter<ChangeSnyGroupGgContract.View> implements ChangeSnyGroupGgContract.Presenter {

    public ChangeSnyGroupGgPresenter(ChangeSnyGroupGgContract.View rootView) {
        super(rootView);
    }

    @Override
    public void changeGroupBulletin(int groupId, String bulletin) {
        // groupId and bulletin are forwarded as given. The raw listener ignores the success
        // payload and only calls changeSuccessFul.
        HttpMethods.Companion.getInstance().changeSnyGroupGg(groupId, bulletin, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeSuccessFul();
            }

            @Override
            public void dataError(int code, String msg) {
                // A server rejection is shown as a toast through the application context, while
                // connection errors produce no feedback.
                ToastUtils.showToast(MyApplicationUtils.getInstance().getApplicationContext(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
