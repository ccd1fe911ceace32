/*
 * Exposes twenty-one views of fragment_mine as public final fields and creates the concrete
 * binding through static inflate and bind factories. A subclass maps the inflated tree and passes
 * the views to the protected constructor in the fixed order it declares. The factories without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads, which call into ViewDataBinding with the layout id. Callers then reach each view
 * through its field instead of looking it up by id.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.lib.view.SettingBar;
import com.sk.baselib.view.HeadView;
import com.velrivex.user.R;

/**
 * Holds the views of fragment_mine. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The fields follow the alphabetical order of their view ids, from flcode to tvviptime, which is
   * also the constructor's parameter order and the slot order 1 to 21 used by the mapping
   * subclass.
   */
  @NonNull
  public final FrameLayout flcode;

  @NonNull
  public final ImageButton ibedit;

  @NonNull
  public final ImageView ivvip;

  @NonNull
  public final LinearLayout lledit;

  /**
   * rivhead is typed HeadView, so the view with this id in the layout must be a HeadView or a
   * subclass of it for the cast to succeed.
   */
  @NonNull
  public final HeadView rivhead;

  @NonNull
  public final RelativeLayout rlvip;

  /**
   * Ten SettingBar fields follow, from sbbusinesscheck to sbwallet, filling slots 7 to 16.
   */
  @NonNull
  public final SettingBar sbbusinesscheck;

  @NonNull
  public final SettingBar sbcard;

  @NonNull
  public final SettingBar sbcardverification;

  @NonNull
  public final SettingBar sbcircle;

  @NonNull
  public final SettingBar sbcollect;

  @NonNull
  public final SettingBar sbdb;

  @NonNull
  public final SettingBar sbkf;

  @NonNull
  public final SettingBar sbqrcode;

  @NonNull
  public final SettingBar sbsetting;

  @NonNull
  public final SettingBar sbwallet;

  @NonNull
  public final TextView tvid;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvopen;

  @NonNull
  public final TextView tvvipname;

  @NonNull
  public final TextView tvviptime;

  /**
   * Arguments are taken by position: swapping two of the same type, such as two SettingBar views,
   * would still compile but wire each field to the other's view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flcode, ImageButton ibedit, ImageView ivvip, LinearLayout lledit, HeadView rivhead, RelativeLayout rlvip, SettingBar sbbusinesscheck, SettingBar sbcard, SettingBar sbcardverification, SettingBar sbcircle, SettingBar sbcollect, SettingBar sbdb, SettingBar sbkf, SettingBar sbqrcode, SettingBar sbsetting, SettingBar sbwallet, TextView tvid, TextView tvname, TextView tvopen, TextView tvvipname, TextView tvviptime) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flcode = flcode;
    this.ibedit = ibedit;
    this.ivvip = ivvip;
    this.lledit = lledit;
    this.rivhead = rivhead;
    this.rlvip = rlvip;
    this.sbbusinesscheck = sbbusinesscheck;
    this.sbcard = sbcard;
    this.sbcardverification = sbcardverification;
    this.sbcircle = sbcircle;
    this.sbcollect = sbcollect;
    this.sbdb = sbdb;
    this.sbkf = sbkf;
    this.sbqrcode = sbqrcode;
    this.sbsetting = sbsetting;
    this.sbwallet = sbwallet;
    this.tvid = tvid;
    this.tvname = tvname;
    this.tvopen = tvopen;
    this.tvvipname = tvvipname;
    this.tvviptime = tvviptime;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether it is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_mine; the cast holds because
    // that layout id selects this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
