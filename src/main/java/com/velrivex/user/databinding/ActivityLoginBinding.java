/*
 * Holds the thirteen views of activity_login and offers static factories for it. These include two
 * EditTexts, two RadioButtons with a RadioGroup, a CustomAgreementView and a Button. inflate
 * builds the layout through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that take it.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.view.CustomAgreementView;
import com.velrivex.user.R;

/**
 * Holds the views of activity_login. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnlogin;

  @NonNull
  public final CustomAgreementView cavagree;

  @NonNull
  public final EditText etphone;

  @NonNull
  public final EditText etpwd;

  @NonNull
  public final ImageView ibeyes;

  @NonNull
  public final LinearLayout llRegisterTips;

  @NonNull
  public final LinearLayout llpwd;

  @NonNull
  public final RadioButton rb852;

  @NonNull
  public final RadioButton rb86;

  @NonNull
  public final RadioGroup rbarea;

  @NonNull
  public final TextView tvareacode;

  @NonNull
  public final TextView tvcode;

  @NonNull
  public final TextView tvphone;

  /**
   * The thirteen view arguments come in the order the subclass reads slots 1 to 13, and each field
   * is set once here.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnlogin, CustomAgreementView cavagree, EditText etphone, EditText etpwd, ImageView ibeyes, LinearLayout llRegisterTips, LinearLayout llpwd, RadioButton rb852, RadioButton rb86, RadioGroup rbarea, TextView tvareacode, TextView tvcode, TextView tvphone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnlogin = btnlogin;
    this.cavagree = cavagree;
    this.etphone = etphone;
    this.etpwd = etpwd;
    this.ibeyes = ibeyes;
    this.llRegisterTips = llRegisterTips;
    this.llpwd = llpwd;
    this.rb852 = rb852;
    this.rb86 = rb86;
    this.rbarea = rbarea;
    this.tvareacode = tvareacode;
    this.tvcode = tvcode;
    this.tvphone = tvphone;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is attached nowhere.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view is expected to be the root of activity_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives the layout id, and its result is cast to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
