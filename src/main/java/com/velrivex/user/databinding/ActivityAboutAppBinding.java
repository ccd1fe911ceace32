/*
 * Declares the view fields of the activity_about_app layout and the static entry points that
 * create them through the AndroidX data binding library. inflate and bind do not build the object
 * directly. They hand the layout id to ViewDataBinding, which creates the concrete subclass and
 * fills these final fields once through the protected constructor. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityAboutAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivnewversion;

  @NonNull
  public final RelativeLayout rlCheckUp;

  @NonNull
  public final RelativeLayout rlQzManager;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlgw;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final TextView tvLvs;

  /**
   * The three leading parameters go straight to ViewDataBinding. The rest fill the public view
   * fields in the order they are listed.
   */
  protected ActivityAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivnewversion, RelativeLayout rlCheckUp,
      RelativeLayout rlQzManager, RelativeLayout rlUserInfo, RelativeLayout rlgw,
      TitleBarCustom tcTitle, TextView tvLv, TextView tvLvs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivnewversion = ivnewversion;
    this.rlCheckUp = rlCheckUp;
    this.rlQzManager = rlQzManager;
    this.rlUserInfo = rlUserInfo;
    this.rlgw = rlgw;
    this.tcTitle = tcTitle;
    this.tvLv = tvLv;
    this.tvLvs = tvLvs;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged. The overloads without them supply null and
    // false, so the view comes back unattached.
    return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, null, false, component);
  }

  public static ActivityAboutAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_about_app, since the binding is
    // found or built by that layout id.
    return (ActivityAboutAppBinding)bind(component, view, R.layout.activity_about_app);
  }
}
