/*
 * Binds the thirteen children of the adapter_mine_circle layout under a RelativeLayout root. These
 * are a video frame with play and preview images, two image views, three LinearLayout groups, a
 * RecyclerView and four TextViews. Either inflate method builds the tree and passes it to bind.
 * bind looks each child up in a fixed order and either returns a binding holding all of them or
 * throws naming the first one absent. Because bind checks every child before building, the fields
 * on a returned binding are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds one public final reference per looked-up child plus the private root returned by getRoot.
 * No field changes after construction.
 */
public final class AdapterMineCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flvideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView ivVideo;

  @NonNull
  public final ImageView ivsq;

  @NonNull
  public final ImageView ivsqtext;

  @NonNull
  public final LinearLayout llcirlceaddress;

  @NonNull
  public final LinearLayout llimage;

  @NonNull
  public final LinearLayout lltext;

  @NonNull
  public final RecyclerView rlview;

  @NonNull
  public final TextView tvaddress;

  @NonNull
  public final TextView tvaddresstext;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final TextView tvcontenttext;

  /**
   * Parameters follow the same order as the lookups in bind, which passes each found view straight
   * through. Reordering one side without the other would hand a view to the wrong field wherever
   * the types match, such as the four TextViews.
   */
  private AdapterMineCircleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flvideo,
      @NonNull ImageView ivPlay, @NonNull RoundedImageView ivVideo, @NonNull ImageView ivsq,
      @NonNull ImageView ivsqtext, @NonNull LinearLayout llcirlceaddress,
      @NonNull LinearLayout llimage, @NonNull LinearLayout lltext, @NonNull RecyclerView rlview,
      @NonNull TextView tvaddress, @NonNull TextView tvaddresstext, @NonNull TextView tvcontent,
      @NonNull TextView tvcontenttext) {
    this.rootView = rootView;
    this.flvideo = flvideo;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.ivsq = ivsq;
    this.ivsqtext = ivsqtext;
    this.llcirlceaddress = llcirlceaddress;
    this.llimage = llimage;
    this.lltext = lltext;
    this.rlview = rlview;
    this.tvaddress = tvaddress;
    this.tvaddresstext = tvaddresstext;
    this.tvcontent = tvcontent;
    this.tvcontenttext = tvcontenttext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMineCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. addView below does it when requested, and throws with
    // a null parent.
    View root = inflater.inflate(R.layout.adapter_mine_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMineCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the thirteen lookups, so a break leaves it on the view that
    // was null. The first absent child in order, from flvideo through tvcontenttext, is the only
    // one reported.
    missingId: {
      id = R.id.flvideo;
      FrameLayout flvideo = ViewBindings.findChildViewById(rootView, id);
      if (flvideo == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The view under iv_video must be a RoundedImageView. A plain ImageView here would throw
      // ClassCastException on assignment, because the generic lookup casts to the declared type.
      id = R.id.iv_video;
      RoundedImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivsq;
      ImageView ivsq = ViewBindings.findChildViewById(rootView, id);
      if (ivsq == null) {
        break missingId;
      }

      id = R.id.ivsqtext;
      ImageView ivsqtext = ViewBindings.findChildViewById(rootView, id);
      if (ivsqtext == null) {
        break missingId;
      }

      id = R.id.llcirlceaddress;
      LinearLayout llcirlceaddress = ViewBindings.findChildViewById(rootView, id);
      if (llcirlceaddress == null) {
        break missingId;
      }

      id = R.id.llimage;
      LinearLayout llimage = ViewBindings.findChildViewById(rootView, id);
      if (llimage == null) {
        break missingId;
      }

      id = R.id.lltext;
      LinearLayout lltext = ViewBindings.findChildViewById(rootView, id);
      if (lltext == null) {
        break missingId;
      }

      id = R.id.rlview;
      // rlview is looked up as a RecyclerView and is only returned here. Setting its adapter and
      // layout manager is left to the caller.
      RecyclerView rlview = ViewBindings.findChildViewById(rootView, id);
      if (rlview == null) {
        break missingId;
      }

      id = R.id.tvaddress;
      TextView tvaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvaddress == null) {
        break missingId;
      }

      id = R.id.tvaddresstext;
      TextView tvaddresstext = ViewBindings.findChildViewById(rootView, id);
      if (tvaddresstext == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      id = R.id.tvcontenttext;
      TextView tvcontenttext = ViewBindings.findChildViewById(rootView, id);
      if (tvcontenttext == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new AdapterMineCircleBinding((RelativeLayout) rootView, flvideo, ivPlay, ivVideo, ivsq,
          ivsqtext, llcirlceaddress, llimage, lltext, rlview, tvaddress, tvaddresstext, tvcontent,
          tvcontenttext);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
