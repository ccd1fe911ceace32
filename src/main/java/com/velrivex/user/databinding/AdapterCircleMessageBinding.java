/*
 * View-binding holder for the adapter_circle_message layout, with typed references to a head view,
 * three images, a like container, two relative layouts and four text views. inflate builds the
 * view tree unattached, adds it to the parent itself when asked, then hands the root to bind. bind
 * looks up each child by id in a fixed order and throws on the first one it cannot find. So the
 * private constructor is only reached with every reference found.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AdapterCircleMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView ivHead;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout lllike;

  /**
   * The same object as rootView, since bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlDt;

  @NonNull
  public final RelativeLayout rlcontent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvZan;

  /**
   * Arguments follow the field order; several share a type, such as the three ImageViews and four
   * TextViews, so a swap would compile but wire the wrong view.
   */
  private AdapterCircleMessageBinding(@NonNull RelativeLayout rootView, @NonNull HeadView ivHead,
      @NonNull ImageView ivImage, @NonNull ImageView ivPay, @NonNull ImageView ivType,
      @NonNull LinearLayout lllike, @NonNull RelativeLayout rlDt, @NonNull RelativeLayout rlcontent,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvText,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivImage = ivImage;
    this.ivPay = ivPay;
    this.ivType = ivType;
    this.lllike = lllike;
    this.rlDt = rlDt;
    this.rlcontent = rlcontent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvText = tvText;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the parent still supplies layout params while this method
    // decides on adding; parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.adapter_circle_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleMessageBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    // Each step sets id before its lookup, so the error below names the view that was actually
    // missing.
    missingId: {
      id = R.id.ivHead;
      // findChildViewById searches the children of rootView, not rootView itself.
      HeadView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.lllike;
      LinearLayout lllike = ViewBindings.findChildViewById(rootView, id);
      if (lllike == null) {
        break missingId;
      }

      // This view is the root, which the child search would skip, so it is cast instead of looked
      // up.
      RelativeLayout rlDt = (RelativeLayout) rootView;

      id = R.id.rlcontent;
      RelativeLayout rlcontent = ViewBindings.findChildViewById(rootView, id);
      if (rlcontent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlDt.
      return new AdapterCircleMessageBinding((RelativeLayout) rootView, ivHead, ivImage, ivPay,
          ivType, lllike, rlDt, rlcontent, tvDate, tvName, tvText, tvZan);
    }
    // The full resource name has the form package:id/name, which identifies the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
