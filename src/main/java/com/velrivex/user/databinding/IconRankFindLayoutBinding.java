/*
 * Gives typed access to icon_rank_find_layout as a data binding object that exposes fifteen views.
 * They form three groups of five, one for each of the suffixes one, two and three, and each group
 * holds a RelativeLayout, an ImageView, a RoundedImageView, a name TextView and a money TextView.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones, which call inflateInternal or bind with R.layout.icon_rank_find_layout. A
 * subclass finds the views and passes them into the protected constructor.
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

public abstract class IconRankFindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivrankone;

  @NonNull
  public final ImageView ivrankthree;

  @NonNull
  public final ImageView ivranktwo;

  /**
   * Image view of the one group; unlike rivheadtwo and rivheadthree, its name carries no suffix.
   */
  @NonNull
  public final RoundedImageView rivhead;

  @NonNull
  public final RoundedImageView rivheadthree;

  @NonNull
  public final RoundedImageView rivheadtwo;

  @NonNull
  public final RelativeLayout rlone;

  @NonNull
  public final RelativeLayout rlthree;

  @NonNull
  public final RelativeLayout rltwo;

  @NonNull
  public final TextView tvRankMoneyOne;

  @NonNull
  public final TextView tvRankMoneyThree;

  @NonNull
  public final TextView tvRankMoneyTwo;

  @NonNull
  public final TextView tvnameOne;

  @NonNull
  public final TextView tvnameThree;

  @NonNull
  public final TextView tvnameTwo;

  /**
   * Parameters follow the alphabetical order of the field names, not the one, two, three order of
   * the groups, so a subclass must pass each view in its exact position. Swapping two views of the
   * same type still compiles but binds the wrong view.
   */
  protected IconRankFindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivrankone, ImageView ivrankthree, ImageView ivranktwo, RoundedImageView rivhead,
      RoundedImageView rivheadthree, RoundedImageView rivheadtwo, RelativeLayout rlone,
      RelativeLayout rlthree, RelativeLayout rltwo, TextView tvRankMoneyOne,
      TextView tvRankMoneyThree, TextView tvRankMoneyTwo, TextView tvnameOne, TextView tvnameThree,
      TextView tvnameTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivrankone = ivrankone;
    this.ivrankthree = ivrankthree;
    this.ivranktwo = ivranktwo;
    this.rivhead = rivhead;
    this.rivheadthree = rivheadthree;
    this.rivheadtwo = rivheadtwo;
    this.rlone = rlone;
    this.rlthree = rlthree;
    this.rltwo = rltwo;
    this.tvRankMoneyOne = tvRankMoneyOne;
    this.tvRankMoneyThree = tvRankMoneyThree;
    this.tvRankMoneyTwo = tvRankMoneyTwo;
    this.tvnameOne = tvnameOne;
    this.tvnameThree = tvnameThree;
    this.tvnameTwo = tvnameTwo;
  }

  public static IconRankFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconRankFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconRankFindLayoutBinding>inflateInternal(inflater, R.layout.icon_rank_find_layout, root, attachToRoot, component);
  }

  public static IconRankFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconRankFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached anywhere.
    return ViewDataBinding.<IconRankFindLayoutBinding>inflateInternal(inflater, R.layout.icon_rank_find_layout, null, false, component);
  }

  public static IconRankFindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconRankFindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconRankFindLayoutBinding)bind(component, view, R.layout.icon_rank_find_layout);
  }
}
