/*
 * Gives typed access to the three views with ids in the activity_circle_message_list layout: a
 * RecyclerView, a TitleBarCustom title bar and a TextView. A caller gets an instance in one of two
 * ways. It can inflate the layout through an inflate overload, or it can attach to an already
 * inflated root through bind. Both routes go through ViewDataBinding, which builds the concrete
 * subclass for this layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_message_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleMessageListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rllist;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvmore;

  /**
   * Passes the component, root and count of observed fields up to ViewDataBinding, then stores the
   * views in the order the subclass supplies them.
   */
  protected ActivityCircleMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rllist, TitleBarCustom tcTitle, TextView tvmore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rllist = rllist;
    this.tcTitle = tcTitle;
    this.tvmore = tvmore;
  }

  @NonNull
  public static ActivityCircleMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with a null root the layout's own
    // layout params are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleMessageListBinding>inflateInternal(inflater, R.layout.activity_circle_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityCircleMessageListBinding>inflateInternal(inflater, R.layout.activity_circle_message_list, null, false, component);
  }

  public static ActivityCircleMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_circle_message_list; the cast narrows
    // the base-class result to this type.
    return (ActivityCircleMessageListBinding)bind(component, view, R.layout.activity_circle_message_list);
  }
}
