/*
 * Gives typed access to the one view with an id in activity_circle_test, a Button. An instance
 * comes either from an inflate overload or from bind on an inflated root, and ViewDataBinding
 * builds the concrete subclass for this layout id. Overloads without a component argument use
 * DataBindingUtil's default component.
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

/**
 * Holds the views of activity_circle_test. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnselect;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the button
   * passed by the subclass.
   */
  protected ActivityCircleTestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnselect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnselect = btnselect;
  }

  @NonNull
  public static ActivityCircleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false returns a detached tree whose root layout params are not
    // resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleTestBinding>inflateInternal(inflater, R.layout.activity_circle_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ActivityCircleTestBinding>inflateInternal(inflater, R.layout.activity_circle_test, null, false, component);
  }

  public static ActivityCircleTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_circle_test; the cast narrows the
    // base-class result to this type.
    return (ActivityCircleTestBinding)bind(component, view, R.layout.activity_circle_test);
  }
}
