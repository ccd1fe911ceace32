/*
 * Exposes four views of activity_font_size as final typed fields: a ControlFontSize, a
 * TitleBarCustom and two TextViews. A subclass supplies them once it finds them in the view tree.
 * The static inflate overloads end in ViewDataBinding.inflateInternal with this layout's resource
 * id, and the bind overloads end in ViewDataBinding.bind, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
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
import com.velrivex.user.view.ControlFontSize;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_font_size. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityFontSizeBinding extends ViewDataBinding {
  @NonNull
  public final ControlFontSize controlFont;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * tv1 and tv2 share a type, so only their argument position in the constructor keeps them apart.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * The subclass passes its mapped slots 1 to 4 in this parameter order.
   */
  protected ActivityFontSizeBinding(Object _bindingComponent, View _root, int _localFieldCount, ControlFontSize controlFont, TitleBarCustom tcTitle, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlFont = controlFont;
    this.tcTitle = tcTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, only layout parameters are
    // taken from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFontSizeBinding>inflateInternal(inflater, R.layout.activity_font_size, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root.
    return ViewDataBinding.<ActivityFontSizeBinding>inflateInternal(inflater, R.layout.activity_font_size, null, false, component);
  }

  public static ActivityFontSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding by this layout's id and narrows it to this type.
    return (ActivityFontSizeBinding)bind(component, view, R.layout.activity_font_size);
  }
}
