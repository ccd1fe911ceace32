/*
 * Exposes the SwipeRecyclerView and TitleBarCustom of activity_circle_user as typed fields, which
 * a concrete subclass supplies once it finds them in the view tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads pass DataBindingUtil.getDefaultComponent() as the
 * component.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_user. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleUserBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's mapped view array.
   */
  @NonNull
  public final SwipeRecyclerView rlList;

  /**
   * Comes from slot 2 of that same array.
   */
  @NonNull
  public final TitleBarCustom tcTitle;

  protected ActivityCircleUserBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRecyclerView rlList, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlList = rlList;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleUserBinding>inflateInternal(inflater, R.layout.activity_circle_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ActivityCircleUserBinding>inflateInternal(inflater, R.layout.activity_circle_user, null, false, component);
  }

  public static ActivityCircleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCircleUserBinding)bind(component, view, R.layout.activity_circle_user);
  }
}
