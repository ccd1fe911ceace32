/*
 * Presenter for the main screen that sends network requests through the shared HttpMethods
 * instance and reports results to the MainContract.View given at construction. Each request wraps
 * an HttpListener in an HttpObserver that also receives the base class's composite disposable.
 * Friend-list loading reports both success and failure to the view, while the group member lookup
 * reports only success.
 */
package net.elrirex.app.presenter;

import android.util.Log;

import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.MemberListBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;

import net.elrirex.app.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {


    public MainPresenter(MainContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadFriendData() {
        // Data errors and connection errors both end in loadFriendDataFanil, so the view cannot
        // tell them apart; only connection errors are also logged, under the tag "TAG".
        HttpMethods.Companion.getInstance().getMemberListFriends(new HttpObserver<>(new HttpListener<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean memberListBean, String msg) {
                getRootView().loadFriendDataSuccess(memberListBean);
            }

            @Override
            public void dataError(int code, String msg) {
                getRootView().loadFriendDataFanil();
            }

            @Override
            public void connectError(Throwable e) {
                Log.e("TAG", "connectError: " + e.getMessage());
                getRootView().loadFriendDataFanil();
            }
        }, getCompositeDisposable()));

    }

    @Override
    public void getGroupMemberId(int id) {

        // id is passed unchanged to getMemberAndBlack; on either kind of failure nothing reaches
        // the view.
        HttpMethods.Companion.getInstance().getMemberAndBlack(id, new HttpObserver<>(new HttpListener<GroupMemberBlackBean>() {
            @Override
            public void onSuccess(GroupMemberBlackBean groupMemberBlackBean, String msg) {
                getRootView().getGroupMemberDataSuccess(groupMemberBlackBean);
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
    public void removeLoc() {
        // None of the three callbacks forwards anything to the view.
        HttpMethods.Companion.getInstance().removeLoc(new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {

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
    public void discLoc(double latitude,double longitude) {

    }


}
