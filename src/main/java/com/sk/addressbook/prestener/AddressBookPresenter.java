/*
 * Presenter that loads one page of the friend list and hands the FriendsAllBean result to its
 * AddressBookContract view.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.FriendsAllBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.AddressBookContract;

public class AddressBookPresenter extends BasePresenter<AddressBookContract.View> implements AddressBookContract.Presenter {
    public AddressBookPresenter(AddressBookContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getAllFriends(int pageNum, int pageSize) {
        // Unlike the other presenters here, this observer is built without the root view and with
        // explicit type arguments: the BasicResponse wrapper and the FriendsAllBean payload.
        // pageNum and pageSize are forwarded unchanged, and neither error branch calls the view.
        HttpMethods.Companion.getInstance().getFriendsAlls(pageNum, pageSize, new HttpObserver<BasicResponse<FriendsAllBean>, FriendsAllBean>(new HttpListener<FriendsAllBean>() {
            @Override
            public void onSuccess(FriendsAllBean data, String msg) {
                getRootView().responseAllFriends(data);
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
