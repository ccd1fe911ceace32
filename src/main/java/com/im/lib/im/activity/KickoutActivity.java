/*
 * Activity that only shows the kickout layout: it creates no presenter, reads no intent data, and
 * its create, text-update and click hooks do nothing.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.view.View;

import com.common.lib.mvp.IPresenter;
import com.im.lib.im.R;

public class KickoutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kickout_layout;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }
}
