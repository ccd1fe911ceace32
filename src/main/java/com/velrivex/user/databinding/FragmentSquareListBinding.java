/*
 * Exposes the one FrameLayout of fragment_square_list as the field flcircle and creates the
 * concrete binding through static inflate and bind factories. The overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * call into ViewDataBinding with the layout id.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * Holds the views of fragment_square_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class FragmentSquareListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flcircle;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed, and passes flcircle
   * already cast from its mapped views.
   */
  protected FragmentSquareListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flcircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flcircle = flcircle;
  }

  @NonNull
  public static FragmentSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether it is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareListBinding>inflateInternal(inflater, R.layout.fragment_square_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentSquareListBinding>inflateInternal(inflater, R.layout.fragment_square_list, null, false, component);
  }

  public static FragmentSquareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_square_list; the cast holds
    // because that layout id selects this type.
    return (FragmentSquareListBinding)bind(component, view, R.layout.fragment_square_list);
  }
}
