/*
 * Binds the single TextView of the adapter_clear_friend_head layout to its LinearLayout root,
 * either by inflating the layout or by wrapping a root the caller already has.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class AdapterClearFriendHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvhead;

  private AdapterClearFriendHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvhead) {
    this.rootView = rootView;
    this.tvhead = tvhead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClearFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClearFriendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView keeps the same parent-derived layout params,
    // and it throws when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.adapter_clear_friend_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClearFriendHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The one lookup has its own break, so a layout without tvhead reaches the throw below with id
    // still set to R.id.tvhead.
    missingId: {
      id = R.id.tvhead;
      TextView tvhead = ViewBindings.findChildViewById(rootView, id);
      if (tvhead == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new AdapterClearFriendHeadBinding((LinearLayout) rootView, tvhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
