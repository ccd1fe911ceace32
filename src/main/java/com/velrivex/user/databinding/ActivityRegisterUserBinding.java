/*
 * Exposes the fifteen id-bearing views of activity_register_user as public fields and creates
 * instances for that layout; the views include buttons, text fields, radio buttons and groups, and
 * a title bar. Two inflate overloads and one bind overload fill in
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated overloads taking a component,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_register_user. Instances are concrete subclasses returned under this abstract
 * type, so callers reach the views through these fields.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.view.CustomAgreementView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_register_user. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityRegisterUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btnnext;

  @NonNull
  public final CustomAgreementView cavagree;

  @NonNull
  public final EditText etnickname;

  @NonNull
  public final EditText etphone;

  @NonNull
  public final EditText etpwd;

  @NonNull
  public final ImageView ibeyes;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final RadioButton rBtnMan;

  @NonNull
  public final RadioButton rBtnwoman;

  @NonNull
  public final RadioButton rb852;

  @NonNull
  public final RadioButton rb86;

  @NonNull
  public final RadioGroup rbarea;

  @NonNull
  public final RadioGroup rgsex;

  @NonNull
  public final TitleBarCustom tbtilte;

  @NonNull
  public final TextView tvareacode;

  /**
   * Passes the component, root and observed local field count to ViewDataBinding first, then
   * assigns all fifteen views; the order of the view parameters is the order a subclass must
   * follow when unpacking its array.
   */
  protected ActivityRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnnext, CustomAgreementView cavagree, EditText etnickname, EditText etphone, EditText etpwd, ImageView ibeyes, RoundedImageView ivPic, RadioButton rBtnMan, RadioButton rBtnwoman, RadioButton rb852, RadioButton rb86, RadioGroup rbarea, RadioGroup rgsex, TitleBarCustom tbtilte, TextView tvareacode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnnext = btnnext;
    this.cavagree = cavagree;
    this.etnickname = etnickname;
    this.etphone = etphone;
    this.etpwd = etpwd;
    this.ibeyes = ibeyes;
    this.ivPic = ivPic;
    this.rBtnMan = rBtnMan;
    this.rBtnwoman = rBtnwoman;
    this.rb852 = rb852;
    this.rb86 = rb86;
    this.rbarea = rbarea;
    this.rgsex = rgsex;
    this.tbtilte = tbtilte;
    this.tvareacode = tvareacode;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterUserBinding>inflateInternal(inflater, R.layout.activity_register_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not applied and the view starts
    // detached.
    return ViewDataBinding.<ActivityRegisterUserBinding>inflateInternal(inflater, R.layout.activity_register_user, null, false, component);
  }

  public static ActivityRegisterUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up through the layout id and casts it; a binding of another type makes the
    // cast throw ClassCastException.
    return (ActivityRegisterUserBinding)bind(component, view, R.layout.activity_register_user);
  }
}
