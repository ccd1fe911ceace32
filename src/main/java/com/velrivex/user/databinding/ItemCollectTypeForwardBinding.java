/*
 * Wraps the item_collect_type_forward layout, a RelativeLayout root holding an image, a name, a
 * date and two more TextViews. inflate produces the tree and passes it to bind. bind resolves five
 * ids in order and stops at the first missing one by throwing with its resource name. rlforward is
 * not looked up: it is the root itself, so rlforward and getRoot() return the same object.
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

public final class ItemCollectTypeForwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView name;

  /**
   * Same instance as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout rlforward;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForwardRightOne;

  @NonNull
  public final TextView tvForwardRightTwo;

  private ItemCollectTypeForwardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull TextView name,
      @NonNull RelativeLayout rlforward, @NonNull TextView tvDate,
      @NonNull TextView tvForwardRightOne, @NonNull TextView tvForwardRightTwo) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.name = name;
    this.rlforward = rlforward;
    this.tvDate = tvDate;
    this.tvForwardRightOne = tvForwardRightOne;
    this.tvForwardRightTwo = tvForwardRightTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTypeForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTypeForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_type_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTypeForwardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Each lookup writes its id first, so a break leaves id naming the view that could not be
    // found.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The child lookup searches below the root, so the root is bound by casting rootView; no id
      // check is made here, and id still holds R.id.name.
      RelativeLayout rlforward = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Snake-case resource ids map to camel-case fields, here and in the next lookup.
      id = R.id.tv_forward_right_one;
      TextView tvForwardRightOne = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardRightOne == null) {
        break missingId;
      }

      id = R.id.tv_forward_right_two;
      TextView tvForwardRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardRightTwo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout has
      // already failed with ClassCastException at the earlier cast.
      return new ItemCollectTypeForwardBinding((RelativeLayout) rootView, ivChoose, name,
          rlforward, tvDate, tvForwardRightOne, tvForwardRightTwo);
    }
    // Example: if tvDate is missing, id equals R.id.tvDate and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
