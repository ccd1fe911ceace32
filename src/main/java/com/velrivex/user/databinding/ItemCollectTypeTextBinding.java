/*
 * Wraps the item_collect_type_text layout: a RelativeLayout root with a choice image and three
 * TextViews. inflate creates the tree and calls bind. bind finds ivChoose, name, tvDate and tvText
 * in that order, binds tlText to the root itself, and throws naming the first id it cannot find.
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

public final class ItemCollectTypeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView name;

  /**
   * Same object as the root view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout tlText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvText;

  private ItemCollectTypeTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull TextView name, @NonNull RelativeLayout tlText, @NonNull TextView tvDate,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.name = name;
    this.tlText = tlText;
    this.tvDate = tvDate;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens later by hand; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_collect_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTypeTextBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Each id is stored before its lookup, so a break reports the right view.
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

      // Taken by casting rootView because the child lookup searches only below the root; no id is
      // checked for it.
      RelativeLayout tlText = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemCollectTypeTextBinding((RelativeLayout) rootView, ivChoose, name, tlText,
          tvDate, tvText);
    }
    // Example: if only tvText is missing, the earlier lookups succeed and the message names
    // R.id.tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
