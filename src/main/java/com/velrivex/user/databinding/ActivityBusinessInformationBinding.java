/*
 * Gives typed access to the activity_business_information layout, whose only exposed view is the
 * tcTitle title bar. Each short inflate or bind overload passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes a component. That overload then
 * calls ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_business_information. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityBusinessInformationBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarCustom tcTitle;

  protected ActivityBusinessInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityBusinessInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the inflated root view; attachToRoot decides whether
    // the view is also added to root.
    return ViewDataBinding.<ActivityBusinessInformationBinding>inflateInternal(inflater, R.layout.activity_business_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the view comes back without a parent and without layout
    // params from one; the caller must add it to its container.
    return ViewDataBinding.<ActivityBusinessInformationBinding>inflateInternal(inflater, R.layout.activity_business_information, null, false, component);
  }

  public static ActivityBusinessInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_business_information layout, since the result is cast
    // to this type.
    return (ActivityBusinessInformationBinding)bind(component, view, R.layout.activity_business_information);
  }
}
