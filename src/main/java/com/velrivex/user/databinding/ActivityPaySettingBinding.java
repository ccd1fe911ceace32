/*
 * Gives code typed access to the views of the activity_pay_setting layout and the ways to obtain
 * such a binding. Each inflate overload that lacks a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that calls
 * ViewDataBinding.inflateInternal with this layout's id. bind does the same for a view that is
 * already inflated. A subclass maps the views and hands them to the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_pay_setting. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityPaySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlcard;

  @NonNull
  public final RelativeLayout rlpay;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvgobind;

  /**
   * The views must come in this parameter order, because the subclass passes array slots 1 to 4 in
   * the same order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityPaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rlcard, RelativeLayout rlpay, TitleBarCustom tcTitle, TextView tvgobind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlcard = rlcard;
    this.rlpay = rlpay;
    this.tcTitle = tcTitle;
    this.tvgobind = tvgobind;
  }

  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; otherwise ViewDataBinding throws
    // IllegalArgumentException.
    return ViewDataBinding.<ActivityPaySettingBinding>inflateInternal(inflater, R.layout.activity_pay_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root is left detached, so the caller must attach it.
    return ViewDataBinding.<ActivityPaySettingBinding>inflateInternal(inflater, R.layout.activity_pay_setting, null, false, component);
  }

  public static ActivityPaySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaySettingBinding)bind(component, view, R.layout.activity_pay_setting);
  }
}
