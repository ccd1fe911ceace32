/*
 * Presenter for a group-management screen that changes group settings (ban status, whether members
 * can be added, join audit, QR code access and QR code days), performs a group transfer and
 * dismisses the group. Every method sends one HttpMethods request with the view and the
 * presenter's composite disposable, and on success calls a matching no-argument method on the
 * GroupManagerContract view. Only changeGroupBan forwards data errors to the view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.GroupManagerContract;

public class GroupChangeGroupBanPresenter extends BasePresenter<GroupManagerContract.View> implements GroupManagerContract.Presenter {
    public GroupChangeGroupBanPresenter(GroupManagerContract.View rootView) {
        super(rootView);
    }

    @Override
    public void changeGroupBan(int groupId, int banStatus) {
        // banStatus is forwarded unchanged. The server's success payload is not read, and
        // changeGroupBan is called without arguments.
        HttpMethods.Companion.getInstance().changeGroupBan(groupId, banStatus, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeGroupBan();
            }

            @Override
            public void dataError(int code, String msg) {
                // This is the one method in the class whose data errors reach the view, with both
                // the code and the message passed to changeError.
                getRootView().changeError(code, msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void changeGroupBanAllowAddStats(int groupId, int allowAddStats) {
        // allowAddStats is forwarded unchanged. Failures give no view callback.
        HttpMethods.Companion.getInstance().changeGroupBanAllowAddStats(groupId, allowAddStats, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeAllowAddStats();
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
    public void changeNeedAudit(int groupId, int needAudit) {
        // needAudit goes out unchanged, and on success the view is told only that the change went
        // through.
        HttpMethods.Companion.getInstance().changeNeedAudit(groupId, needAudit, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeNeedAudit();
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
    public void postChangeAllQrCode(long groupId, int allowQrCode) {
        // This is the only method here whose groupId is a long, and it is passed to
        // postChangeAllQrCode as a long.
        HttpMethods.Companion.getInstance().postChangeAllQrCode(groupId, allowQrCode, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().postChangeAllQrCode();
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
    public void groupTransfer(int groupId, int transferMemberId) {
        // Sends the same groupTransfer request as
        // AddGroupMemberManagerPresenter.updateMemberGroupInsert, but here a data error produces
        // no callback.
        HttpMethods.Companion.getInstance().groupTransfer(groupId, transferMemberId, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().groupTransferSuccess();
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
    public void groupDismiss(int groupId) {
        // Uses a raw HttpListener, so the success payload arrives as an untyped Object and is
        // ignored.
        HttpMethods.Companion.getInstance().groupDismiss(groupId, new HttpObserver<>(getRootView(), new HttpListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().groupDismiss();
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
    public void changeQrCodeDay(int groupId, int qrCodeDay) {
        // The request sent is postChangeQrCodeDay, and qrCodeDay is forwarded unchanged.
        HttpMethods.Companion.getInstance().postChangeQrCodeDay(groupId, qrCodeDay, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().changeQrCodeDay();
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
