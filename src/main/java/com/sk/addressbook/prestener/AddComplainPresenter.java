/*
 * Presenter for a complaint screen that fetches upload parameters and submits a complaint through
 * the HttpMethods singleton, reporting results to its ComplainAddContract view. Each request wraps
 * an HttpListener in an HttpObserver that also receives the view and the presenter's composite
 * disposable.
 */
package com.sk.addressbook.prestener;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.contract.ComplainAddContract;

import java.io.File;
import java.util.List;

public class AddComplainPresenter extends BasePresenter<ComplainAddContract.View> implements ComplainAddContract.Presenter {


    public AddComplainPresenter(ComplainAddContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getImageParams(int type, int groupId) {
        // Asks for upload parameters keyed by type and groupId. The bean is handed unchanged to
        // the view's responseImg, and neither error branch calls the view.
        HttpMethods.Companion.getInstance().getImgParam(type, groupId, new HttpObserver<>(getRootView(), new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean paramBean, String msg) {
                getRootView().responseImg(paramBean);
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
    public void addComplain(int complainType, String content, String toId, int toType, List<String> urlList) {
        // All five arguments, including the URL list, go to the request as given. Success only
        // signals addComplainSuf, with no payload.
        HttpMethods.Companion.getInstance().addComplain(complainType, content, toId, toType, urlList, new HttpObserver<>(getRootView(), new HttpListener<Object>() {

            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().addComplainSuf();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {
                // A server-side rejection shows the server's message as a toast, using the
                // application instance as context. Connection errors produce nothing.
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

        }, getCompositeDisposable()));
    }

    @Override
    public void getUrl(UploadParamBean paramBean, List<File> fileList) {

    }
}
