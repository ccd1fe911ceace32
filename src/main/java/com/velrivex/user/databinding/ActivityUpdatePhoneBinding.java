/*
 * Holds the three views of the activity_update_phone layout, a Button, a TitleBarCustom and a
 * TextView, as final fields. The static inflate and bind factories resolve the layout through
 * ViewDataBinding with R.layout.activity_update_phone, and the concrete subclass fills the fields
 * through the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_update_phone. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUpdatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvphone;

  /**
   * A subclass passes the views it mapped from the tree. The superclass receives the component,
   * the root and the observable-field count before the views are stored.
   */
  protected ActivityUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, TitleBarCustom tcTitle, TextView tvphone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.tcTitle = tcTitle;
    this.tvphone = tvphone;
  }

  /**
   * Takes the default component. With attachToRoot true the inflated tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePhoneBinding>inflateInternal(inflater, R.layout.activity_update_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so adding getRoot() to the view hierarchy is
   * left to the caller.
   */
  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePhoneBinding>inflateInternal(inflater, R.layout.activity_update_phone, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from activity_update_phone; the cast in the next
   * overload depends on that.
   */
  public static ActivityUpdatePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatePhoneBinding)bind(component, view, R.layout.activity_update_phone);
  }
}
