/*
 * Presenter that sends group-admin requests for an AddGroupMemberContract view: adding
 * administrators and a group transfer. Each goes through HttpMethods with the view and the
 * presenter's composite disposable passed to the observer.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.AddGroupMemberContract;

import java.util.List;

public class AddGroupMemberManagerPresenter extends BasePresenter<AddGroupMemberContract.View> implements AddGroupMemberContract.Presenter {
    public AddGroupMemberManagerPresenter(AddGroupMemberContract.View rootView) {
        super(rootView);
    }


    @Override
    public void addAdminGroup(int groupId, List<Integer> memberIds, List<String> memberNames) {
        // Member ids and names go to the request as parallel lists, and their lengths are not
        // compared here. Only success reaches the view.
        HttpMethods.Companion.getInstance().addGroupMemberManager(groupId, memberIds, memberNames, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().addAdminGroupSuccessful();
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
    public void updateMemberGroupInsert(int groupId, int memberId) {
        // Sends the groupTransfer request with memberId as the target member, the same call that
        // GroupChangeGroupBanPresenter.groupTransfer makes.
        HttpMethods.Companion.getInstance().groupTransfer(groupId, memberId, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().updateGroupMemberSuccessful();
            }

            @Override
            public void dataError(int code, String msg) {
                // A data error passes the server message to updateGroupMember. Connection errors
                // give no callback.
                getRootView().updateGroupMember(msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
