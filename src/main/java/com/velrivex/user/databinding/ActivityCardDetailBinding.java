/*
 * Gives typed access to the activity_card_detail layout: the image view ivcode, the title bar
 * tcTitle and the text views tvcode, tvmoney, tvname and tvtime. The short inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() on to the overloads that take a component.
 * Those overloads call ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_card_detail. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCardDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivcode;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvcode;

  @NonNull
  public final TextView tvmoney;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvtime;

  /**
   * ActivityCardDetailBindingImpl passes slots 1 to 6 of its bindings array here in this parameter
   * order, so a change to the parameter order needs the same change to the casts there.
   */
  protected ActivityCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivcode, TitleBarCustom tcTitle, TextView tvcode, TextView tvmoney, TextView tvname, TextView tvtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivcode = ivcode;
    this.tcTitle = tcTitle;
    this.tvcode = tvcode;
    this.tvmoney = tvmoney;
    this.tvname = tvname;
    this.tvtime = tvtime;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the inflated view; attachToRoot decides whether the
    // view is also added to root.
    return ViewDataBinding.<ActivityCardDetailBinding>inflateInternal(inflater, R.layout.activity_card_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attach is false, so the returned view has no parent and the caller adds
    // it to its container.
    return ViewDataBinding.<ActivityCardDetailBinding>inflateInternal(inflater, R.layout.activity_card_detail, null, false, component);
  }

  public static ActivityCardDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_card_detail layout, since the binding is cast to this
    // type.
    return (ActivityCardDetailBinding)bind(component, view, R.layout.activity_card_detail);
  }
}
