/*
 * Declares thirty typed view fields for the layout adapter_circle_list under the data binding
 * library. The class is abstract: its static inflate and bind methods go through ViewDataBinding,
 * which resolves the layout id to AdapterCircleListBindingImpl, and that subclass fills these
 * fields from its bindings array. Overloads without a component argument pass the default
 * component from DataBindingUtil. The overloads that take a component are deprecated and pass it
 * on unchanged.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.view.HeadView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import me.simple.view.NineGridView;

public abstract class AdapterCircleListBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FrameLayout flImageVideo;

  @NonNull
  public final FrameLayout flImgPriView;

  @NonNull
  public final FrameLayout fladv;

  @NonNull
  public final HeadView headerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView ivVideo;

  @NonNull
  public final ImageView ivcomment;

  @NonNull
  public final View ivlinelist;

  @NonNull
  public final ImageView ivreport;

  @NonNull
  public final LinearLayout llcommentlist;

  @NonNull
  public final RelativeLayout lllikecomment;

  @NonNull
  public final LinearLayout lllikelist;

  @NonNull
  public final LinearLayout lllocation;

  @NonNull
  public final LinearLayout llname;

  @NonNull
  public final LinearLayout llreport;

  @NonNull
  public final NineGridView ngvimage;

  @NonNull
  public final FrameLayout rlcard;

  @NonNull
  public final RelativeLayout rlcontent;

  @NonNull
  public final RelativeLayout rltime;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvcomment;

  @NonNull
  public final ExpandableTextView tvcontent;

  @NonNull
  public final TextView tvdistance;

  @NonNull
  public final TextView tvlikelist;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvtime;

  @NonNull
  public final TextView tvvlocation;

  /**
   * Arguments are assigned to the fields in declaration order. The subclass supplies them from its
   * slot array in this same order, so a new field needs a matching parameter here and a matching
   * cast there. _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected AdapterCircleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView, FrameLayout flImageVideo, FrameLayout flImgPriView,
      FrameLayout fladv, HeadView headerView, IndicatorView indicatorView, ImageView ivLike,
      ImageView ivPlay, RoundedImageView ivVideo, ImageView ivcomment, View ivlinelist,
      ImageView ivreport, LinearLayout llcommentlist, RelativeLayout lllikecomment,
      LinearLayout lllikelist, LinearLayout lllocation, LinearLayout llname, LinearLayout llreport,
      NineGridView ngvimage, FrameLayout rlcard, RelativeLayout rlcontent, RelativeLayout rltime,
      RecyclerView rvImg, TextView tvcomment, ExpandableTextView tvcontent, TextView tvdistance,
      TextView tvlikelist, TextView tvname, TextView tvtime, TextView tvvlocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.flImageVideo = flImageVideo;
    this.flImgPriView = flImgPriView;
    this.fladv = fladv;
    this.headerView = headerView;
    this.indicatorView = indicatorView;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.ivcomment = ivcomment;
    this.ivlinelist = ivlinelist;
    this.ivreport = ivreport;
    this.llcommentlist = llcommentlist;
    this.lllikecomment = lllikecomment;
    this.lllikelist = lllikelist;
    this.lllocation = lllocation;
    this.llname = llname;
    this.llreport = llreport;
    this.ngvimage = ngvimage;
    this.rlcard = rlcard;
    this.rlcontent = rlcontent;
    this.rltime = rltime;
    this.rvImg = rvImg;
    this.tvcomment = tvcomment;
    this.tvcontent = tvcontent;
    this.tvdistance = tvdistance;
    this.tvlikelist = tvlikelist;
    this.tvname = tvname;
    this.tvtime = tvtime;
    this.tvvlocation = tvvlocation;
  }

  @NonNull
  public static AdapterCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then inflates under root. When attachToRoot is true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_circle_list and binds the result with the given
    // component, returning it as this type.
    return ViewDataBinding.<AdapterCircleListBinding>inflateInternal(inflater, R.layout.adapter_circle_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the variant that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view without parent layout params and detached for the
    // caller to add.
    return ViewDataBinding.<AdapterCircleListBinding>inflateInternal(inflater, R.layout.adapter_circle_list, null, false, component);
  }

  @NonNull
  public static AdapterCircleListBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class by the layout id; the cast narrows its result
    // to this type.
    return (AdapterCircleListBinding)bind(component, view, R.layout.adapter_circle_list);
  }
}
