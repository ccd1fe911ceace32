/*
 * Gives typed access to four views of activity_nearby_group, namely a list, a relative layout, a
 * refresh layout and a title bar, and obtains bindings for that layout. Inflating calls
 * ViewDataBinding.inflateInternal with R.layout.activity_nearby_group, and binding calls
 * ViewDataBinding.bind with the same id. Overloads with no component parameter use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass maps the tree and passes the four
 * views to the protected constructor in slot order.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_nearby_group. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityNearbyGroupBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped array; rlvip comes from 2, srflayout from 3 and tcTitle from
   * 4.
   */
  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final RelativeLayout rlvip;

  @NonNull
  public final SmartRefreshLayout srflayout;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * ActivityNearbyGroupBindingImpl supplies 0 for _localFieldCount, so nothing is observed.
   */
  protected ActivityNearbyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rllist, RelativeLayout rlvip, SmartRefreshLayout srflayout, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rllist = rllist;
    this.rlvip = rlvip;
    this.srflayout = srflayout;
    this.tcTitle = tcTitle;
  }

  /**
   * When root is not null it provides layout parameters, and attachToRoot decides whether the
   * inflated tree is added to it.
   */
  @NonNull
  public static ActivityNearbyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the given component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityNearbyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyGroupBinding>inflateInternal(inflater, R.layout.activity_nearby_group, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach the tree.
   */
  @NonNull
  public static ActivityNearbyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNearbyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyGroupBinding>inflateInternal(inflater, R.layout.activity_nearby_group, null, false, component);
  }

  /**
   * Returns a binding over a view that was already inflated from activity_nearby_group.
   */
  public static ActivityNearbyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNearbyGroupBinding)bind(component, view, R.layout.activity_nearby_group);
  }
}
