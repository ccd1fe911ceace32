/*
 * Abstract data-binding type for the fragment_circle_list layout, holding a HeadView, a
 * RecyclerView, a RelativeLayout, a SmartRefreshLayout and a TextView in final fields that the
 * protected constructor sets once. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_circle_list. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent(). The view objects
 * come from the subclass constructor, which picks them out of the mapped view tree.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sk.baselib.view.HeadView;

public abstract class FragmentCircleListBinding extends ViewDataBinding {
  @NonNull
  public final HeadView ivheadtitle;

  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final RelativeLayout rlmessage;

  @NonNull
  public final SmartRefreshLayout srflayout;

  @NonNull
  public final TextView tvCounts;

  /**
   * The views arrive already looked up, and _localFieldCount is passed through unchanged to
   * ViewDataBinding.
   */
  protected FragmentCircleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView ivheadtitle, RecyclerView rllist, RelativeLayout rlmessage,
      SmartRefreshLayout srflayout, TextView tvCounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivheadtitle = ivheadtitle;
    this.rllist = rllist;
    this.rlmessage = rlmessage;
    this.srflayout = srflayout;
    this.tvCounts = tvCounts;
  }

  @NonNull
  public static FragmentCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Honours attachToRoot, so passing true also adds the inflated tree to root.
    return ViewDataBinding.<FragmentCircleListBinding>inflateInternal(inflater, R.layout.fragment_circle_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<FragmentCircleListBinding>inflateInternal(inflater, R.layout.fragment_circle_list, null, false, component);
  }

  public static FragmentCircleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic bind result for this layout id to the typed binding.
    return (FragmentCircleListBinding)bind(component, view, R.layout.fragment_circle_list);
  }
}
