/*
 * Binds the adapter_nearly_group_new layout: a LinearLayout root with thirteen required children,
 * including three RoundedImageViews alongside plain ImageView, LinearLayout, RelativeLayout and
 * TextView views. Callers get an instance from inflate or bind, and both paths end in bind's
 * single pass of id lookups. The object is immutable afterwards, and its fields refer to views
 * found below getRoot's view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterNearlyGroupNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivlevel;

  @NonNull
  public final LinearLayout llimage;

  @NonNull
  public final LinearLayout lllevel;

  @NonNull
  public final RoundedImageView rivimgone;

  @NonNull
  public final RoundedImageView rivimgthree;

  @NonNull
  public final RoundedImageView rivimgtwo;

  @NonNull
  public final RelativeLayout rlnumber;

  @NonNull
  public final TextView tvBulletin;

  @NonNull
  public final TextView tvdistance;

  @NonNull
  public final TextView tvjoin;

  @NonNull
  public final TextView tvlevel;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvsize;

  /**
   * Parameter order follows the lookup order in bind, which puts rivimgthree before rivimgtwo;
   * swapping those two positional arguments would still compile, since both are RoundedImageView.
   */
  private AdapterNearlyGroupNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivlevel, @NonNull LinearLayout llimage, @NonNull LinearLayout lllevel,
      @NonNull RoundedImageView rivimgone, @NonNull RoundedImageView rivimgthree,
      @NonNull RoundedImageView rivimgtwo, @NonNull RelativeLayout rlnumber,
      @NonNull TextView tvBulletin, @NonNull TextView tvdistance, @NonNull TextView tvjoin,
      @NonNull TextView tvlevel, @NonNull TextView tvname, @NonNull TextView tvsize) {
    this.rootView = rootView;
    this.ivlevel = ivlevel;
    this.llimage = llimage;
    this.lllevel = lllevel;
    this.rivimgone = rivimgone;
    this.rivimgthree = rivimgthree;
    this.rivimgtwo = rivimgtwo;
    this.rlnumber = rlnumber;
    this.tvBulletin = tvBulletin;
    this.tvdistance = tvdistance;
    this.tvjoin = tvjoin;
    this.tvlevel = tvlevel;
    this.tvname = tvname;
    this.tvsize = tvsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNearlyGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNearlyGroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attachment is left to the addView below, so
    // a null parent is an error only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_nearly_group_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNearlyGroupNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in order, and any null jumps past the return to the throw with id
    // still set to the view that failed, so a layout missing both tvjoin and tvname reports
    // tvjoin.
    missingId: {
      id = R.id.ivlevel;
      ImageView ivlevel = ViewBindings.findChildViewById(rootView, id);
      if (ivlevel == null) {
        break missingId;
      }

      id = R.id.llimage;
      LinearLayout llimage = ViewBindings.findChildViewById(rootView, id);
      if (llimage == null) {
        break missingId;
      }

      id = R.id.lllevel;
      LinearLayout lllevel = ViewBindings.findChildViewById(rootView, id);
      if (lllevel == null) {
        break missingId;
      }

      // The RoundedImageView lookups rely on findChildViewById's generic return type; if the view
      // with this id is of a different class, the assignment throws ClassCastException rather than
      // taking the missing-view path.
      id = R.id.rivimgone;
      RoundedImageView rivimgone = ViewBindings.findChildViewById(rootView, id);
      if (rivimgone == null) {
        break missingId;
      }

      id = R.id.rivimgthree;
      RoundedImageView rivimgthree = ViewBindings.findChildViewById(rootView, id);
      if (rivimgthree == null) {
        break missingId;
      }

      id = R.id.rivimgtwo;
      RoundedImageView rivimgtwo = ViewBindings.findChildViewById(rootView, id);
      if (rivimgtwo == null) {
        break missingId;
      }

      id = R.id.rlnumber;
      RelativeLayout rlnumber = ViewBindings.findChildViewById(rootView, id);
      if (rlnumber == null) {
        break missingId;
      }

      id = R.id.tvBulletin;
      TextView tvBulletin = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletin == null) {
        break missingId;
      }

      id = R.id.tvdistance;
      TextView tvdistance = ViewBindings.findChildViewById(rootView, id);
      if (tvdistance == null) {
        break missingId;
      }

      id = R.id.tvjoin;
      TextView tvjoin = ViewBindings.findChildViewById(rootView, id);
      if (tvjoin == null) {
        break missingId;
      }

      id = R.id.tvlevel;
      TextView tvlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvlevel == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvsize;
      TextView tvsize = ViewBindings.findChildViewById(rootView, id);
      if (tvsize == null) {
        break missingId;
      }

      // Reaching here means all thirteen lookups succeeded, which is the only way the object is
      // constructed, so each @NonNull field holds a real view.
      return new AdapterNearlyGroupNewBinding((LinearLayout) rootView, ivlevel, llimage, lllevel,
          rivimgone, rivimgthree, rivimgtwo, rlnumber, tvBulletin, tvdistance, tvjoin, tvlevel,
          tvname, tvsize);
    }
    // The resource name is built only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
