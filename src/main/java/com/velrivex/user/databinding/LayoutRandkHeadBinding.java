/*
 * Wraps the layout_randk_head layout and exposes only its ConstraintLayout root. bind has no child
 * IDs to look up, so it never raises the missing-view error; its only failures are a null root or
 * a root of the wrong type.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrivex.user.R;

public final class LayoutRandkHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRandkHeadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRandkHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRandkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; adding the root is left to the
    // check below.
    View root = inflater.inflate(R.layout.layout_randk_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRandkHeadBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation here, so a null root fails immediately with a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new LayoutRandkHeadBinding((ConstraintLayout) rootView);
  }
}
