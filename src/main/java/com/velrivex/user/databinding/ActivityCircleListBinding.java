/*
 * Abstract data-binding type for activity_circle_list, exposing the add image, the list, its
 * refresh layout and the title bar as final fields set once in the constructor. Callers either
 * inflate the layout fresh or bind a view tree that already exists. Both paths pass
 * R.layout.activity_circle_list to the ViewDataBinding helpers, and the overloads without a
 * component use DataBindingUtil's default. The object returned is the layout's concrete subclass,
 * returned as this type.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivadd;

  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final SmartRefreshLayout srflayout;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * A subclass supplies the four views it mapped; ActivityCircleListBindingImpl passes a local
   * field count of 0 because it observes nothing.
   */
  protected ActivityCircleListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivadd, RecyclerView rllist, SmartRefreshLayout srflayout, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivadd = ivadd;
    this.rllist = rllist;
    this.srflayout = srflayout;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-less form: it adds the default component and defers to the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root non-null and attachToRoot false, root only supplies layout params for the top
    // element.
    return ViewDataBinding.<ActivityCircleListBinding>inflateInternal(inflater, R.layout.activity_circle_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top element's layout params from the XML are not applied.
    return ViewDataBinding.<ActivityCircleListBinding>inflateInternal(inflater, R.layout.activity_circle_list, null, false, component);
  }

  public static ActivityCircleListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_circle_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_circle_list.
    return (ActivityCircleListBinding)bind(component, view, R.layout.activity_circle_list);
  }
}
