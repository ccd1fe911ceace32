/*
 * Exposes the Button and TitleBarCustom of activity_data_db as typed fields, filled once by a
 * subclass that finds them in the view tree. Inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind overloads reach
 * ViewDataBinding.bind. Where no component is passed, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_data_db. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityDataDbBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's mapped view array.
   */
  @NonNull
  public final Button btnlogin;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Keeps the views exactly as given; nothing checks them for null.
   */
  protected ActivityDataDbBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnlogin, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnlogin = btnlogin;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityDataDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree joins root; otherwise root, which may be null,
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataDbBinding>inflateInternal(inflater, R.layout.activity_data_db, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataDbBinding>inflateInternal(inflater, R.layout.activity_data_db, null, false, component);
  }

  public static ActivityDataDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataDbBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and narrows it to this type.
    return (ActivityDataDbBinding)bind(component, view, R.layout.activity_data_db);
  }
}
