/*
 * Binds the dialog_wallet_base layout, exposing one Button, an ImageView and two TextViews under a
 * LinearLayout root. Inflation either leaves the tree detached or adds it to a parent, and then
 * calls bind, which resolves the four children in order and throws naming the first one missing.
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

public final class DialogWalletBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnok;

  @NonNull
  public final ImageView ivtitle;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final TextView tvdes;

  private DialogWalletBaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnok,
      @NonNull ImageView ivtitle, @NonNull TextView tvcontent, @NonNull TextView tvdes) {
    this.rootView = rootView;
    this.btnok = btnok;
    this.ivtitle = ivtitle;
    this.tvcontent = tvcontent;
    this.tvdes = tvdes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout parameters; attaching is done
    // afterwards, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wallet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This layout has no cancel button, unlike DialogBaseCenterBinding; btnok is looked up
      // first, so a layout lacking it fails here before any other child is checked.
      id = R.id.btnok;
      Button btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.ivtitle;
      ImageView ivtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivtitle == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      id = R.id.tvdes;
      TextView tvdes = ViewBindings.findChildViewById(rootView, id);
      if (tvdes == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException on this
      // cast even when all four children were found.
      return new DialogWalletBaseBinding((LinearLayout) rootView, btnok, ivtitle, tvcontent, tvdes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
