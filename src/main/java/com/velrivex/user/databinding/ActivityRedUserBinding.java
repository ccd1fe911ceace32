/*
 * Exposes the four id-bearing views of activity_red_user as public fields and builds instances
 * either by inflating that layout or by attaching to a view that already shows it. The inflate and
 * bind overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated siblings. Those siblings do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_red_user. The concrete instance comes back typed as
 * this abstract class.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.im.lib.im.view.SideBar;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_red_user. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityRedUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText rcEditText;

  @NonNull
  public final SideBar rcSidebar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Hands the component, root view and number of observed local fields to ViewDataBinding, then
   * stores the four views; the subclass passes zero for that count.
   */
  protected ActivityRedUserBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText rcEditText, SideBar rcSidebar, RecyclerView recyclerView, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcEditText = rcEditText;
    this.rcSidebar = rcSidebar;
    this.recyclerView = recyclerView;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityRedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedUserBinding>inflateInternal(inflater, R.layout.activity_red_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached
    // and the caller must add it to a view hierarchy.
    return ViewDataBinding.<ActivityRedUserBinding>inflateInternal(inflater, R.layout.activity_red_user, null, false, component);
  }

  public static ActivityRedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRedUserBinding)bind(component, view, R.layout.activity_red_user);
  }
}
