package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view comes from {@link #contentLayout} through {@link #initViews}; after
 * onCreate it calls {@link #onCreateAfter}. Its host may hand it touch events through
 * {@link #dispatchTouchEvent}.
 */
public abstract class DataLoadableFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateAfter();
    }

    /** Runs at the end of onCreate, before the view is made. */
    public void onCreateAfter() {
    }

    /** The layout of the fragment's view. */
    protected abstract int contentLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater, container);
    }

    /** Makes the fragment's view: by default the {@link #contentLayout} inflated. */
    protected View initViews(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(contentLayout(), parent, false);
    }

    /** Shows the fragment's content (its view) once its data has loaded. */
    protected void showContent() {
        View view = getView();
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /** A touch event the host passes on; true when consumed. By default none is. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** The host activity. */
    protected Activity a() {
        return getActivity();
    }

    /** The context (the host activity). */
    protected Context c() {
        return getActivity();
    }

    /** The string resource. */
    protected String $$(int resId) {
        return getString(resId);
    }
}
