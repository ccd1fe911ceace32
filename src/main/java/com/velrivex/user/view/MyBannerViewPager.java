/*
 * Banner pager whose current item is a position the caller stores with setCurrentMyPosition, not
 * one the superclass tracks.
 */
package com.velrivex.user.view;

import android.content.Context;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class MyBannerViewPager extends BannerViewPager {

    //提前在外层定义这个变量，方便轮播图的position配置
    private int currentMyPosition = 0;

    public MyBannerViewPager(Context context) {
        super(context);
    }

    @Override
    public void refreshData(List list) {
        super.refreshData(list);

    }

    public int getCurrentMyPosition() {
        return currentMyPosition;
    }

    public void setCurrentMyPosition(int currentMyPosition) {
        this.currentMyPosition = currentMyPosition;
    }

    @Override
    public int getCurrentItem() {
        // Returns the stored value whatever page is showing; it stays 0 until the setter is
        // called.
        return currentMyPosition;
    }
}
