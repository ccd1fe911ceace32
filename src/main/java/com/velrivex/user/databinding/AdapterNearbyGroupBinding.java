/*
 * Holds typed references to the views of one adapter_nearby_group row: a HeadView, a LinearLayout
 * and three TextViews under a RelativeLayout root. inflate builds the view tree and delegates to
 * bind, which looks up every child once. After construction all five child fields are final and
 * non-null.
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
import com.sk.baselib.view.HeadView;

public final class AdapterNearbyGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView headerView;

  @NonNull
  public final LinearLayout llname;

  @NonNull
  public final TextView tvdistance;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvsize;

  /**
   * The constructor is private, so instances only come from bind, which is where the non-null
   * requirement on every field is checked.
   */
  private AdapterNearbyGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadView headerView, @NonNull LinearLayout llname, @NonNull TextView tvdistance,
      @NonNull TextView tvname, @NonNull TextView tvsize) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llname = llname;
    this.tvdistance = tvdistance;
    this.tvname = tvname;
    this.tvsize = tvsize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNearbyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNearbyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachment, if asked for, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_nearby_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNearbyGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent id; the break skips straight to the
    // error path, leaving id set to that view.
    missingId: {
      id = R.id.header_view;
      HeadView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.llname;
      LinearLayout llname = ViewBindings.findChildViewById(rootView, id);
      if (llname == null) {
        break missingId;
      }

      id = R.id.tvdistance;
      TextView tvdistance = ViewBindings.findChildViewById(rootView, id);
      if (tvdistance == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvsize;
      TextView tvsize = ViewBindings.findChildViewById(rootView, id);
      if (tvsize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new AdapterNearbyGroupBinding((RelativeLayout) rootView, headerView, llname, tvdistance,
          tvname, tvsize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
