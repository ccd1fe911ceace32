/*
 * Gives code typed access to the button, two edit fields and title bar of activity_real_name, plus
 * the ways to obtain the binding. inflate without a component fills in
 * DataBindingUtil.getDefaultComponent() and calls the overload that passes this layout's id to
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. The
 * protected constructor takes the views a subclass maps.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_real_name. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityRealNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnlogin;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The parameter order matches the subclass's array slots 1 to 4: btnlogin, etCard, etName,
   * tcTitle.
   */
  protected ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnlogin, EditText etCard, EditText etName, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnlogin = btnlogin;
    this.etCard = etCard;
    this.etName = etName;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }

  public static ActivityRealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // component must be null or a DataBindingComponent; otherwise ViewDataBinding throws
    // IllegalArgumentException before any binding is made.
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }
}
