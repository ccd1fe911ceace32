/*
 * Gives typed access to the five views of activity_wallet_recharge: a CustomRechargeView, a
 * RecyclerView, a TitleBarCustom and two TextViews. It creates this binding by inflating that
 * layout or by attaching to an existing root. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass
 * R.layout.activity_wallet_recharge to ViewDataBinding.inflateInternal or ViewDataBinding.bind and
 * return the concrete subclass. Every field is public and final, so callers configure these views,
 * such as giving rvrecharge an adapter, through the binding rather than by looking them up.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.view.CustomRechargeView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_wallet_recharge. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityWalletRechargeBinding extends ViewDataBinding {
  @NonNull
  public final CustomRechargeView cavagree;

  @NonNull
  public final RecyclerView rvrecharge;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvZf;

  @NonNull
  public final TextView tvybvalue;

  /**
   * The subclass supplies the views in slot order 1 to 5: cavagree, rvrecharge, tcTitle, tvZf,
   * tvybvalue. Reordering these parameters must be matched there.
   */
  protected ActivityWalletRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRechargeView cavagree, RecyclerView rvrecharge, TitleBarCustom tcTitle, TextView tvZf, TextView tvybvalue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cavagree = cavagree;
    this.rvrecharge = rvrecharge;
    this.tcTitle = tcTitle;
    this.tvZf = tvZf;
    this.tvybvalue = tvybvalue;
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false, any non-null root only supplies layout parameters
    // and never receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view mapping happen in one call, so the returned binding already holds
    // rvrecharge and the other views.
    return ViewDataBinding.<ActivityWalletRechargeBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root comes back detached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<ActivityWalletRechargeBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge, null, false, component);
  }

  public static ActivityWalletRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an activity_wallet_recharge tree, since this layout id decides
    // which binding is produced and cast.
    return (ActivityWalletRechargeBinding)bind(component, view, R.layout.activity_wallet_recharge);
  }
}
