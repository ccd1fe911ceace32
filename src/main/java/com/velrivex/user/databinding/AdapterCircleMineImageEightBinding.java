/*
 * View-binding holder for adapter_circle_mine_image_eight, a linear-layout root with eight rounded
 * images named ivImg and ivImg1 to ivImg7. inflate creates the tree without attaching it, adds it
 * to the parent itself when asked, and hands the root to bind. bind resolves the images in index
 * order and stops at the first missing one, reporting its resource name. The private constructor
 * is therefore only reached with all eight set.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterCircleMineImageEightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First image; the rest are numbered from 1, so zero-based position 0 is ivImg and position n is
   * ivImgn.
   */
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final RoundedImageView ivImg1;

  @NonNull
  public final RoundedImageView ivImg2;

  @NonNull
  public final RoundedImageView ivImg3;

  @NonNull
  public final RoundedImageView ivImg4;

  @NonNull
  public final RoundedImageView ivImg5;

  @NonNull
  public final RoundedImageView ivImg6;

  @NonNull
  public final RoundedImageView ivImg7;

  /**
   * All eight arguments share one type, so the order must match the fields; a swap would compile
   * but bind the wrong image.
   */
  private AdapterCircleMineImageEightBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull RoundedImageView ivImg1,
      @NonNull RoundedImageView ivImg2, @NonNull RoundedImageView ivImg3,
      @NonNull RoundedImageView ivImg4, @NonNull RoundedImageView ivImg5,
      @NonNull RoundedImageView ivImg6, @NonNull RoundedImageView ivImg7) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
    this.ivImg7 = ivImg7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleMineImageEightBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result, as there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleMineImageEightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that this method controls adding; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_circle_mine_image_eight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleMineImageEightBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in index order; if ivImg3 is missing, ivImg through ivImg2 are found first and
      // the error then names ivImg3.
      id = R.id.ivImg;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivImg1;
      RoundedImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      RoundedImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.ivImg3;
      RoundedImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.ivImg4;
      RoundedImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.ivImg5;
      RoundedImageView ivImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg5 == null) {
        break missingId;
      }

      id = R.id.ivImg6;
      RoundedImageView ivImg6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg6 == null) {
        break missingId;
      }

      id = R.id.ivImg7;
      RoundedImageView ivImg7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg7 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires a LinearLayout root.
      return new AdapterCircleMineImageEightBinding((LinearLayout) rootView, ivImg, ivImg1, ivImg2,
          ivImg3, ivImg4, ivImg5, ivImg6, ivImg7);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
