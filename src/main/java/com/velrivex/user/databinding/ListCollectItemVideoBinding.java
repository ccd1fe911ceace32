/*
 * Binds the list_collect_item_video layout, whose CardView root is also exposed as the field
 * cdImag. bind takes cdImag directly from the root, then resolves ivGoods, ivPlay and rlImg by ID
 * and throws on the first absent one. Both inflate overloads route through bind.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class ListCollectItemVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private root, so cdImag and getRoot() can be used interchangeably.
   */
  @NonNull
  public final CardView cdImag;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlImg;

  private ListCollectItemVideoBinding(@NonNull CardView rootView, @NonNull CardView cdImag,
      @NonNull ImageView ivGoods, @NonNull ImageView ivPlay, @NonNull RelativeLayout rlImg) {
    this.rootView = rootView;
    this.cdImag = cdImag;
    this.ivGoods = ivGoods;
    this.ivPlay = ivPlay;
    this.rlImg = rlImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCollectItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCollectItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; adding is done by the check
    // below.
    View root = inflater.inflate(R.layout.list_collect_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCollectItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their subtrees, so the root itself
      // is obtained by casting. This cast runs before any lookup, so a root that is not a CardView
      // throws ClassCastException even when children are also missing.
      CardView cdImag = (CardView) rootView;

      id = R.id.ivGoods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // rlImg is searched last, so if it and ivGoods are both absent, the error names ivGoods.
      id = R.id.rlImg;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // This casts the same object already checked at the top of the block, so it cannot fail
      // here.
      return new ListCollectItemVideoBinding((CardView) rootView, cdImag, ivGoods, ivPlay, rlImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
