/*
 * Mirrors the chat base activity for fragments but ties its state to the view. onViewCreated
 * creates the presenter, registers on the event bus and runs the two subclass hooks; onDestroyView
 * clears the disposables and unregisters. A fragment on the back stack whose view is destroyed
 * therefore gets no events, and a new presenter is made each time the view is recreated.
 */
package com.im.lib.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.lib.mvp.IPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base page of the chat library: inflates getLayoutId, creates the presenter, registers
 * subscribers on the event bus, and offers the title-bar helpers the pages call by view id.
 */
public abstract class BaseFragment<T extends IPresenter> extends Fragment implements View.OnClickListener {

    private T mPresenter;
    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract T onCreatePresenter();

    protected abstract void updateUIText();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. getLayoutId must name a real layout, since inflating 0 throws.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = onCreatePresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            // register throws EventBusException for a class with no @Subscribe methods, so such
            // pages simply stay unregistered.
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // no subscriber methods
            }
        }
        initView(view, savedInstanceState);
        // Runs after initView, so the views it fills are already set up.
        updateUIText();
    }

    public T getPresenter() {
        return mPresenter;
    }

    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * Searches only this fragment's view and returns null before onCreateView and after
     * onDestroyView, so the helpers then do nothing.
     */
    private View find(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void setViewsOnClickListener(int... ids) {
        for (int id : ids) {
            View view = find(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setViewVisible(int... ids) {
        for (int id : ids) {
            View view = find(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setViewGone(int... ids) {
        for (int id : ids) {
            View view = find(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setText(int id, String text) {
        View view = find(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImage(int id, int resId) {
        View view = find(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the composite usable, so subscriptions can be added
            // again after the view is recreated.
            mCompositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
