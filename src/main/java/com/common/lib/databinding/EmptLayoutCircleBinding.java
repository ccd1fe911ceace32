/*
 * Binds the empt_layout_circle layout, exposing an ImageView and a TextView under a FrameLayout
 * root. inflate builds the tree and optionally attaches it to a parent, then bind looks up ivempt
 * and tvempt in that order and throws with the resource name of the first absent view.
 */
package com.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.R;

public final class EmptLayoutCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivempt;

  @NonNull
  public final TextView tvempt;

  private EmptLayoutCircleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivempt,
      @NonNull TextView tvempt) {
    this.rootView = rootView;
    this.ivempt = ivempt;
    this.tvempt = tvempt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptLayoutCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptLayoutCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout parameters; a true attachToParent
    // then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.empt_layout_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptLayoutCircleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivempt;
      ImageView ivempt = ViewBindings.findChildViewById(rootView, id);
      if (ivempt == null) {
        break missingId;
      }

      id = R.id.tvempt;
      TextView tvempt = ViewBindings.findChildViewById(rootView, id);
      if (tvempt == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other root even
      // when both children exist.
      return new EmptLayoutCircleBinding((FrameLayout) rootView, ivempt, tvempt);
    }
    // Example: with ivempt present and tvempt absent, id is R.id.tvempt here, so the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
