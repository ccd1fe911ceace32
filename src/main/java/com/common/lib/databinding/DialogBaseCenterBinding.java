/*
 * Binds the dialog_base_center layout: a LinearLayout root holding two Buttons, an ImageView, an
 * inner LinearLayout and two TextViews. The inflate overloads build the tree and forward it to
 * bind, which checks the six children in field order and throws with the first missing view's
 * resource name. Instances come only from bind, since the constructor is private.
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

public final class DialogBaseCenterBinding implements ViewBinding {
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
  public final TextView tvtitle;

  private DialogBaseCenterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnok, @NonNull ImageView ivCheck, @NonNull LinearLayout lick,
      @NonNull TextView tvcontent, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnok = btnok;
    this.ivCheck = ivCheck;
    this.lick = lick;
    this.tvcontent = tvcontent;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters; adding the view
    // happens in the next step if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // All six lookups share the single id variable. Each assignment comes before its lookup, so
    // the throw below reports the view that was being searched for when the block was left.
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

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two same-typed views
      // such as btnCancel and btnok would still compile but bind the wrong widgets.
      return new DialogBaseCenterBinding((LinearLayout) rootView, btnCancel, btnok, ivCheck, lick,
          tvcontent, tvtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
