/*
 * Builds a centred confirm popup on each call. Confirming closes the popup and opens the VIP
 * screen through its ARouter path with the stored context; cancel runs no code of its own.
 */
package com.im.lib.im.utils;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sk.baselib.pop.CommPreBtnPop;

/**
 * Tells the user that a feature is for VIP members and offers the VIP purchase screen.
 */
public class VipPopWindowManager {

    private final Context context;

    public VipPopWindowManager(Context context) {
        this.context = context;
    }

    public void showVipPopWindow() {
        final CommPreBtnPop pop = new CommPreBtnPop(context);
        pop.setTitle("该功能仅限会员使用，是否开通会员？");
        pop.setConfig("开通会员");
        pop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
            @Override
            public void ok() {
                pop.dismiss();
                // The route string must match the path registered for the VIP activity.
                ARouter.getInstance().build("/circlehead/CircleVipActivity").navigation(context);
            }

            @Override
            public void cancel() {
            }
        });
        pop.openPopWindow(Gravity.CENTER);
    }
}
