/*
 * Gives typed access to the views of the activity_circle_add layout through public final fields
 * that the constructor sets once. The static inflate overloads create the views from a
 * LayoutInflater, and the bind overloads wrap a tree that already exists. Both paths use
 * R.layout.activity_circle_add and fall back to DataBindingUtil's default component. The concrete
 * subclass supplies the views by casting the library's lookup array in the same order as the
 * constructor parameters.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.sk.baselib.view.SwitchButton;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityCircleAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etcontent;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * mSbVerify and msDown are both SwitchButton, so swapping their arguments compiles but binds the
   * wrong switch.
   */
  @NonNull
  public final SwitchButton mSbVerify;

  @NonNull
  public final SwitchButton msDown;

  /**
   * rlDown and rladdress share the RelativeLayout type, so an argument swap between them is not
   * caught when compiling.
   */
  @NonNull
  public final RelativeLayout rlDown;

  @NonNull
  public final RelativeLayout rladdress;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvLocation;

  /**
   * Parameters follow the field order, not the lookup slot order. A subclass passes slot 2 first
   * for etcontent and slot 1 near the end for tcTitle.
   */
  protected ActivityCircleAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etcontent, RecyclerView mRecyclerView, SwitchButton mSbVerify,
      SwitchButton msDown, RelativeLayout rlDown, RelativeLayout rladdress,
      TitleBarCustom tcTitle, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etcontent = etcontent;
    this.mRecyclerView = mRecyclerView;
    this.mSbVerify = mSbVerify;
    this.msDown = msDown;
    this.rlDown = rlDown;
    this.rladdress = rladdress;
    this.tcTitle = tcTitle;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static ActivityCircleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is built for
    // the added child rather than for root itself.
    return ViewDataBinding.<ActivityCircleAddBinding>inflateInternal(inflater, R.layout.activity_circle_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent argument. It uses the two-argument form below, which passes a
    // null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is returned unattached and its root gets
    // no layout params from a parent.
    return ViewDataBinding.<ActivityCircleAddBinding>inflateInternal(inflater, R.layout.activity_circle_add, null, false, component);
  }

  public static ActivityCircleAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view carries this layout's binding. A root from a different layout does not
    // produce an ActivityCircleAddBinding.
    return (ActivityCircleAddBinding)bind(component, view, R.layout.activity_circle_add);
  }
}
