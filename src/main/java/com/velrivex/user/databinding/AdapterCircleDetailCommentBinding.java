/*
 * Binds the comment-row layout adapter_circle_detail_comment to typed fields: a LinearLayout root
 * with a rounded image, two RelativeLayout groups and three text views. Callers either inflate the
 * layout, which hands the new root to bind, or pass an existing root to bind themselves. bind
 * finds each child by id and the private constructor only stores what it found. An instance is
 * only built when all six children exist, so no field needs a null check.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterCircleDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivcirclehead;

  @NonNull
  public final RelativeLayout rlname;

  @NonNull
  public final RelativeLayout rltop;

  @NonNull
  public final TextView tvcomment;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvtime;

  private AdapterCircleDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivcirclehead, @NonNull RelativeLayout rlname,
      @NonNull RelativeLayout rltop, @NonNull TextView tvcomment, @NonNull TextView tvname,
      @NonNull TextView tvtime) {
    this.rootView = rootView;
    this.ivcirclehead = ivcirclehead;
    this.rlname = rlname;
    this.rltop = rltop;
    this.tvcomment = tvcomment;
    this.tvname = tvname;
    this.tvtime = tvtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and it returns the new
    // root rather than parent, which is the view bind needs. The addView below does the attaching,
    // so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_circle_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id holding the first id not found
    // beneath rootView, in the order written. Later ids are not tried.
    missingId: {
      id = R.id.ivcirclehead;
      RoundedImageView ivcirclehead = ViewBindings.findChildViewById(rootView, id);
      if (ivcirclehead == null) {
        break missingId;
      }

      id = R.id.rlname;
      RelativeLayout rlname = ViewBindings.findChildViewById(rootView, id);
      if (rlname == null) {
        break missingId;
      }

      id = R.id.rltop;
      RelativeLayout rltop = ViewBindings.findChildViewById(rootView, id);
      if (rltop == null) {
        break missingId;
      }

      id = R.id.tvcomment;
      TextView tvcomment = ViewBindings.findChildViewById(rootView, id);
      if (tvcomment == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvtime;
      TextView tvtime = ViewBindings.findChildViewById(rootView, id);
      if (tvtime == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout; any other type throws ClassCastException
      // here.
      return new AdapterCircleDetailCommentBinding((LinearLayout) rootView, ivcirclehead, rlname,
          rltop, tvcomment, tvname, tvtime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
