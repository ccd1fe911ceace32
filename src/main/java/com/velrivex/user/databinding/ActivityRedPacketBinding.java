/*
 * Gives code typed access to the thirteen views of activity_red_packet, among them three edit
 * fields, a button and several text views, and the ways to get that binding. Inflate overloads
 * without a component use DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal with this layout's id. bind wraps an already inflated view the
 * same way. The protected constructor receives the views from a subclass.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.baselib.view.HeadView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_red_packet. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final Button btnsend;

  @NonNull
  public final EditText etdes;

  @NonNull
  public final EditText etnumber;

  @NonNull
  public final EditText etyb;

  @NonNull
  public final HeadView hvhead;

  @NonNull
  public final LinearLayout llgs;

  @NonNull
  public final RelativeLayout rlsend;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvredmoney;

  @NonNull
  public final TextView tvtip;

  @NonNull
  public final TextView tvtitleje;

  @NonNull
  public final TextView tvtypepacket;

  /**
   * The thirteen views come in a fixed order: the subclass passes array slots 1 to 13, so btnsend
   * is slot 1 and tvtypepacket is slot 13. A new view needs a parameter here, a field, and a
   * matching slot in the subclass.
   */
  protected ActivityRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnsend, EditText etdes, EditText etnumber, EditText etyb, HeadView hvhead, LinearLayout llgs, RelativeLayout rlsend, TitleBarCustom tcTitle, TextView tvname, TextView tvredmoney, TextView tvtip, TextView tvtitleje, TextView tvtypepacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsend = btnsend;
    this.etdes = etdes;
    this.etnumber = etnumber;
    this.etyb = etyb;
    this.hvhead = hvhead;
    this.llgs = llgs;
    this.rlsend = rlsend;
    this.tcTitle = tcTitle;
    this.tvname = tvname;
    this.tvredmoney = tvredmoney;
    this.tvtip = tvtip;
    this.tvtitleje = tvtitleje;
    this.tvtypepacket = tvtypepacket;
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters. component must be null or a DataBindingComponent.
    return ViewDataBinding.<ActivityRedPacketBinding>inflateInternal(inflater, R.layout.activity_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityRedPacketBinding>inflateInternal(inflater, R.layout.activity_red_packet, null, false, component);
  }

  public static ActivityRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under activity_red_packet and narrows it to this
    // type.
    return (ActivityRedPacketBinding)bind(component, view, R.layout.activity_red_packet);
  }
}
