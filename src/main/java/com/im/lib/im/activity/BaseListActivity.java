/*
 * Base screen for a vertical list fed by a quick adapter inside a pull-to-refresh layout.
 * Subclasses supply the list view, the refresh layout and the adapter through the three abstract
 * getters. onCreated joins them, registers this activity as the refresh and load-more listener,
 * then starts a refresh at once with load-more switched off.
 */
package com.im.lib.im.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.mvp.IPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseListActivity<T extends IPresenter> extends BaseActivity<T> implements OnRefreshLoadMoreListener {

    public abstract RecyclerView getRecyclerView();

    public abstract SmartRefreshLayout getSmartRefreshLayout();

    public abstract BaseQuickAdapter getAdapter();

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        RecyclerView rv = getRecyclerView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        // The adapter gets the attach callback for this RecyclerView before it is set as the
        // list's adapter.
        getAdapter().onAttachedToRecyclerView(rv);
        rv.setAdapter(getAdapter());

        SmartRefreshLayout smartRefreshLayout = getSmartRefreshLayout();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh plays the refresh animation and calls this activity's onRefresh, so the
        // first data load comes through that callback.
        smartRefreshLayout.autoRefresh();//自动刷新
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever of them is running.
     */
    private void finishRefreshLoad() {
        SmartRefreshLayout smartRefreshLayout = getSmartRefreshLayout();
        smartRefreshLayout.finishRefresh();//关闭刷新
        smartRefreshLayout.finishLoadMore();//关闭加载
    }
}
