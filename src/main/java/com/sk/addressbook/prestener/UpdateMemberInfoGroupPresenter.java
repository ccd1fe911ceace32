/*
 * Sends one groupTransfer request with a group number and a member number, then reports the
 * outcome to the view: updateGroupMemberSuccessful on success, or updateGroupMember with the
 * server message on a data error.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.UpdateMemberInfoGroupContract;

public class UpdateMemberInfoGroupPresenter extends BasePresenter<UpdateMemberInfoGroupContract.View> implements UpdateMemberInfoGroupContract.Presenter {

    public UpdateMemberInfoGroupPresenter(UpdateMemberInfoGroupContract.View rootView) {
        super(rootView);
    }

    @Override
    public void updateMemberGroupInsert(int groupNum, int memberNum) {
        // Raw types are used, so the reply body arrives as Object and is ignored, and connection
        // errors get no view callback.
        HttpMethods.Companion.getInstance().groupTransfer(groupNum, memberNum, new HttpObserver(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().updateGroupMemberSuccessful();
            }

            @Override
            public void dataError(int code, String msg) {
                getRootView().updateGroupMember(msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

}
