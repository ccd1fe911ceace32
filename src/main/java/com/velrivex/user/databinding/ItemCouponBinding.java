/*
 * Holds typed references to the views of the item_coupon layout so callers avoid repeated
 * findViewById lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each of the twelve required children by ID and fails fast if any of them is
 * absent. bind can also be called directly on a view that was inflated elsewhere. The binding
 * keeps no state beyond these final references, which all point into the single tree returned by
 * getRoot.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.common.lib.view.CardMoneyTextView;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivgz;

  @NonNull
  public final LinearLayout llgz;

  @NonNull
  public final LinearLayout llmoney;

  /**
   * Several fields, like this one, use CardMoneyTextView from the common library. If the layout
   * declares a different view class under one of these IDs, bind fails with a ClassCastException
   * at the assignment rather than with the missing-ID error.
   */
  @NonNull
  public final CardMoneyTextView tvdjq;

  @NonNull
  public final TextView tvgz;

  @NonNull
  public final TextView tvgzcontent;

  @NonNull
  public final CardMoneyTextView tvmoney;

  @NonNull
  public final CardMoneyTextView tvmoneydw;

  @NonNull
  public final CardMoneyTextView tvmoneyj;

  @NonNull
  public final CardMoneyTextView tvname;

  @NonNull
  public final TextView tvntime;

  @NonNull
  public final CardMoneyTextView tvtx;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivgz,
      @NonNull LinearLayout llgz, @NonNull LinearLayout llmoney, @NonNull CardMoneyTextView tvdjq,
      @NonNull TextView tvgz, @NonNull TextView tvgzcontent, @NonNull CardMoneyTextView tvmoney,
      @NonNull CardMoneyTextView tvmoneydw, @NonNull CardMoneyTextView tvmoneyj,
      @NonNull CardMoneyTextView tvname, @NonNull TextView tvntime,
      @NonNull CardMoneyTextView tvtx) {
    this.rootView = rootView;
    this.ivgz = ivgz;
    this.llgz = llgz;
    this.llmoney = llmoney;
    this.tvdjq = tvdjq;
    this.tvgz = tvgz;
    this.tvgzcontent = tvgzcontent;
    this.tvmoney = tvmoney;
    this.tvmoneydw = tvmoneydw;
    this.tvmoneyj = tvmoneyj;
    this.tvname = tvname;
    this.tvntime = tvntime;
    this.tvtx = tvtx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given. The parent still supplies
    // LayoutParams for the root's layout_ attributes, and attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and the first null result breaks out of the
    // labeled block, so id names exactly the first missing view. Order matters only for which ID
    // is reported: if both ivgz and tvtx are absent, the message names ivgz and tvtx is never
    // searched.
    missingId: {
      id = R.id.ivgz;
      ImageView ivgz = ViewBindings.findChildViewById(rootView, id);
      if (ivgz == null) {
        break missingId;
      }

      id = R.id.llgz;
      LinearLayout llgz = ViewBindings.findChildViewById(rootView, id);
      if (llgz == null) {
        break missingId;
      }

      id = R.id.llmoney;
      LinearLayout llmoney = ViewBindings.findChildViewById(rootView, id);
      if (llmoney == null) {
        break missingId;
      }

      id = R.id.tvdjq;
      CardMoneyTextView tvdjq = ViewBindings.findChildViewById(rootView, id);
      if (tvdjq == null) {
        break missingId;
      }

      id = R.id.tvgz;
      TextView tvgz = ViewBindings.findChildViewById(rootView, id);
      if (tvgz == null) {
        break missingId;
      }

      id = R.id.tvgzcontent;
      TextView tvgzcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvgzcontent == null) {
        break missingId;
      }

      id = R.id.tvmoney;
      CardMoneyTextView tvmoney = ViewBindings.findChildViewById(rootView, id);
      if (tvmoney == null) {
        break missingId;
      }

      id = R.id.tvmoneydw;
      CardMoneyTextView tvmoneydw = ViewBindings.findChildViewById(rootView, id);
      if (tvmoneydw == null) {
        break missingId;
      }

      id = R.id.tvmoneyj;
      CardMoneyTextView tvmoneyj = ViewBindings.findChildViewById(rootView, id);
      if (tvmoneyj == null) {
        break missingId;
      }

      id = R.id.tvname;
      CardMoneyTextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvntime;
      TextView tvntime = ViewBindings.findChildViewById(rootView, id);
      if (tvntime == null) {
        break missingId;
      }

      id = R.id.tvtx;
      CardMoneyTextView tvtx = ViewBindings.findChildViewById(rootView, id);
      if (tvtx == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws ClassCastException here, after all
      // twelve children were found.
      return new ItemCouponBinding((FrameLayout) rootView, ivgz, llgz, llmoney, tvdjq, tvgz,
          tvgzcontent, tvmoney, tvmoneydw, tvmoneyj, tvname, tvntime, tvtx);
    }
    // Reached only through a break, when id holds the failing ID. getResourceName turns that
    // number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
