/*
 * Gives typed access to three views of the activity_my_collection layout and offers every way of
 * getting a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's id, and each bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent(). A concrete
 * subclass maps the inflated tree and passes the views up through the protected constructor.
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

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_my_collection. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the view array the subclass maps; rldel comes from slot 2 and tcTitle
   * from slot 3.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rldel;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityMyCollectionBindingImpl passes 0.
   */
  protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, RelativeLayout rldel, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rldel = rldel;
    this.tcTitle = tcTitle;
  }

  /**
   * A non-null root supplies layout parameters for the new tree, and attachToRoot decides whether
   * the tree is also added to that root.
   */
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through unchanged instead of the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_collection instead of inflating a new tree.
   */
  public static ActivityMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCollectionBinding)bind(component, view, R.layout.activity_my_collection);
  }
}
