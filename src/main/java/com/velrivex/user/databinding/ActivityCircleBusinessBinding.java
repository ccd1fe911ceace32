/*
 * Gives typed access to the views of the activity_circle_business layout. Public final fields are
 * assigned once in the constructor from views that the concrete subclass looks up. Static inflate
 * overloads build the views with R.layout.activity_circle_business through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing root view through the
 * library bind. Overloads without a component pass DataBindingUtil's default one.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityCircleBusinessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnnext;

  /**
   * etaddress and etphone are both EditText, so nothing at compile time stops a subclass from
   * passing them in each other's place.
   */
  @NonNull
  public final EditText etaddress;

  @NonNull
  public final EditText etphone;

  @NonNull
  public final ImageView ivimg;

  @NonNull
  public final LinearLayout llphone;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * tvaddress and tvareacode share the TextView type, with the same risk of a silent swap.
   */
  @NonNull
  public final TextView tvaddress;

  @NonNull
  public final TextView tvareacode;

  /**
   * The constructor copies the arguments into fields in declaration order. Correct wiring depends
   * only on the subclass casting the right slot for each parameter.
   */
  protected ActivityCircleBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnnext, EditText etaddress, EditText etphone, ImageView ivimg,
      LinearLayout llphone, TitleBarCustom tcTitle, TextView tvaddress, TextView tvareacode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnnext = btnnext;
    this.etaddress = etaddress;
    this.etphone = etphone;
    this.ivimg = ivimg;
    this.llphone = llphone;
    this.tcTitle = tcTitle;
    this.tvaddress = tvaddress;
    this.tvareacode = tvareacode;
  }

  @NonNull
  public static ActivityCircleBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated views are added to root, and the binding wraps the
    // added child, not root.
    return ViewDataBinding.<ActivityCircleBusinessBinding>inflateInternal(inflater, R.layout.activity_circle_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree whose root has no layout params
    // from a parent.
    return ViewDataBinding.<ActivityCircleBusinessBinding>inflateInternal(inflater, R.layout.activity_circle_business, null, false, component);
  }

  public static ActivityCircleBusinessBinding bind(@NonNull View view) {
    // view should be the root of an activity_circle_business layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleBusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, which assumes view's binding comes from this layout.
    return (ActivityCircleBusinessBinding)bind(component, view, R.layout.activity_circle_business);
  }
}
