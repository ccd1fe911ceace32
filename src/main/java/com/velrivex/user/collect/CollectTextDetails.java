/*
 * Shows one collected text message in a plain detail screen reached through the route below. The
 * text comes from des, which the ARouter injector fills from the "des" intent extra; onCreated
 * puts it into tvDes. The only action is the back arrow, which finishes the activity.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.velrivex.user.R;
import com.common.lib.mvp.IPresenter;
import com.im.lib.im.activity.BaseActivity;

/**
 * @desc 收藏文本
 **/
@Route(path = "/personalcenter/personalcenter_text_collect")
public class CollectTextDetails extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.ac_collect_text;
    }


    /**
     * Package-private so the injector in this package can assign it before onCreated shows it.
     */
    String des;

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        setText(R.id.tv_title_center, getString(R.string.string_collect_message));
        setText(R.id.tvDes, des);
        // Only the back arrow is registered, so onClick handles just that id.
        setViewsOnClickListener(R.id.iv_title_left);
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // This screen has no presenter.
        return null;
    }
}
