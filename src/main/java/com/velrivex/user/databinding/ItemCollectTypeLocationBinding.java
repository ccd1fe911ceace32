/*
 * Wraps the item_collect_type_location layout: a RelativeLayout root with two images, a
 * LinearLayout, an inner RelativeLayout and four TextViews. Views come from inflate, which creates
 * the tree and calls bind, or from bind called directly on an existing tree. bind resolves eight
 * ids in a fixed order and takes rlChoose from the root itself. It throws with the resource name
 * of the first id it cannot find, so every field of a returned instance is non-null.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class ItemCollectTypeLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView name;

  /**
   * Refers to the root view itself, not a child; rlLocation is the separate nested RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNameAdress;

  private ItemCollectTypeLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull ImageView ivVoice, @NonNull LinearLayout llContent,
      @NonNull TextView name, @NonNull RelativeLayout rlChoose, @NonNull RelativeLayout rlLocation,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvNameAdress) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivVoice = ivVoice;
    this.llContent = llContent;
    this.name = name;
    this.rlChoose = rlChoose;
    this.rlLocation = rlLocation;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNameAdress = tvNameAdress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTypeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTypeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent then calls addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_collect_type_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTypeLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // The snake-case id ll_content fills the camel-case field llContent.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The child lookup does not match the root, so the root's slot is filled by a cast, which
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlChoose = (RelativeLayout) rootView;

      id = R.id.rlLocation;
      // Unlike rlChoose, this RelativeLayout must exist below the root with its own id.
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNameAdress;
      TextView tvNameAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAdress == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would still compile.
      return new ItemCollectTypeLocationBinding((RelativeLayout) rootView, ivChoose, ivVoice,
          llContent, name, rlChoose, rlLocation, tvContent, tvDate, tvNameAdress);
    }
    // Example: if tvContent is missing, id still holds R.id.tvContent and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
