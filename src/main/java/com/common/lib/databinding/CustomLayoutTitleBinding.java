/*
 * Binds the custom_layout_title title bar into a caller-supplied parent, exposing a left image,
 * two left texts, a title text, a right image, a right text, a right FrameLayout, a View and a
 * background FrameLayout. inflate places the layout content into parent and binds parent, so the
 * caller's ViewGroup becomes the root. bind resolves nine required children in a fixed order and
 * throws NullPointerException naming the first missing one, so a binding is only built once every
 * field is non-null.
 */
package com.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.R;

public final class CustomLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRight;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivlinelist;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftTextTwoView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout titlebg;

  private CustomLayoutTitleBinding(@NonNull View rootView, @NonNull FrameLayout flRight,
      @NonNull View ivlinelist, @NonNull ImageView leftImageView,
      @NonNull TextView leftTextTwoView, @NonNull TextView leftTextView,
      @NonNull ImageView rightImageView, @NonNull TextView rightTextView,
      @NonNull TextView titleTextView, @NonNull FrameLayout titlebg) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.ivlinelist = ivlinelist;
    this.leftImageView = leftImageView;
    this.leftTextTwoView = leftTextTwoView;
    this.leftTextView = leftTextView;
    this.rightImageView = rightImageView;
    this.rightTextView = rightTextView;
    this.titleTextView = titleTextView;
    this.titlebg = titlebg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent"; this class has no overload
    // that inflates without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout content to it, so the following bind
    // searches parent for the children.
    inflater.inflate(R.layout.custom_layout_title, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomLayoutTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Worked example: if fl_right and ivlinelist are found but leftImageView is absent, id holds
    // R.id.leftImageView when the block exits. The message then names that resource, and the six
    // later views are never looked up.
    missingId: {
      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivlinelist;
      View ivlinelist = ViewBindings.findChildViewById(rootView, id);
      if (ivlinelist == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.leftTextTwoView;
      TextView leftTextTwoView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextTwoView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlebg;
      FrameLayout titlebg = ViewBindings.findChildViewById(rootView, id);
      if (titlebg == null) {
        break missingId;
      }

      // All nine views have passed their null checks by this point; rootView is passed as given,
      // without a cast.
      return new CustomLayoutTitleBinding(rootView, flRight, ivlinelist, leftImageView,
          leftTextTwoView, leftTextView, rightImageView, rightTextView, titleTextView, titlebg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
