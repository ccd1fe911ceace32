/*
 * Abstract data-binding type for activity_circle_list_fragment, holding a FrameLayout container
 * and a title bar as final fields. Inflating and binding both go through ViewDataBinding with this
 * layout id. The variants without a component substitute DataBindingUtil's default, and the
 * instance returned is the layout's concrete subclass.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_list_fragment. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flcircle;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The subclass passes the two views it mapped, plus a local field count; the Impl passes 0.
   */
  protected ActivityCircleListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flcircle, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flcircle = flcircle;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCircleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is also added to root.
    return ViewDataBinding.<ActivityCircleListFragmentBinding>inflateInternal(inflater, R.layout.activity_circle_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the tree is created detached, and the top element's XML layout params are not
    // applied.
    return ViewDataBinding.<ActivityCircleListFragmentBinding>inflateInternal(inflater, R.layout.activity_circle_list_fragment, null, false, component);
  }

  public static ActivityCircleListFragmentBinding bind(@NonNull View view) {
    // For an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_circle_list_fragment, since the result is
    // cast to this type.
    return (ActivityCircleListFragmentBinding)bind(component, view, R.layout.activity_circle_list_fragment);
  }
}
