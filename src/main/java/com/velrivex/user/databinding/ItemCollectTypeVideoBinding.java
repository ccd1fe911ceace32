/*
 * Wraps the item_collect_type_video layout: a RelativeLayout root holding a choice image, a
 * RoundedImageView picture, a second image and two TextViews. inflate creates the tree and calls
 * bind. bind looks up five ids in order, uses the root itself as rlImg, and throws with the
 * resource name of the first missing id, so a returned instance has every field set.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCollectTypeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  /**
   * The view with id ivPic must be a RoundedImageView from the makeramen library, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ImageView ivVoicePay;

  /**
   * Refers to the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemCollectTypeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull RoundedImageView ivPic,
      @NonNull ImageView ivVoicePay,
      @NonNull RelativeLayout rlImg, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivPic = ivPic;
    this.ivVoicePay = ivVoicePay;
    this.rlImg = rlImg;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTypeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTypeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_collect_type_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTypeVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVoicePay;
      ImageView ivVoicePay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePay == null) {
        break missingId;
      }


      // The root is cast rather than searched for, since the child lookup looks only below it; a
      // root that is not a RelativeLayout throws here.
      RelativeLayout rlImg = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ItemCollectTypeVideoBinding((RelativeLayout) rootView, ivChoose, ivPic, ivVoicePay, rlImg, tvDate, tvName);
    }
    // Example: if ivVoicePay is missing, ivChoose and ivPic are found, id becomes R.id.ivVoicePay,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
