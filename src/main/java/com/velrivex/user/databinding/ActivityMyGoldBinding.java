/*
 * Gives typed access to a list, a refresh layout and a title bar in activity_my_gold, and builds
 * or attaches the binding. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_my_gold. Binding an existing view goes through ViewDataBinding.bind with that
 * same id. The overloads that take no component use DataBindingUtil.getDefaultComponent(). The
 * views reach the final fields only through the protected constructor, which the concrete subclass
 * calls after mapping the tree.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_my_gold. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityMyGoldBinding extends ViewDataBinding {
  /**
   * Assigned from slot 1 of the mapped array; srflayout comes from slot 2 and tcTitle from slot 3.
   */
  @NonNull
  public final RecyclerView rlexchange;

  @NonNull
  public final SmartRefreshLayout srflayout;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * ActivityMyGoldBindingImpl passes 0 as _localFieldCount, so nothing is observed.
   */
  protected ActivityMyGoldBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rlexchange, SmartRefreshLayout srflayout, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlexchange = rlexchange;
    this.srflayout = srflayout;
    this.tcTitle = tcTitle;
  }

  /**
   * If root is given, it provides layout parameters, and attachToRoot decides whether the new tree
   * is added to it.
   */
  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the caller's component rather than the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGoldBinding>inflateInternal(inflater, R.layout.activity_my_gold, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGoldBinding>inflateInternal(inflater, R.layout.activity_my_gold, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_my_gold.
   */
  public static ActivityMyGoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGoldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyGoldBinding)bind(component, view, R.layout.activity_my_gold);
  }
}
