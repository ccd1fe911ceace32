package com.selsatec.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment built in fixed steps: {@link #inflaterView} makes the view, {@link #initData}
 * prepares the data, {@link #initWidget} sets the views up with it.
 */
public abstract class AFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(root);
        return root;
    }

    /** Makes the fragment's view. */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Prepares the data the views show. */
    protected void initData() {
    }

    /** Finds and sets up the views. */
    protected void initWidget(View rootView) {
    }
}
