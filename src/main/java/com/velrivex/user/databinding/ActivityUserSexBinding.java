/*
 * Gives typed access to the four views of activity_user_sex: a Button, two RadioButtons and a
 * TitleBarCustom. It builds the binding either by inflating that layout or by attaching to an
 * existing root view. The overloads without a component parameter fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those pass
 * R.layout.activity_user_sex to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which
 * return the concrete subclass. The fields are public and final, so callers read the views
 * directly and never reassign them.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_user_sex. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUserSexBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final RadioButton radioman;

  @NonNull
  public final RadioButton radiowoman;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The four views must arrive in the same order the subclass casts them out of its mapped array.
   * _localFieldCount is forwarded unchanged as the number of observable fields to watch.
   */
  protected ActivityUserSexBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, RadioButton radioman, RadioButton radiowoman, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.radioman = radioman;
    this.radiowoman = radiowoman;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, so the returned object already holds all four
    // views.
    return ViewDataBinding.<ActivityUserSexBinding>inflateInternal(inflater, R.layout.activity_user_sex, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent with attachToRoot false: the view comes back detached,
    // with no layout parameters taken from a parent.
    return ViewDataBinding.<ActivityUserSexBinding>inflateInternal(inflater, R.layout.activity_user_sex, null, false, component);
  }

  public static ActivityUserSexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSexBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an activity_user_sex tree, because the layout id chooses which
    // binding type is built and cast here.
    return (ActivityUserSexBinding)bind(component, view, R.layout.activity_user_sex);
  }
}
