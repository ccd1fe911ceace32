/*
 * Exposes fifteen id-bearing views of activity_setting as public fields and offers the usual ways
 * to obtain them; the views include buttons, text views, relative layouts and a title bar. The
 * inflate and bind overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated overloads that reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_setting. Field
 * names are camel-case forms of the layout ids, so R.id.change_password_rl is reachable as
 * changePasswordRl.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_setting. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btClear;

  @NonNull
  public final TextView cacheTv;

  @NonNull
  public final RelativeLayout changePasswordRl;

  @NonNull
  public final RelativeLayout chatFontSizeRl;

  @NonNull
  public final RelativeLayout clearCacheRl;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final RelativeLayout privacySetttingRl;

  @NonNull
  public final RelativeLayout rlChangePhone;

  @NonNull
  public final RelativeLayout rlTeenMode;

  @NonNull
  public final RelativeLayout rlabout;

  @NonNull
  public final RelativeLayout rldb;

  @NonNull
  public final RelativeLayout sendGMessageRl;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVersion;

  /**
   * The superclass is set up before any field is assigned; each view argument goes to the field of
   * the same name, in the order a subclass must pass them.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btClear, TextView cacheTv, RelativeLayout changePasswordRl, RelativeLayout chatFontSizeRl, RelativeLayout clearCacheRl, Button exitBtn, RelativeLayout privacySetttingRl, RelativeLayout rlChangePhone, RelativeLayout rlTeenMode, RelativeLayout rlabout, RelativeLayout rldb, RelativeLayout sendGMessageRl, TitleBarCustom tcTitle, TextView tvPhone, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClear = btClear;
    this.cacheTv = cacheTv;
    this.changePasswordRl = changePasswordRl;
    this.chatFontSizeRl = chatFontSizeRl;
    this.clearCacheRl = clearCacheRl;
    this.exitBtn = exitBtn;
    this.privacySetttingRl = privacySetttingRl;
    this.rlChangePhone = rlChangePhone;
    this.rlTeenMode = rlTeenMode;
    this.rlabout = rlabout;
    this.rldb = rldb;
    this.sendGMessageRl = sendGMessageRl;
    this.tcTitle = tcTitle;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the layout to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Attaches to a view whose layout was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the layout-id lookup to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
