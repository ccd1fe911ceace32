/*
 * Abstract data-binding type for the fragment_car_list layout, exposing its RecyclerView and
 * SmartRefreshLayout as final fields that the protected constructor sets once. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). This class only fixes the field types, and the view
 * objects are supplied by a subclass constructor.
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

import com.velrivex.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCarListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final SmartRefreshLayout srflayout;

  protected FragmentCarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rllist, SmartRefreshLayout srflayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rllist = rllist;
    this.srflayout = srflayout;
  }

  @NonNull
  public static FragmentCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so passing true attaches the inflated tree to
    // root.
    return ViewDataBinding.<FragmentCarListBinding>inflateInternal(inflater, R.layout.fragment_car_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with a null parent and without attaching.
    return ViewDataBinding.<FragmentCarListBinding>inflateInternal(inflater, R.layout.fragment_car_list, null, false, component);
  }

  public static FragmentCarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind for the fragment_car_list layout id is cast to this type.
    return (FragmentCarListBinding)bind(component, view, R.layout.fragment_car_list);
  }
}
