package com.common.lib.network;

import com.common.lib.bean.BasicResponse;
import com.common.lib.mvp.IView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Subscribes to one Api call and hands its BasicResponse to an HttpListener: code
 * CodeApi.SUCCESS gives onSuccess(data, msg), any other code dataError(code, msg), a call that
 * gets no answer connectError. The subscription joins the given CompositeDisposable (if any), so
 * the screen or presenter that owns it can cancel it.
 */
public class HttpObserver<T extends BasicResponse<Data>, Data> implements Observer<T> {
    private final IView rootView;
    private final HttpListener<Data> listener;
    private final CompositeDisposable compositeDisposable;

    public HttpObserver(IView rootView, HttpListener<Data> listener, CompositeDisposable compositeDisposable) {
        this.rootView = rootView;
        this.listener = listener;
        this.compositeDisposable = compositeDisposable;
    }

    public HttpObserver(HttpListener<Data> listener, CompositeDisposable compositeDisposable) {
        this(null, listener, compositeDisposable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(T response) {
        if (listener == null) {
            return;
        }
        if (response.getCode() == CodeApi.SUCCESS) {
            listener.onSuccess(response.getData(), response.getMsg());
        } else {
            listener.dataError(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.connectError(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
