/*
 * Abstract data-binding type for activity_circle_location, exposing a refresh layout, a
 * RecyclerView, a search EditText and a title bar as final fields. Every inflate overload resolves
 * to ViewDataBinding.inflateInternal with R.layout.activity_circle_location. bind wraps a view
 * that was already inflated. The overloads that take no component fill in DataBindingUtil's
 * default, and each call returns the layout's concrete subclass as this type.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_location. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleLocationBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * A subclass passes the four views it mapped; the Impl uses a local field count of 0 because it
   * tracks no observables.
   */
  protected ActivityCircleLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout mRefreshLayout, RecyclerView recyclerView, EditText searchEdit, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayout = mRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCircleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here, and the deprecated overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root as a child.
    return ViewDataBinding.<ActivityCircleLocationBinding>inflateInternal(inflater, R.layout.activity_circle_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent whose layout params could apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleLocationBinding>inflateInternal(inflater, R.layout.activity_circle_location, null, false, component);
  }

  public static ActivityCircleLocationBinding bind(@NonNull View view) {
    // Binds an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_circle_location.
    return (ActivityCircleLocationBinding)bind(component, view, R.layout.activity_circle_location);
  }
}
