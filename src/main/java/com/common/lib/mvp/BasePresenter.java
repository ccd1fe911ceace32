package com.common.lib.mvp;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the presenter's view and the subscriptions of its HTTP calls (handed to each
 * HttpObserver); onDestroy cancels them and lets go of the view.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {

    private V rootView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V rootView) {
        this.rootView = rootView;
    }

    public V getRootView() {
        return rootView;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        rootView = null;
    }
}
