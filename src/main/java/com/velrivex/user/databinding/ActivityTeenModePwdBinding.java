/*
 * Exposes the five views of the activity_teen_mode_pwd layout as typed final fields and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in the
 * superclass bind, both with R.layout.activity_teen_mode_pwd, so callers get the concrete binding
 * through DataBindingUtil and never construct it here.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.velrivex.user.view.CodeInputView;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_teen_mode_pwd. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityTeenModePwdBinding extends ViewDataBinding {
  @NonNull
  public final CodeInputView mnpwd;

  @NonNull
  public final CodeInputView mnpwdOpen;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvPwdDes;

  @NonNull
  public final TextView tvPwdTitle;

  /**
   * Only a subclass calls this, after it has found the views in the inflated tree.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks, and then each view is stored once in its final field.
   */
  protected ActivityTeenModePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, CodeInputView mnpwd, CodeInputView mnpwdOpen, TitleBarCustom tcTitle, TextView tvPwdDes, TextView tvPwdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mnpwd = mnpwd;
    this.mnpwdOpen = mnpwdOpen;
    this.tcTitle = tcTitle;
    this.tvPwdDes = tvPwdDes;
    this.tvPwdTitle = tvPwdTitle;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new tree is added to root;
   * with a null root the layout_ attributes of the layout's root element have no parent to be
   * resolved against.
   */
  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePwdBinding>inflateInternal(inflater, R.layout.activity_teen_mode_pwd, root, attachToRoot, component);
  }

  /**
   * Behaves like inflate(inflater, null, false): the tree stays detached, so the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePwdBinding>inflateInternal(inflater, R.layout.activity_teen_mode_pwd, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_teen_mode_pwd, for example a content view set
   * by layout id; the cast in the overload below assumes the view came from this layout.
   */
  public static ActivityTeenModePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenModePwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeenModePwdBinding)bind(component, view, R.layout.activity_teen_mode_pwd);
  }
}
