/*
 * Gives typed access to the views of the activity_card_verifacation layout: three public final
 * fields, set once by the constructor, hold its button, text field and title bar. Instances come
 * from the static inflate or bind methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in the library bind, each with
 * R.layout.activity_card_verifacation and DataBindingUtil's default component when none is passed.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityCardVerifacationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnlogin;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Stores the views exactly as handed over. The caller picks which view goes in which argument,
   * so its casts must follow the order btnlogin, etCard, tcTitle.
   */
  protected ActivityCardVerifacationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnlogin, EditText etCard, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnlogin = btnlogin;
    this.etCard = etCard;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCardVerifacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardVerifacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardVerifacationBinding>inflateInternal(inflater, R.layout.activity_card_verifacation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardVerifacationBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so inflateInternal gets a null root and attachToRoot false. The tree
    // comes back detached, and no parent's layout params are applied to its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardVerifacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardVerifacationBinding>inflateInternal(inflater, R.layout.activity_card_verifacation, null, false, component);
  }

  public static ActivityCardVerifacationBinding bind(@NonNull View view) {
    // view must be the root of an activity_card_verifacation layout, because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardVerifacationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardVerifacationBinding)bind(component, view, R.layout.activity_card_verifacation);
  }
}
