/*
 * Gives typed access to the switch, two relative layouts and title bar of activity_news_message,
 * and offers the ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_news_message. Every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). The subclass maps the tree and passes the views, in slot
 * order, to the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.baselib.view.SwitchButton;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_news_message. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityNewsMessageBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of the mapped array; rlPush comes from 2, rlVibrator from 3 and tcTitle from
   * 4.
   */
  @NonNull
  public final SwitchButton msbVibrator;

  @NonNull
  public final RelativeLayout rlPush;

  @NonNull
  public final RelativeLayout rlVibrator;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * ActivityNewsMessageBindingImpl passes 0 as _localFieldCount.
   */
  protected ActivityNewsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton msbVibrator, RelativeLayout rlPush, RelativeLayout rlVibrator, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msbVibrator = msbVibrator;
    this.rlPush = rlPush;
    this.rlVibrator = rlVibrator;
    this.tcTitle = tcTitle;
  }

  /**
   * If root is not null it provides layout parameters; attachToRoot decides whether the tree is
   * added to it.
   */
  @NonNull
  public static ActivityNewsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given component replaces the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityNewsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsMessageBinding>inflateInternal(inflater, R.layout.activity_news_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityNewsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsMessageBinding>inflateInternal(inflater, R.layout.activity_news_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_news_message.
   */
  public static ActivityNewsMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsMessageBinding)bind(component, view, R.layout.activity_news_message);
  }
}
