/*
 * Binds the like-row layout adapter_circle_detail_like, a FrameLayout root holding one rounded
 * image, to a typed field. inflate creates the view and passes its root to bind, which finds the
 * image by id or throws with the missing id's name, so the field is never null.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterCircleDetailLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivcirclehead;

  private AdapterCircleDetailLikeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivcirclehead) {
    this.rootView = rootView;
    this.ivcirclehead = ivcirclehead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleDetailLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root and not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_circle_detail_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleDetailLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivcirclehead;
      RoundedImageView ivcirclehead = ViewBindings.findChildViewById(rootView, id);
      if (ivcirclehead == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new AdapterCircleDetailLikeBinding((FrameLayout) rootView, ivcirclehead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
