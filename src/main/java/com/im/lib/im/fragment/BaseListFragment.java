/*
 * Base list fragment that a subclass fills in by supplying a RecyclerView, an adapter, a
 * LinearLayoutManager and a SmartRefreshLayout, and by loading pages in getData. onViewCreated
 * sets up a vertical list and pull-to-refresh, and leaves load-more switched off. A
 * pull-to-refresh asks for page 1, and finishRefreshLoad stops both indicators once loading ends.
 */
package com.im.lib.im.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.mvp.IPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseListFragment<T extends IPresenter> extends BaseFragment<T> implements OnRefreshLoadMoreListener {

    /**
     * Reset to 1 each time the view is created; onRefresh passes 1 directly and does not touch
     * this field.
     */
    protected int mPage;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPage = 1;
        RecyclerView recyclerView = getRecyclerView();
        // getLinearLayoutManager must return the same instance on each call, or the vertical
        // orientation set here is not the one the list uses.
        getLinearLayoutManager().setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(getLinearLayoutManager());
        getAdapter().onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(getAdapter());

        SmartRefreshLayout layout = getSmartRefreshLayout();
        layout.setOnRefreshLoadMoreListener(this);
        // Load-more starts disabled, so only pull-to-refresh triggers getData until a subclass
        // enables it.
        layout.setEnableLoadMore(false);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    public abstract BaseQuickAdapter getAdapter();
    public abstract RecyclerView getRecyclerView();
    public abstract void getData(int page);
    public abstract SmartRefreshLayout getSmartRefreshLayout();
    public abstract LinearLayoutManager getLinearLayoutManager();

    protected void finishRefreshLoad() {
        // Returns when the view is already destroyed, so a late callback does not reach the
        // refresh layout.
        if (getView() == null) {
            return;
        }
        SmartRefreshLayout layout = getSmartRefreshLayout();
        layout.finishRefresh();
        layout.finishLoadMore();
    }
}
