/*
 * Gives typed access to the two text views of include_vip_tip, plus static factories that inflate
 * that layout or bind to an existing view from it. Each factory delegates to ViewDataBinding,
 * using the default component when none is given.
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

public abstract class IncludeVipTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPersonalRights;

  @NonNull
  public final TextView tvname;

  /**
   * Sets both final text view fields once, after the base class is set up; the subclass decides
   * which views are passed.
   */
  protected IncludeVipTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPersonalRights, TextView tvname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPersonalRights = tvPersonalRights;
    this.tvname = tvname;
  }

  /**
   * Adds the new view to root only when attachToRoot is true; a null root leaves it detached.
   */
  @NonNull
  public static IncludeVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (IncludeVipTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_vip_tip,
        root, attachToRoot, component);
  }

  @NonNull
  public static IncludeVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVipTipBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (IncludeVipTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_vip_tip,
        null, false, component);
  }

  /**
   * Reuses a view already inflated from include_vip_tip rather than creating one.
   */
  @NonNull
  public static IncludeVipTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVipTipBinding bind(@NonNull View view, Object component) {
    // The layout id picks the binding class for the view before the cast.
    return (IncludeVipTipBinding)bind(component, view, R.layout.include_vip_tip
);
  }
}
