/*
 * Gives code typed access to the eleven views of activity_red_packet_list, among them a
 * RecyclerView, a RoundedImageView and an ImageButton, and the ways to obtain that binding. The
 * inflate overloads without a component use DataBindingUtil.getDefaultComponent() and reach
 * ViewDataBinding.inflateInternal with this layout's id. bind wraps an already inflated view. A
 * subclass passes the mapped views to the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrivex.user.R;

/**
 * Holds the views of activity_red_packet_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityRedPacketListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView headerView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivphb;

  @NonNull
  public final LinearLayout llmoney;

  @NonNull
  public final LinearLayout lltip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvbless;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvredmoney;

  @NonNull
  public final TextView tvtime;

  @NonNull
  public final TextView tvylq;

  /**
   * The subclass passes array slots 1 to 11 in this parameter order, headerView first and tvylq
   * last. Both sides must change together, or a field gets the wrong view or a cast fails.
   */
  protected ActivityRedPacketListBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView headerView, ImageButton ibBack, ImageView ivphb, LinearLayout llmoney, LinearLayout lltip, RecyclerView recyclerView, TextView tvbless, TextView tvname, TextView tvredmoney, TextView tvtime, TextView tvylq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.ibBack = ibBack;
    this.ivphb = ivphb;
    this.llmoney = llmoney;
    this.lltip = lltip;
    this.recyclerView = recyclerView;
    this.tvbless = tvbless;
    this.tvname = tvname;
    this.tvredmoney = tvredmoney;
    this.tvtime = tvtime;
    this.tvylq = tvylq;
  }

  @NonNull
  public static ActivityRedPacketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent. With attachToRoot false, a non-null root
    // only provides layout parameters.
    return ViewDataBinding.<ActivityRedPacketListBinding>inflateInternal(inflater, R.layout.activity_red_packet_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedPacketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<ActivityRedPacketListBinding>inflateInternal(inflater, R.layout.activity_red_packet_list, null, false, component);
  }

  public static ActivityRedPacketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (ActivityRedPacketListBinding)bind(component, view, R.layout.activity_red_packet_list);
  }
}
