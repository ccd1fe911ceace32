/*
 * Binds the dialog_send_red_packet layout, which carries the same widget fields as
 * DialogBaseCenterBinding plus one more TextView, tvredtip. inflate either builds a detached tree
 * or also adds it to a given parent, and both paths end in bind. bind resolves seven required
 * children in order and throws NullPointerException naming the first absent one, so only a
 * complete set reaches the constructor.
 */
package com.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.R;

public final class DialogSendRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnok;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout lick;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final TextView tvredtip;

  @NonNull
  public final TextView tvtitle;

  private DialogSendRedPacketBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnok, @NonNull ImageView ivCheck, @NonNull LinearLayout lick,
      @NonNull TextView tvcontent, @NonNull TextView tvredtip, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnok = btnok;
    this.ivCheck = ivCheck;
    this.lick = lick;
    this.tvcontent = tvcontent;
    this.tvredtip = tvredtip;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens in
    // the next step when requested, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnok;
      Button btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.lick;
      LinearLayout lick = ViewBindings.findChildViewById(rootView, id);
      if (lick == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      // tvredtip is checked between tvcontent and tvtitle, so when both tvredtip and tvtitle are
      // missing the error names tvredtip.
      id = R.id.tvredtip;
      TextView tvredtip = ViewBindings.findChildViewById(rootView, id);
      if (tvredtip == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Three TextViews share a type, so tvcontent, tvredtip and tvtitle must be passed here in
      // the constructor's parameter order; a swap would compile but mix up the fields.
      return new DialogSendRedPacketBinding((LinearLayout) rootView, btnCancel, btnok, ivCheck,
          lick, tvcontent, tvredtip, tvtitle);
    }
    // getResourceName gives the "package:id/name" form of the failing identifier, which makes the
    // message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
