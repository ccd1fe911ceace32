/*
 * Holds the views of one adapter_red_packet row: a HeadView and four TextViews under a
 * RelativeLayout root. An instance comes from inflate, which delegates to bind, or straight from
 * bind for a view inflated elsewhere. Either way every field is found by id before the object
 * exists, and none changes afterwards.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class AdapterRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView hvhead;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvone;

  @NonNull
  public final TextView tvtime;

  @NonNull
  public final TextView tvyb;

  private AdapterRedPacketBinding(@NonNull RelativeLayout rootView, @NonNull HeadView hvhead,
      @NonNull TextView tvname, @NonNull TextView tvone, @NonNull TextView tvtime,
      @NonNull TextView tvyb) {
    this.rootView = rootView;
    this.hvhead = hvhead;
    this.tvname = tvname;
    this.tvone = tvone;
    this.tvtime = tvtime;
    this.tvyb = tvyb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML have no LayoutParams to go
    // into, so a caller adding the view later must set params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRedPacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The hvhead lookup comes first, so a layout lacking it reports hvhead even if the text views
    // are missing too; each later id is tried only once the earlier ones are found.
    missingId: {
      id = R.id.hvhead;
      HeadView hvhead = ViewBindings.findChildViewById(rootView, id);
      if (hvhead == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvone;
      TextView tvone = ViewBindings.findChildViewById(rootView, id);
      if (tvone == null) {
        break missingId;
      }

      id = R.id.tvtime;
      TextView tvtime = ViewBindings.findChildViewById(rootView, id);
      if (tvtime == null) {
        break missingId;
      }

      id = R.id.tvyb;
      TextView tvyb = ViewBindings.findChildViewById(rootView, id);
      if (tvyb == null) {
        break missingId;
      }

      return new AdapterRedPacketBinding((RelativeLayout) rootView, hvhead, tvname, tvone, tvtime,
          tvyb);
    }
    // Missing views surface as a NullPointerException carrying the resource name, not as null
    // fields, so callers need no null checks on this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
