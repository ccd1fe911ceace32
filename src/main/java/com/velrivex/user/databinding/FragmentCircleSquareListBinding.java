/*
 * Abstract data-binding type for the fragment_circle_square_list layout. Its five final view
 * fields have the same types and names as those of the circle-list binding, but it is a separate
 * class bound to a different layout id. The protected constructor sets each field once. Every
 * inflate and bind overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_circle_square_list, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCircleSquareListBinding extends ViewDataBinding {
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
   * The field values are resolved views supplied by the subclass, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected FragmentCircleSquareListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadView ivheadtitle, RecyclerView rllist, RelativeLayout rlmessage,
      SmartRefreshLayout srflayout, TextView tvCounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivheadtitle = ivheadtitle;
    this.rllist = rllist;
    this.rlmessage = rlmessage;
    this.srflayout = srflayout;
    this.tvCounts = tvCounts;
  }

  @NonNull
  public static FragmentCircleSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot, so a true flag attaches the inflated tree to root.
    return ViewDataBinding.<FragmentCircleSquareListBinding>inflateInternal(inflater, R.layout.fragment_circle_square_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleSquareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentCircleSquareListBinding>inflateInternal(inflater, R.layout.fragment_circle_square_list, null, false, component);
  }

  public static FragmentCircleSquareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleSquareListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic bind result for fragment_circle_square_list to this type.
    return (FragmentCircleSquareListBinding)bind(component, view, R.layout.fragment_circle_square_list);
  }
}
