/*
 * Holds the nine views of activity_info_virtual_merchants and offers static factories for it.
 * These are a HeadView, a LinearLayout, a RecyclerView, a title bar and five TextViews. inflate
 * builds the layout through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. Overloads without a component supply DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sk.baselib.view.HeadView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_info_virtual_merchants. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityInfoVirtualMerchantsBinding extends ViewDataBinding {
  @NonNull
  public final HeadView ivAvatar;

  @NonNull
  public final LinearLayout lladdress;

  @NonNull
  public final RecyclerView recyclerPhotos;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvWechat;

  /**
   * Argument order must match the casts in the subclass constructor; each field is assigned once
   * here and cannot change.
   */
  protected ActivityInfoVirtualMerchantsBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView ivAvatar, LinearLayout lladdress, RecyclerView recyclerPhotos, TitleBarCustom tcTitle, TextView tvAccount, TextView tvAddress, TextView tvPhone, TextView tvShopName, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.lladdress = lladdress;
    this.recyclerPhotos = recyclerPhotos;
    this.tcTitle = tcTitle;
    this.tvAccount = tvAccount;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
    this.tvShopName = tvShopName;
    this.tvWechat = tvWechat;
  }

  @NonNull
  public static ActivityInfoVirtualMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoVirtualMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoVirtualMerchantsBinding>inflateInternal(inflater, R.layout.activity_info_virtual_merchants, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoVirtualMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoVirtualMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is not attached to a ViewGroup.
    return ViewDataBinding.<ActivityInfoVirtualMerchantsBinding>inflateInternal(inflater, R.layout.activity_info_virtual_merchants, null, false, component);
  }

  public static ActivityInfoVirtualMerchantsBinding bind(@NonNull View view) {
    // The view is expected to be the root of activity_info_virtual_merchants.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoVirtualMerchantsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view belongs to, and the result is cast
    // to this type.
    return (ActivityInfoVirtualMerchantsBinding)bind(component, view, R.layout.activity_info_virtual_merchants);
  }
}
