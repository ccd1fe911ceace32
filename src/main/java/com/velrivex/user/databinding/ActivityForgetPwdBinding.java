/*
 * Exposes eight views of activity_forget_pwd as final typed fields: a Button, three EditTexts, an
 * ImageView, a TitleBarCustom and two TextViews. A subclass finds them in the view tree and passes
 * them to the constructor, which stores each under the same name. Inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind overloads end in
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used where no component is given.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_forget_pwd. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  /**
   * etcode, etphone and etpwd are all EditText, so only constructor argument position decides
   * which input each field holds.
   */
  @NonNull
  public final EditText etcode;

  @NonNull
  public final EditText etphone;

  @NonNull
  public final EditText etpwd;

  @NonNull
  public final ImageView ibeyes;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * tvareacode and tvgetcode are both TextView and are likewise kept apart only by argument
   * position.
   */
  @NonNull
  public final TextView tvareacode;

  @NonNull
  public final TextView tvgetcode;

  /**
   * Stores the eight views as given, with no null check.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, EditText etcode, EditText etphone, EditText etpwd, ImageView ibeyes, TitleBarCustom tcTitle, TextView tvareacode, TextView tvgetcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.etcode = etcode;
    this.etphone = etphone;
    this.etpwd = etpwd;
    this.ibeyes = ibeyes;
    this.tcTitle = tcTitle;
    this.tvareacode = tvareacode;
    this.tvgetcode = tvgetcode;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and narrows it to this type.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
