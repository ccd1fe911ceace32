/*
 * Holds direct references to the views of the include_ranking_top_list_new layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding, which builds the concrete subclass. The overloads without
 * a component fill in DataBindingUtil's default one. The protected constructor is the only place
 * the final view fields are set, so the subclass that calls it decides which view lands in which
 * field. The field names fall into three parallel sets built around one, two and three, each with
 * title images, a rounded image, holders and text views.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class IncludeRankingTopListNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivonetitle;

  @NonNull
  public final ImageView ivonetitleleft;

  @NonNull
  public final ImageView ivonetitleright;

  @NonNull
  public final ImageView ivthreetitle;

  @NonNull
  public final ImageView ivthreetitleleft;

  @NonNull
  public final ImageView ivthreetitleright;

  @NonNull
  public final ImageView ivtopone;

  @NonNull
  public final ImageView ivtopthree;

  @NonNull
  public final ImageView ivtoptwo;

  @NonNull
  public final ImageView ivtwotitle;

  @NonNull
  public final ImageView ivtwotitleleft;

  @NonNull
  public final ImageView ivtwotitleright;

  /**
   * In the implementation this field receives slot 0 of the mapped view array, which is the
   * layout's root view.
   */
  @NonNull
  public final LinearLayout llrank;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final RoundedImageView rivOne;

  @NonNull
  public final RoundedImageView rivthree;

  @NonNull
  public final RoundedImageView rivtwo;

  @NonNull
  public final RelativeLayout rlone;

  @NonNull
  public final RelativeLayout rlonel;

  @NonNull
  public final RelativeLayout rlthree;

  @NonNull
  public final RelativeLayout rlthreetop;

  @NonNull
  public final RelativeLayout rltopone;

  @NonNull
  public final RelativeLayout rltopthree;

  @NonNull
  public final RelativeLayout rltoptwo;

  @NonNull
  public final RelativeLayout rltwo;

  @NonNull
  public final RelativeLayout rltwol;

  @NonNull
  public final TextView tvtop1name;

  @NonNull
  public final TextView tvtop3name;

  @NonNull
  public final TextView tvtopname;

  @NonNull
  public final TextView tvtoponemoney;

  @NonNull
  public final TextView tvtopthreemoney;

  @NonNull
  public final TextView tvtoptwomoney;

  /**
   * Stores each passed view in its field after the base class is set up. The parameter order is
   * the contract with the subclass, so adding or reordering a view means changing the
   * implementation's argument list as well.
   */
  protected IncludeRankingTopListNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivonetitle, ImageView ivonetitleleft,
      ImageView ivonetitleright, ImageView ivthreetitle, ImageView ivthreetitleleft,
      ImageView ivthreetitleright, ImageView ivtopone, ImageView ivtopthree, ImageView ivtoptwo,
      ImageView ivtwotitle, ImageView ivtwotitleleft, ImageView ivtwotitleright,
      LinearLayout llrank, LinearLayout lltop, RoundedImageView rivOne, RoundedImageView rivthree,
      RoundedImageView rivtwo, RelativeLayout rlone, RelativeLayout rlonel, RelativeLayout rlthree,
      RelativeLayout rlthreetop, RelativeLayout rltopone, RelativeLayout rltopthree,
      RelativeLayout rltoptwo, RelativeLayout rltwo, RelativeLayout rltwol, TextView tvtop1name,
      TextView tvtop3name, TextView tvtopname, TextView tvtoponemoney, TextView tvtopthreemoney,
      TextView tvtoptwomoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivonetitle = ivonetitle;
    this.ivonetitleleft = ivonetitleleft;
    this.ivonetitleright = ivonetitleright;
    this.ivthreetitle = ivthreetitle;
    this.ivthreetitleleft = ivthreetitleleft;
    this.ivthreetitleright = ivthreetitleright;
    this.ivtopone = ivtopone;
    this.ivtopthree = ivtopthree;
    this.ivtoptwo = ivtoptwo;
    this.ivtwotitle = ivtwotitle;
    this.ivtwotitleleft = ivtwotitleleft;
    this.ivtwotitleright = ivtwotitleright;
    this.llrank = llrank;
    this.lltop = lltop;
    this.rivOne = rivOne;
    this.rivthree = rivthree;
    this.rivtwo = rivtwo;
    this.rlone = rlone;
    this.rlonel = rlonel;
    this.rlthree = rlthree;
    this.rlthreetop = rlthreetop;
    this.rltopone = rltopone;
    this.rltopthree = rltopthree;
    this.rltoptwo = rltoptwo;
    this.rltwo = rltwo;
    this.rltwol = rltwol;
    this.tvtop1name = tvtop1name;
    this.tvtop3name = tvtop3name;
    this.tvtopname = tvtopname;
    this.tvtoponemoney = tvtoponemoney;
    this.tvtopthreemoney = tvtopthreemoney;
    this.tvtoptwomoney = tvtoptwomoney;
  }

  /**
   * Inflates the layout and returns its binding. When attachToRoot is true the new view is added
   * to root, and a non-null root also lets the layout's own layout parameters be applied.
   */
  @NonNull
  public static IncludeRankingTopListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRankingTopListNewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast holds only because this layout id resolves to a subclass of this type; another
    // layout id would not pass this cast.
    return (IncludeRankingTopListNewBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.include_ranking_top_list_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static IncludeRankingTopListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRankingTopListNewBinding inflate(
    @NonNull LayoutInflater inflater, Object component) {
    return (IncludeRankingTopListNewBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.include_ranking_top_list_new, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from include_ranking_top_list_new instead of
   * inflating a new one, using the default component.
   */
  @NonNull
  public static IncludeRankingTopListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRankingTopListNewBinding bind(@NonNull View view, Object component) {
    // The layout id tells the base class which binding class to build for the view, and the cast
    // then narrows the result to this type.
    return (IncludeRankingTopListNewBinding)bind(component, view, R.layout.include_ranking_top_list_new
);
  }
}
