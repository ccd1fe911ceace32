/*
 * Holds the title bar and the tvcard and tvname text views of activity_information_card, with
 * static factories for it. The inflate overloads go through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view inflated earlier. Those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_information_card. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityInformationCardBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvcard;

  @NonNull
  public final TextView tvname;

  /**
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityInformationCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarCustom tcTitle, TextView tvcard, TextView tvname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tcTitle = tcTitle;
    this.tvcard = tvcard;
    this.tvname = tvname;
  }

  @NonNull
  public static ActivityInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated view is added to root before being returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInformationCardBinding>inflateInternal(inflater, R.layout.activity_information_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is returned unattached.
    return ViewDataBinding.<ActivityInformationCardBinding>inflateInternal(inflater, R.layout.activity_information_card, null, false, component);
  }

  public static ActivityInformationCardBinding bind(@NonNull View view) {
    // Expects the root view of activity_information_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind handles the view as activity_information_card.
    return (ActivityInformationCardBinding)bind(component, view, R.layout.activity_information_card);
  }
}
