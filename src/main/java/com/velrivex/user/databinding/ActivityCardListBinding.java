/*
 * Gives typed access to the activity_card_list layout: the RecyclerView rllist, the
 * SmartRefreshLayout srcard and the title bar tcTitle. The short inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component. Those overloads
 * then call ViewDataBinding.inflateInternal or bind with this layout's id and cast the result.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_card_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCardListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final SmartRefreshLayout srcard;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The three views arrive in the order rllist, srcard, tcTitle, and a subclass must pass its
   * mapped views in that same order.
   */
  protected ActivityCardListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rllist, SmartRefreshLayout srcard, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rllist = rllist;
    this.srcard = srcard;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when present, supplies layout params for the inflated view; attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ActivityCardListBinding>inflateInternal(inflater, R.layout.activity_card_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attach, so the view comes back without a parent and the
    // caller must add it.
    return ViewDataBinding.<ActivityCardListBinding>inflateInternal(inflater, R.layout.activity_card_list, null, false, component);
  }

  public static ActivityCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_card_list layout.
    return (ActivityCardListBinding)bind(component, view, R.layout.activity_card_list);
  }
}
