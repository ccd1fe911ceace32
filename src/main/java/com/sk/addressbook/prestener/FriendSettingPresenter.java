/*
 * Presenter behind a friend-settings screen that deletes a friend and adds or removes a friend
 * from the blacklist. Each call goes through HttpMethods with the view and the composite
 * disposable. The delete and unblock paths treat one particular server error code as an outcome
 * for the view rather than a plain failure.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.FriendSettingContract;

public class FriendSettingPresenter extends BasePresenter<FriendSettingContract.View> implements FriendSettingContract.Presenter {

    public FriendSettingPresenter(FriendSettingContract.View rootView) {
        super(rootView);
    }

    @Override
    public void deleteFriend(int memberId) {
        // The observer's type arguments are written out here as BasicResponse<Object> wrapping an
        // Object payload, whereas the other methods let them be inferred.
        HttpMethods.Companion.getInstance().delFriend(memberId, new HttpObserver<BasicResponse<Object>, Object>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().deleteFriendsSuccessful();//成功
            }

            @Override
            public void dataError(int code, String msg) {
                // Only this code reaches deleteFriendsFnail. Any other data error, for example
                // code 500, falls through to the toast branch.
                if (code == 10033) {//好友已删
                    getRootView().deleteFriendsFnail();
                } else {
                    ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
                }
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void addBlack(int friendId) {
        HttpMethods.Companion.getInstance().blackAdd(friendId, new HttpObserver<>(getRootView(), new HttpListener<BlackFriendVoListDTO>() {
            @Override
            public void onSuccess(BlackFriendVoListDTO data, String msg) {
                getRootView().blackSuccessful(data);
            }

            @Override
            public void dataError(int code, String msg) {
                // This path toasts with the utilcode ToastUtils.showLong, which takes only the
                // message, unlike the picture-library toast used in deleteFriend.
                com.blankj.utilcode.util.ToastUtils.showLong(msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void removeBlack(int memberId) {
        HttpMethods.Companion.getInstance().removeBlack(memberId, new HttpObserver<>(getRootView(), new HttpListener<BlackFriendVoListDTO>() {
            @Override
            public void onSuccess(BlackFriendVoListDTO data, String msg) {
                // Unblocking reports through the same blackSuccessful callback as addBlack, so the
                // view receives a BlackFriendVoListDTO in both directions.
                getRootView().blackSuccessful(data);
            }

            @Override
            public void dataError(int code, String msg) {
                if (code == 10045) {//客户端需要对已经不是好友状态的再次调用将其删除好友，将好友状态修改
                    // The DTO built here has only memberId set, taken from the method argument.
                    // Any other field the view reads holds whatever the no-argument constructor
                    // leaves, and every other error code is silent.
                    BlackFriendVoListDTO data = new BlackFriendVoListDTO();
                    data.setMemberId(memberId);
                    getRootView().blackSuccessful(data);
                }
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }
}
