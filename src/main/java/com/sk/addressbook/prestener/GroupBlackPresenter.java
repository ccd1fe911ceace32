/*
 * Presenter for group moderation: adding members to and removing them from a group blacklist,
 * kicking a member, and answering a join application. Each method forwards its arguments to one
 * HttpMethods request and calls a single success method on the GroupBlackContract view. No method
 * here reports a data or connection error to the view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.GroupBlackContract;

import java.util.List;

public class GroupBlackPresenter extends BasePresenter<GroupBlackContract.View> implements GroupBlackContract.Presenter {
    public GroupBlackPresenter(GroupBlackContract.View rootView) {
        super(rootView);
    }

    //addGroupMemberBlack
    @Override
    public void addGroupMemberBlack(int groupId, List<Integer> memberIds, List<String> nameList) {
        // memberIds and nameList are forwarded as parallel lists. Their lengths are not checked
        // here.
        HttpMethods.Companion.getInstance().addGroupBlack(groupId, memberIds, nameList, new HttpObserver<>(getRootView(), new HttpListener<Object>() {

            @Override
            public void onSuccess(Object data, String msg) {
                // The success payload is ignored, so addSuc carries no data about which members
                // were added.
                getRootView().addSuc();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }

    /**
     * Removal sends only groupId and the member ids, with no names list like the one the add
     * request takes. The success payload is ignored.
     */
    @Override
    public void removeGroupMemberBlack(int groupId, List<Integer> memberIds) {
        //removeGroupMemberBlack
        HttpMethods.Companion.getInstance().removeGroupBlack(groupId, memberIds, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().removeSuc();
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
    public void groupKickId(int groupId, int memberId) {
        // Kicks one member, taking a single memberId rather than a list as the blacklist calls do.
        HttpMethods.Companion.getInstance().groupKick(groupId, memberId, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().kickSuccess();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }

    /**
     * All four ints go to one applyAudit request in the same order. The view's applyAudit is
     * called with no arguments, so it does not say which status was sent.
     */
    @Override
    public void applyAudit(int groupId, int inviteMemberId, int memberId, int status) {
        // memberId and status are passed through without any check here.
        HttpMethods.Companion.getInstance().applyAudit(groupId, inviteMemberId, memberId, status, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().applyAudit();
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
