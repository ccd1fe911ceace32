/*
 * Binds the map_head_circle layout: a FrameLayout root, also exposed as flbg, that contains a
 * RoundedImageView named headUser. bind gets flbg by casting the root and looks up only headUser.
 * Because of that, the missing-view error it can raise always names headUser.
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

public final class MapHeadCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as getRoot(), so changes made through either affect one view.
   */
  @NonNull
  public final FrameLayout flbg;

  @NonNull
  public final RoundedImageView headUser;

  private MapHeadCircleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flbg,
      @NonNull RoundedImageView headUser) {
    this.rootView = rootView;
    this.flbg = flbg;
    this.headUser = headUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapHeadCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapHeadCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; the flag below decides
    // attaching.
    View root = inflater.inflate(R.layout.map_head_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapHeadCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast instead of looked up, because the child search does not examine the root. A root of
      // another type throws ClassCastException before headUser is searched.
      FrameLayout flbg = (FrameLayout) rootView;

      id = R.id.headUser;
      RoundedImageView headUser = ViewBindings.findChildViewById(rootView, id);
      if (headUser == null) {
        break missingId;
      }

      return new MapHeadCircleBinding((FrameLayout) rootView, flbg, headUser);
    }
    // Reached only when headUser was not found, so this always resolves that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
