/*
 * Holds direct references to the views of the item_card_banner layout: a FrameLayout root with a
 * FrameLayout, an image, two LinearLayouts, six CardMoneyTextView fields and one plain TextView.
 * Callers get an instance either from inflate, which builds the layout and then calls bind, or
 * from bind on a tree they already have. bind resolves each id under the root in a fixed order and
 * stops at the first one not found, so a returned instance has every field set.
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

public final class ItemCardBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is a view found by id under the root; the root itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final FrameLayout flcontent;

  @NonNull
  public final ImageView ivimg;

  @NonNull
  public final LinearLayout llbanner;

  @NonNull
  public final LinearLayout llmoney;

  @NonNull
  public final CardMoneyTextView tvdjq;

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

  private ItemCardBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flcontent,
      @NonNull ImageView ivimg, @NonNull LinearLayout llbanner, @NonNull LinearLayout llmoney,
      @NonNull CardMoneyTextView tvdjq, @NonNull CardMoneyTextView tvmoney,
      @NonNull CardMoneyTextView tvmoneydw, @NonNull CardMoneyTextView tvmoneyj,
      @NonNull CardMoneyTextView tvname, @NonNull TextView tvntime,
      @NonNull CardMoneyTextView tvtx) {
    this.rootView = rootView;
    this.flcontent = flcontent;
    this.ivimg = ivimg;
    this.llbanner = llbanner;
    this.llmoney = llmoney;
    this.tvdjq = tvdjq;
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
  public static ItemCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: the parent only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_card_banner, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if bind throws, the view is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCardBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Labeled block: each lookup first stores its id in id, so a break leaves id naming the view
    // that was not found; only a full pass reaches the return inside.
    missingId: {
      id = R.id.flcontent;
      // findChildViewById returns null when nothing under the root has this id; the type comes
      // from the assignment target, so a view of another class fails with ClassCastException
      // instead of null.
      FrameLayout flcontent = ViewBindings.findChildViewById(rootView, id);
      if (flcontent == null) {
        break missingId;
      }

      id = R.id.ivimg;
      ImageView ivimg = ViewBindings.findChildViewById(rootView, id);
      if (ivimg == null) {
        break missingId;
      }

      id = R.id.llbanner;
      LinearLayout llbanner = ViewBindings.findChildViewById(rootView, id);
      if (llbanner == null) {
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCardBannerBinding((FrameLayout) rootView, flcontent, ivimg, llbanner, llmoney,
          tvdjq, tvmoney, tvmoneydw, tvmoneyj, tvname, tvntime, tvtx);
    }
    // Example: if tvdjq is absent, id still holds R.id.tvdjq, and getResourceName returns its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
