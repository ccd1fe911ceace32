package com.selsatec.android.widget;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selsatec.framework.dto.DataFromServer;

/**
 * A screen built in fixed steps: {@link #initDataFromIntent}, {@link #initViews},
 * {@link #initListeners}, then (unless turned off with {@link #setLoadDataOnCreate}) a load:
 * {@link #queryData} runs in the background and {@link #refreshToView} shows its data.
 * <p>
 * When the layout holds a view with the id {@link #customeTitleBarResId} (set it before
 * setContentView; -1 for none), a {@link CustomeTitleBar} is built in it and shows the title.
 */
public abstract class DataLoadableActivity extends FragmentActivity {
    /** Id of the layout's title bar container; -1 or 0: no title bar. */
    protected int customeTitleBarResId = -1;
    private CustomeTitleBar customeTitleBar;
    private boolean loadDataOnCreate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataFromIntent();
        initViews(savedInstanceState);
        initListeners();
        if (loadDataOnCreate)
            loadData();
    }

    /** Reads what the screen was opened with. */
    protected void initDataFromIntent() {
    }

    /** Sets the content view and finds the views. */
    protected abstract void initViews(Bundle savedInstanceState);

    /** Attaches the listeners to the views. */
    protected void initListeners() {
    }

    /** Fetches the screen's data; runs in the background. Null: nothing to fetch. */
    protected abstract DataFromServer queryData(String... params);

    /**
     * Shows the data on the UI thread: the return value of a successful query, else null.
     */
    protected abstract void refreshToView(Object data);

    /** Whether onCreate starts a load (default true). Call it in initViews to change it. */
    public void setLoadDataOnCreate(boolean loadDataOnCreate) {
        this.loadDataOnCreate = loadDataOnCreate;
    }

    /** Runs queryData(params) in the background, then refreshToView with its data. */
    public void loadData(final String... params) {
        new AsyncTask<Object, Object, DataFromServer>() {
            @Override
            protected DataFromServer doInBackground(Object... ignored) {
                return queryData(params);
            }

            @Override
            protected void onPostExecute(DataFromServer dfs) {
                if (isFinishing())
                    return;
                if (dfs != null && !dfs.isSuccess() && dfs.getReturnValue() instanceof String)
                    WidgetUtils.showToast(DataLoadableActivity.this, (String) dfs.getReturnValue(), WidgetUtils.ToastType.WARN);
                refreshToView(dfs != null && dfs.isSuccess() ? dfs.getReturnValue() : null);
            }
        }.execute();
    }

    /** Whether this screen builds its title bar (in {@link #customeTitleBarResId}); default true. */
    public boolean isUsedCustomeTitleBat() {
        return true;
    }

    /** The title bar, or null when the screen has none. */
    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupTitleBar();
    }

    private void setupTitleBar() {
        customeTitleBar = null;
        if (!isUsedCustomeTitleBat() || customeTitleBarResId == -1 || customeTitleBarResId == 0)
            return;
        View container = findViewById(customeTitleBarResId);
        if (container instanceof ViewGroup)
            customeTitleBar = new CustomeTitleBar(this, (ViewGroup) container);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (customeTitleBar != null)
            customeTitleBar.getTitleView().setText(title);
    }

    /** The string resource. */
    public String $$(int resId) {
        return getString(resId);
    }

    /** This activity, for use from inner classes. */
    public Activity self() {
        return this;
    }
}
