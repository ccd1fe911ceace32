package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * Holds the views of activity_card_my_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCardMyListBinding extends ViewDataBinding {
  protected ActivityCardMyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardMyListBinding>inflateInternal(inflater, R.layout.activity_card_my_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardMyListBinding>inflateInternal(inflater, R.layout.activity_card_my_list, null, false, component);
  }

  public static ActivityCardMyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardMyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardMyListBinding)bind(component, view, R.layout.activity_card_my_list);
  }
}
