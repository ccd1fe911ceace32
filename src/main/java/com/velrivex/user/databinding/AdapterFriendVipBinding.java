/*
 * Binds the ImageView and TextView of the adapter_friend_vip layout. Unlike the
 * LinearLayout-rooted bindings, its root is a RelativeLayout. bind, reached directly or through
 * either inflate method, returns a complete binding or throws naming the missing view.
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

public final class AdapterFriendVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivselect;

  @NonNull
  public final TextView tvname;

  /**
   * Private, so bind is the only source of instances, and it calls this only after ivselect and
   * tvname were both found.
   */
  private AdapterFriendVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivselect,
      @NonNull TextView tvname) {
    this.rootView = rootView;
    this.ivselect = ivselect;
    this.tvname = tvname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach decision is taken out of the inflater and done by addView below, which fails when
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_friend_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivselect is looked up first, so a layout lacking both children reports ivselect. Should the
    // view under an id be of another type, the generic lookup's implicit cast throws
    // ClassCastException at the assignment.
    missingId: {
      id = R.id.ivselect;
      ImageView ivselect = ViewBindings.findChildViewById(rootView, id);
      if (ivselect == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new AdapterFriendVipBinding((RelativeLayout) rootView, ivselect, tvname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
