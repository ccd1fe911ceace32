/*
 * Gives typed access to the nine views with ids in activity_circle_mine: an AppBarLayout, three
 * ImageViews, a HeadView, a RecyclerView, a SmartRefreshLayout and two TextViews. An instance
 * comes either from inflating the layout or from bind on a root that is already inflated. Both
 * paths are served by ViewDataBinding, which creates the concrete subclass registered for this
 * layout id. The overloads without a component argument use DataBindingUtil's default component,
 * and the deprecated overloads accept an explicit one.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sk.baselib.view.HeadView;
import com.velrivex.user.R;

/**
 * Holds the views of activity_circle_mine. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleMineBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final ImageView ivcirclebg;

  @NonNull
  public final ImageView ivmore;

  @NonNull
  public final HeadView rivhead;

  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final SmartRefreshLayout srflayout;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvrmark;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding first, then fills the
   * nine final fields in parameter order; a subclass must pass the views in exactly this order or
   * fields get the wrong views.
   */
  protected ActivityCircleMineBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageView ivback, ImageView ivcirclebg, ImageView ivmore, HeadView rivhead, RecyclerView rllist, SmartRefreshLayout srflayout, TextView tvname, TextView tvrmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.ivback = ivback;
    this.ivcirclebg = ivcirclebg;
    this.ivmore = ivmore;
    this.rivhead = rivhead;
    this.rllist = rllist;
    this.srflayout = srflayout;
    this.tvname = tvname;
    this.tvrmark = tvrmark;
  }

  @NonNull
  public static ActivityCircleMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached tree whose root layout params are not
    // taken from any container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleMineBinding>inflateInternal(inflater, R.layout.activity_circle_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller is responsible for adding the
    // returned root to a view hierarchy.
    return ViewDataBinding.<ActivityCircleMineBinding>inflateInternal(inflater, R.layout.activity_circle_mine, null, false, component);
  }

  public static ActivityCircleMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's result to this type; the view is expected to be the root
    // of an inflated activity_circle_mine.
    return (ActivityCircleMineBinding)bind(component, view, R.layout.activity_circle_mine);
  }
}
