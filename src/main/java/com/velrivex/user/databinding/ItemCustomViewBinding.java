/*
 * Binds the item_custom_view layout, whose LinearLayout root holds rlbg and three TextViews.
 * Inflation always goes through bind, which resolves the four children by ID in declaration order
 * and throws on the first absent one. Because of that, a constructed binding never holds a null
 * field.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class ItemCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlbg;

  @NonNull
  public final TextView tvopenvip;

  @NonNull
  public final TextView tvtime;

  @NonNull
  public final TextView tvvipname;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ItemCustomViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlbg,
      @NonNull TextView tvopenvip, @NonNull TextView tvtime, @NonNull TextView tvvipname) {
    this.rootView = rootView;
    this.rlbg = rlbg;
    this.tvopenvip = tvopenvip;
    this.tvtime = tvtime;
    this.tvvipname = tvvipname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes resolve against
    // parent, while the flag check below decides whether the root is added.
    View root = inflater.inflate(R.layout.item_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if tvtime is missing, rlbg and tvopenvip are found first, id is left at
    // R.id.tvtime, the block breaks, and tvvipname is never searched. The exception then names the
    // tvtime entry.
    missingId: {
      id = R.id.rlbg;
      RelativeLayout rlbg = ViewBindings.findChildViewById(rootView, id);
      if (rlbg == null) {
        break missingId;
      }

      id = R.id.tvopenvip;
      TextView tvopenvip = ViewBindings.findChildViewById(rootView, id);
      if (tvopenvip == null) {
        break missingId;
      }

      id = R.id.tvtime;
      TextView tvtime = ViewBindings.findChildViewById(rootView, id);
      if (tvtime == null) {
        break missingId;
      }

      id = R.id.tvvipname;
      TextView tvvipname = ViewBindings.findChildViewById(rootView, id);
      if (tvvipname == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, and getRoot later returns this same object.
      return new ItemCustomViewBinding((LinearLayout) rootView, rlbg, tvopenvip, tvtime, tvvipname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
