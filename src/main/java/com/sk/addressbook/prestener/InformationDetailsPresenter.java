/*
 * Loads member records for the information details view. findMember looks members up by account
 * and hands the returned list to findMemberSuccess, while findMemberId loads a single member by id
 * and hands it to findMemberInfo. Both requests are registered with the presenter's composite
 * disposable. Their dataError and connectError bodies are empty, so the view gets no callback when
 * a lookup fails.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.InformationDetailsContract;

import java.util.List;

public class InformationDetailsPresenter extends BasePresenter<InformationDetailsContract.View> implements InformationDetailsContract.Presenter {

    public InformationDetailsPresenter(InformationDetailsContract.View rootView) {
        super(rootView);
    }


    @Override
    public void addFriends(int friendMemberId, int approveFlag, String account, String friendRemark) {

    }

    @Override
    public void findMember(String account) {
        // The observer here is given the root view, while the one in findMemberId is not.
        HttpMethods.Companion.getInstance().findMember(account, new HttpObserver<>(getRootView(), new HttpListener<List<FriendVoListDTO>>() {
            @Override
            public void onSuccess(List<FriendVoListDTO> data, String msg) {
                // The list is forwarded as received, with no filtering.
                getRootView().findMemberSuccess(data);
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
    public void findMemberId(int friendMemberId) {
        HttpMethods.Companion.getInstance().findMemberId(friendMemberId, new HttpObserver<>(new HttpListener<FriendVoListDTO>() {
            @Override
            public void onSuccess(FriendVoListDTO data, String msg) {
                getRootView().findMemberInfo(data);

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
