/*
 * Abstract data-binding type for the fragment_discover layout, holding twelve final fields that
 * the protected constructor sets once. These are frame, linear and relative layouts, a
 * RoundedImageView, four SettingBar rows, a TitleBarCustom, a TextView, and toplist, which is an
 * IconRankFindLayoutBinding for an included layout rather than a plain view. The static inflate
 * and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_discover. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.common.lib.view.SettingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.MergerStatus;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flcircle;

  @NonNull
  public final LinearLayout llbanner;

  @NonNull
  public final LinearLayout llrank;

  @NonNull
  public final RoundedImageView rivhead;

  @NonNull
  public final RelativeLayout rldiscover;

  @NonNull
  public final SettingBar sbnearbygroup;

  @NonNull
  public final SettingBar sbnearbypeople;

  @NonNull
  public final SettingBar sbscan;

  @NonNull
  public final SettingBar sbxq;

  @NonNull
  public final TitleBarCustom tbtilte;

  /**
   * toplist holds a nested binding object, not a View.
   */
  @NonNull
  public final IconRankFindLayoutBinding toplist;

  @NonNull
  public final TextView tvcircleComm;

  /**
   * All twelve values are passed in already resolved, in the same order the fields are declared,
   * and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flcircle, LinearLayout llbanner, LinearLayout llrank, RoundedImageView rivhead,
      RelativeLayout rldiscover, SettingBar sbnearbygroup, SettingBar sbnearbypeople,
      SettingBar sbscan, SettingBar sbxq, TitleBarCustom tbtilte, IconRankFindLayoutBinding toplist,
      TextView tvcircleComm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flcircle = flcircle;
    this.llbanner = llbanner;
    this.llrank = llrank;
    this.rivhead = rivhead;
    this.rldiscover = rldiscover;
    this.sbnearbygroup = sbnearbygroup;
    this.sbnearbypeople = sbnearbypeople;
    this.sbscan = sbscan;
    this.sbxq = sbxq;
    this.tbtilte = tbtilte;
    this.toplist = toplist;
    this.tvcircleComm = tvcircleComm;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot, so passing true attaches the inflated tree to root.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic bind result for the fragment_discover layout id to this type.
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }
}
