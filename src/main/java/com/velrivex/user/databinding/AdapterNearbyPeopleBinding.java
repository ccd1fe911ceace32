/*
 * Binds the adapter_nearby_people layout, whose FrameLayout root contains a FrameLayout, a
 * HeadView, an ImageView, a LinearLayout, a RelativeLayout and three TextViews. inflate creates
 * the tree and bind resolves all eight children by id, failing fast if any is absent. Code using
 * the binding can therefore touch every field without null checks.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class AdapterNearbyPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fladv;

  @NonNull
  public final HeadView headerView;

  @NonNull
  public final ImageView ivsex;

  @NonNull
  public final LinearLayout llname;

  @NonNull
  public final RelativeLayout rluser;

  @NonNull
  public final TextView tvdistance;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvsigntitle;

  /**
   * Arguments arrive in the same order bind looks them up; rootView is kept private and exposed
   * only through getRoot.
   */
  private AdapterNearbyPeopleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fladv,
      @NonNull HeadView headerView, @NonNull ImageView ivsex, @NonNull LinearLayout llname,
      @NonNull RelativeLayout rluser, @NonNull TextView tvdistance, @NonNull TextView tvname,
      @NonNull TextView tvsigntitle) {
    this.rootView = rootView;
    this.fladv = fladv;
    this.headerView = headerView;
    this.ivsex = ivsex;
    this.llname = llname;
    this.rluser = rluser;
    this.tvdistance = tvdistance;
    this.tvname = tvname;
    this.tvsigntitle = tvsigntitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added afterwards with addView, which needs a
    // non-null parent; otherwise attaching is left to the caller.
    View root = inflater.inflate(R.layout.adapter_nearby_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNearbyPeopleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches below rootView, not rootView itself, so every id here must belong
    // to a descendant; the first one not found breaks out with id naming it.
    missingId: {
      id = R.id.fladv;
      FrameLayout fladv = ViewBindings.findChildViewById(rootView, id);
      if (fladv == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeadView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivsex;
      ImageView ivsex = ViewBindings.findChildViewById(rootView, id);
      if (ivsex == null) {
        break missingId;
      }

      id = R.id.llname;
      LinearLayout llname = ViewBindings.findChildViewById(rootView, id);
      if (llname == null) {
        break missingId;
      }

      id = R.id.rluser;
      RelativeLayout rluser = ViewBindings.findChildViewById(rootView, id);
      if (rluser == null) {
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

      id = R.id.tvsigntitle;
      TextView tvsigntitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsigntitle == null) {
        break missingId;
      }

      return new AdapterNearbyPeopleBinding((FrameLayout) rootView, fladv, headerView, ivsex,
          llname, rluser, tvdistance, tvname, tvsigntitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g.
    // com.velrivex.user:id/ivsex, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
