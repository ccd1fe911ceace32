/*
 * Binds one adapter_sq_location_item row, a RelativeLayout root with an ImageView and two
 * TextViews. bind resolves the three children by id and also exposes the root a second time as
 * itemView. itemView and getRoot therefore return the same object.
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

public final class AdapterSqLocationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDetails;

  private AdapterSqLocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivChoose, @NonNull TextView tvCity,
      @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivChoose = ivChoose;
    this.tvCity = tvCity;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSqLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSqLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sq_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSqLocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemView is the root itself, and findChildViewById only searches below rootView, so the
      // root is taken by cast instead; this step can fail only with ClassCastException, never with
      // the missing-view error.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // From here the lookups run ivChoose, tvCity, tvDetails; the first null leaves id on that
      // view and jumps to the throw.
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      return new AdapterSqLocationItemBinding((RelativeLayout) rootView, itemView, ivChoose, tvCity,
          tvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
