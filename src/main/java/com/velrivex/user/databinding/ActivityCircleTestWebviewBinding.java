/*
 * Gives callers a typed handle for the activity_circle_test_webview layout; no child view is
 * exposed as a field. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's resource id, and each bind overload ends in ViewDataBinding.bind. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Holds the views of activity_circle_test_webview. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleTestWebviewBinding extends ViewDataBinding {
  /**
   * The local field count sizes ViewDataBinding's tracking of observed fields; the subclass passes
   * 0 because it observes none.
   */
  protected ActivityCircleTestWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleTestWebviewBinding>inflateInternal(inflater, R.layout.activity_circle_test_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleTestWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityCircleTestWebviewBinding>inflateInternal(inflater, R.layout.activity_circle_test_webview, null, false, component);
  }

  public static ActivityCircleTestWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleTestWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCircleTestWebviewBinding)bind(component, view, R.layout.activity_circle_test_webview);
  }
}
