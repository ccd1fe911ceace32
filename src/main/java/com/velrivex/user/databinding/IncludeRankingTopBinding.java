/*
 * Gives typed access to include_ranking_top as a data binding object that exposes twenty-five
 * views. There is a top LinearLayout, and for each of three places there are two RelativeLayouts,
 * a FrameLayout, a HeadView, two ImageViews, and a name and a money TextView. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which call inflateInternal or bind with R.layout.include_ranking_top. A subclass finds the
 * views and passes them into the protected constructor.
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
import com.sk.baselib.view.HeadView;

public abstract class IncludeRankingTopBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flone;

  @NonNull
  public final FrameLayout flthree;

  @NonNull
  public final FrameLayout fltwo;

  @NonNull
  public final ImageView ivonetitle;

  @NonNull
  public final ImageView ivthreetitle;

  @NonNull
  public final ImageView ivtopone;

  @NonNull
  public final ImageView ivtopthree;

  /**
   * Sits in the group with fltwo and rivtwo; unlike ivtopone and ivtopthree, its name contains no
   * top.
   */
  @NonNull
  public final ImageView ivtwo;

  @NonNull
  public final ImageView ivtwotitle;

  @NonNull
  public final LinearLayout lltop;

  /**
   * Mapped from the id riv_one; the other two HeadViews have ids without an underscore.
   */
  @NonNull
  public final HeadView rivOne;

  @NonNull
  public final HeadView rivthree;

  @NonNull
  public final HeadView rivtwo;

  @NonNull
  public final RelativeLayout rlone;

  @NonNull
  public final RelativeLayout rlthree;

  @NonNull
  public final RelativeLayout rlthreetop;

  /**
   * Its name has no number, yet it is mapped right after rltwo, in the same group as fltwo and
   * rivtwo.
   */
  @NonNull
  public final RelativeLayout rltop;

  @NonNull
  public final RelativeLayout rltopone;

  @NonNull
  public final RelativeLayout rltwo;

  @NonNull
  public final TextView tvtop1name;

  @NonNull
  public final TextView tvtop3name;

  /**
   * Name text of the two group, next to tvtoptwomoney; the one and three groups use tvtop1name and
   * tvtop3name.
   */
  @NonNull
  public final TextView tvtopname;

  @NonNull
  public final TextView tvtoponemoney;

  @NonNull
  public final TextView tvtopthreemoney;

  @NonNull
  public final TextView tvtoptwomoney;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass each view
   * in its exact position. Many views share a type, so a swap still compiles but binds the wrong
   * view.
   */
  protected IncludeRankingTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flone, FrameLayout flthree, FrameLayout fltwo, ImageView ivonetitle,
      ImageView ivthreetitle, ImageView ivtopone, ImageView ivtopthree, ImageView ivtwo,
      ImageView ivtwotitle, LinearLayout lltop, HeadView rivOne, HeadView rivthree, HeadView rivtwo,
      RelativeLayout rlone, RelativeLayout rlthree, RelativeLayout rlthreetop, RelativeLayout rltop,
      RelativeLayout rltopone, RelativeLayout rltwo, TextView tvtop1name, TextView tvtop3name,
      TextView tvtopname, TextView tvtoponemoney, TextView tvtopthreemoney,
      TextView tvtoptwomoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flone = flone;
    this.flthree = flthree;
    this.fltwo = fltwo;
    this.ivonetitle = ivonetitle;
    this.ivthreetitle = ivthreetitle;
    this.ivtopone = ivtopone;
    this.ivtopthree = ivtopthree;
    this.ivtwo = ivtwo;
    this.ivtwotitle = ivtwotitle;
    this.lltop = lltop;
    this.rivOne = rivOne;
    this.rivthree = rivthree;
    this.rivtwo = rivtwo;
    this.rlone = rlone;
    this.rlthree = rlthree;
    this.rlthreetop = rlthreetop;
    this.rltop = rltop;
    this.rltopone = rltopone;
    this.rltwo = rltwo;
    this.tvtop1name = tvtop1name;
    this.tvtop3name = tvtop3name;
    this.tvtopname = tvtopname;
    this.tvtoponemoney = tvtoponemoney;
    this.tvtopthreemoney = tvtopthreemoney;
    this.tvtoptwomoney = tvtoptwomoney;
  }

  public static IncludeRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeRankingTopBinding>inflateInternal(inflater, R.layout.include_ranking_top, root, attachToRoot, component);
  }

  public static IncludeRankingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached.
    return ViewDataBinding.<IncludeRankingTopBinding>inflateInternal(inflater, R.layout.include_ranking_top, null, false, component);
  }

  public static IncludeRankingTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRankingTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeRankingTopBinding)bind(component, view, R.layout.include_ranking_top);
  }
}
