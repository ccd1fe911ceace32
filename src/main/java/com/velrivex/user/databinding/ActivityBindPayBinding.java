/*
 * Declares the view fields of the activity_bind_pay layout (rlalipay, tcTitle and tvalipay) and
 * the static methods that create or look up its binding with the AndroidX data binding library.
 * Each path ends in ViewDataBinding with R.layout.activity_bind_pay. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityBindPayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlalipay;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvalipay;

  /**
   * Called by the concrete subclass with views in the order rlalipay, tcTitle, tvalipay. Each
   * field is set once and is final.
   */
  protected ActivityBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlalipay, TitleBarCustom tcTitle, TextView tvalipay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlalipay = rlalipay;
    this.tcTitle = tcTitle;
    this.tvalipay = tvalipay;
  }

  @NonNull
  public static ActivityBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPayBinding>inflateInternal(inflater, R.layout.activity_bind_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with no parent, so the view is returned detached.
    return ViewDataBinding.<ActivityBindPayBinding>inflateInternal(inflater, R.layout.activity_bind_pay, null, false, component);
  }

  public static ActivityBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from activity_bind_pay for the cast to the binding type to succeed.
    return (ActivityBindPayBinding)bind(component, view, R.layout.activity_bind_pay);
  }
}
