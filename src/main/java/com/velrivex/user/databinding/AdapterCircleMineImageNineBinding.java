/*
 * Holds typed references to the LinearLayout root and nine RoundedImageView children of the
 * adapter_circle_mine_image_nine layout. Both inflate methods end in bind, and bind can also wrap
 * a view inflated elsewhere. It resolves each child id once, so callers read the public fields
 * instead of searching the view tree again, and any missing child stops construction with an
 * exception.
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

public final class AdapterCircleMineImageNineBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills the image fields from ivImg through ivImg8 in that order, and it reaches the
   * private constructor only after every lookup has returned a view.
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

  @NonNull
  public final RoundedImageView ivImg8;

  private AdapterCircleMineImageNineBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull RoundedImageView ivImg1,
      @NonNull RoundedImageView ivImg2, @NonNull RoundedImageView ivImg3,
      @NonNull RoundedImageView ivImg4, @NonNull RoundedImageView ivImg5,
      @NonNull RoundedImageView ivImg6, @NonNull RoundedImageView ivImg7,
      @NonNull RoundedImageView ivImg8) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
    this.ivImg7 = ivImg7;
    this.ivImg8 = ivImg8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleMineImageNineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleMineImageNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Passing parent only lets it derive layout params for
    // the root, and attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_circle_mine_image_nine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleMineImageNineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view. For
    // example, if ivImg and ivImg1 are found but ivImg2 is not, the message names ivImg2 and
    // ivImg3 to ivImg8 are never searched.
    missingId: {
      id = R.id.ivImg;
      // Searches below rootView, not rootView itself, and yields null when no child carries the
      // id.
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

      id = R.id.ivImg8;
      RoundedImageView ivImg8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg8 == null) {
        break missingId;
      }

      return new AdapterCircleMineImageNineBinding((LinearLayout) rootView, ivImg, ivImg1, ivImg2,
          ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
