/*
 * View-binding holder for adapter_circle_mine_image_four, a linear-layout root with four rounded
 * images named ivImg and ivImg1 to ivImg3. inflate creates the tree detached, attaches it to the
 * parent itself when requested, and calls bind on the root. bind finds the four images in index
 * order and throws naming the first missing id.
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

public final class AdapterCircleMineImageFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Position 0; ivImg1 to ivImg3 cover positions 1 to 3.
   */
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final RoundedImageView ivImg1;

  @NonNull
  public final RoundedImageView ivImg2;

  @NonNull
  public final RoundedImageView ivImg3;

  /**
   * All four arguments have one type, so the order must follow the fields, since the compiler
   * cannot catch a swap.
   */
  private AdapterCircleMineImageFourBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull RoundedImageView ivImg1,
      @NonNull RoundedImageView ivImg2, @NonNull RoundedImageView ivImg3) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleMineImageFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleMineImageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.adapter_circle_mine_image_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleMineImageFourBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in index order, so with ivImg1 missing only ivImg is found before the error
      // names ivImg1.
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

      // The cast requires a LinearLayout root; any other view type throws ClassCastException.
      return new AdapterCircleMineImageFourBinding((LinearLayout) rootView, ivImg, ivImg1, ivImg2,
          ivImg3);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
