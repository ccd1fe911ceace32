/*
 * Exposes six views of activity_circle_vip as final typed fields: a BannerViewPager with its
 * IndicatorView, two RecyclerViews, a TitleBarCustom and a TextView. Inflating and binding both go
 * through ViewDataBinding's static helpers with this layout's resource id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass locates the views and supplies
 * them to the constructor in the order its parameters are declared.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Holds the views of activity_circle_vip. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleVipBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * rvgroups and rvrights share a type, so only the constructor's argument order decides which
   * list lands in which field.
   */
  @NonNull
  public final RecyclerView rvgroups;

  @NonNull
  public final RecyclerView rvrights;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvname;

  /**
   * Each argument goes to the field of the same name; the subclass passes slots 1 to 6 of its
   * mapped array in this order.
   */
  protected ActivityCircleVipBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerView, IndicatorView indicatorView, RecyclerView rvgroups, RecyclerView rvrights, TitleBarCustom tcTitle, TextView tvname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.rvgroups = rvgroups;
    this.rvrights = rvrights;
    this.tcTitle = tcTitle;
    this.tvname = tvname;
  }

  @NonNull
  public static ActivityCircleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleVipBinding>inflateInternal(inflater, R.layout.activity_circle_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityCircleVipBinding>inflateInternal(inflater, R.layout.activity_circle_vip, null, false, component);
  }

  public static ActivityCircleVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCircleVipBinding)bind(component, view, R.layout.activity_circle_vip);
  }
}
