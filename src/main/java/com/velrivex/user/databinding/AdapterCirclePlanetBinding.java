/*
 * Binds the adapter_circle_planet layout, whose RelativeLayout root is also exposed as rlplanet,
 * to its FrameLayout, HeadView and three TextView children. The inflate overloads create the view
 * and pass it to bind. bind searches for five children by id, takes the root itself as rlplanet,
 * and throws naming the first child it cannot find.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class AdapterCirclePlanetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fladd;

  @NonNull
  public final HeadView headerView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout rlplanet;

  @NonNull
  public final TextView tvadd;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvsigntitle;

  private AdapterCirclePlanetBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fladd,
      @NonNull HeadView headerView, @NonNull RelativeLayout rlplanet, @NonNull TextView tvadd,
      @NonNull TextView tvname, @NonNull TextView tvsigntitle) {
    this.rootView = rootView;
    this.fladd = fladd;
    this.headerView = headerView;
    this.rlplanet = rlplanet;
    this.tvadd = tvadd;
    this.tvname = tvname;
    this.tvsigntitle = tvsigntitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCirclePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCirclePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_circle_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCirclePlanetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the missing child. If fladd and
    // headerView are found but tvadd is not, tvname and tvsigntitle are never searched.
    missingId: {
      id = R.id.fladd;
      FrameLayout fladd = ViewBindings.findChildViewById(rootView, id);
      if (fladd == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeadView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // rlplanet is taken from the root directly rather than searched, so it can never trigger the
      // missing-view exception. The cast requires a RelativeLayout root.
      RelativeLayout rlplanet = (RelativeLayout) rootView;

      id = R.id.tvadd;
      TextView tvadd = ViewBindings.findChildViewById(rootView, id);
      if (tvadd == null) {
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

      return new AdapterCirclePlanetBinding((RelativeLayout) rootView, fladd, headerView, rlplanet,
          tvadd, tvname, tvsigntitle);
    }
    // Converts the leftover id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
