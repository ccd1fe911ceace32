package com.common.lib.network

import com.common.lib.bean.BasicResponse
import com.common.lib.mvp.IView
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes to one Api call and hands its BasicResponse to an HttpListener: code
 * CodeApi.SUCCESS gives onSuccess(data, msg), any other code dataError(code, msg), a call that
 * gets no answer connectError. The subscription joins the given CompositeDisposable (if any), so
 * the screen or presenter that owns it can cancel it.
 */
class HttpObserver<T : BasicResponse<Data>?, Data>(
    private val rootView: IView?,
    private val listener: HttpListener<in Data>?,
    private val compositeDisposable: CompositeDisposable?
) : Observer<T & Any> {

    constructor(listener: HttpListener<in Data>?, compositeDisposable: CompositeDisposable?) :
            this(null, listener, compositeDisposable)

    override fun onSubscribe(d: Disposable) {
        compositeDisposable?.add(d)
    }

    override fun onNext(response: T & Any) {
        val l = listener ?: return
        if (response.code == CodeApi.SUCCESS) {
            l.onSuccess(response.data as Data, response.msg)
        } else {
            l.dataError(response.code, response.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.connectError(e)
    }

    override fun onComplete() {
    }
}
