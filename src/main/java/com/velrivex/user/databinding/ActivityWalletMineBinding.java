/*
 * Gives typed access to the six views of activity_wallet_mine: a LinearLayout, a TitleBarCustom
 * and four TextViews. It creates this binding by inflating the layout or by binding an existing
 * root. The overloads that take no component parameter pass DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_wallet_mine and return the concrete subclass. The
 * public final fields give callers direct access to these views; the outer root view stays private
 * to the subclass.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_wallet_mine. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityWalletMineBinding extends ViewDataBinding {
  /**
   * llcustom is a LinearLayout nested inside the layout; it is not the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llcustom;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvcz;

  @NonNull
  public final TextView tvtx;

  @NonNull
  public final TextView tvwalletsy;

  @NonNull
  public final TextView tvyb;

  /**
   * All six views arrive already cast by the subclass. The order llcustom, tcTitle, tvcz, tvtx,
   * tvwalletsy, tvyb must match its slots 1 to 6.
   */
  protected ActivityWalletMineBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llcustom, TitleBarCustom tcTitle, TextView tvcz, TextView tvtx, TextView tvwalletsy, TextView tvyb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llcustom = llcustom;
    this.tcTitle = tcTitle;
    this.tvcz = tvcz;
    this.tvtx = tvtx;
    this.tvwalletsy = tvwalletsy;
    this.tvyb = tvyb;
  }

  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or whether root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding that already holds all six views, without a separate bind step.
    return ViewDataBinding.<ActivityWalletMineBinding>inflateInternal(inflater, R.layout.activity_wallet_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the caller must add the detached root and give it layout parameters.
    return ViewDataBinding.<ActivityWalletMineBinding>inflateInternal(inflater, R.layout.activity_wallet_mine, null, false, component);
  }

  public static ActivityWalletMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletMineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_wallet_mine; the layout id fixes which binding is created,
    // and so whether this cast succeeds.
    return (ActivityWalletMineBinding)bind(component, view, R.layout.activity_wallet_mine);
  }
}
