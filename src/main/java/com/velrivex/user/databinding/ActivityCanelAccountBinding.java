/*
 * Gives typed access to the activity_canel_account layout: the title bar tcTitle and the text
 * views tvRes and tvTime. The short inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component. Those overloads
 * then call ViewDataBinding.inflateInternal or bind with this layout's id.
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
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_canel_account. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCanelAccountBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvRes;

  @NonNull
  public final TextView tvTime;

  /**
   * ActivityCanelAccountBindingImpl passes slots 1 to 3 of its bindings array here in this
   * parameter order, with 0 for _localFieldCount.
   */
  protected ActivityCanelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarCustom tcTitle, TextView tvRes, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tcTitle = tcTitle;
    this.tvRes = tvRes;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityCanelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCanelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when present, gives the inflated view its layout params; attachToRoot decides whether
    // the view is also added to root.
    return ViewDataBinding.<ActivityCanelAccountBinding>inflateInternal(inflater, R.layout.activity_canel_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCanelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCanelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view has no parent, and the caller must place
    // it.
    return ViewDataBinding.<ActivityCanelAccountBinding>inflateInternal(inflater, R.layout.activity_canel_account, null, false, component);
  }

  public static ActivityCanelAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCanelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from an activity_canel_account layout.
    return (ActivityCanelAccountBinding)bind(component, view, R.layout.activity_canel_account);
  }
}
