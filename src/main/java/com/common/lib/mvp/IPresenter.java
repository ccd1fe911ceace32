package com.common.lib.mvp;

/**
 * The presenter side of an MVP screen. The screen calls onDestroy when it goes away, so that
 * the presenter's pending calls are cancelled.
 */
public interface IPresenter {

    void onDestroy();
}
