/*
 * Gives typed access to the five views of activity_wallet_withdrawal: a RecyclerView, a
 * TitleBarCustom and three TextViews. It builds this binding by inflating that layout or by
 * binding a root that already exists. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those delegate to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_wallet_withdrawal, and the resulting binding is cast to this type. The field
 * names rvrecharge, tcTitle and tvZf are shared with the recharge binding, but each binding's
 * fields refer to views of its own layout.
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

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_wallet_withdrawal. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityWalletWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvrecharge;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvZf;

  @NonNull
  public final TextView tvtxvalue;

  @NonNull
  public final TextView tvxq;

  /**
   * The views must be supplied in the order rvrecharge, tcTitle, tvZf, tvtxvalue, tvxq.
   * _localFieldCount is forwarded as the count of observable fields to watch.
   */
  protected ActivityWalletWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvrecharge, TitleBarCustom tcTitle, TextView tvZf, TextView tvtxvalue, TextView tvxq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvrecharge = rvrecharge;
    this.tcTitle = tcTitle;
    this.tvZf = tvZf;
    this.tvtxvalue = tvtxvalue;
    this.tvxq = tvxq;
  }

  @NonNull
  public static ActivityWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calling this overload is the same as calling the four-argument one with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding together; attachToRoot decides
    // whether the tree is added to root.
    return ViewDataBinding.<ActivityWalletWithdrawalBinding>inflateInternal(inflater, R.layout.activity_wallet_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and returns a detached
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes are not applied until the caller adds the view
    // to a container.
    return ViewDataBinding.<ActivityWalletWithdrawalBinding>inflateInternal(inflater, R.layout.activity_wallet_withdrawal, null, false, component);
  }

  public static ActivityWalletWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_wallet_withdrawal, because the layout id
    // decides which binding is created.
    return (ActivityWalletWithdrawalBinding)bind(component, view, R.layout.activity_wallet_withdrawal);
  }
}
