/*
 * Binds the adapter_circle_rank_list layout, keeping its RelativeLayout root plus an ImageView, a
 * LinearLayout, a RoundedImageView and three TextViews as public fields. The inflate methods
 * create the view and hand it to bind. bind finds each child by id in field order and either
 * returns the binding or throws for the first child that is absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterCircleRankListBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivrank;

  @NonNull
  public final LinearLayout llimage;

  @NonNull
  public final RoundedImageView rivhead;

  @NonNull
  public final TextView tvRankMoney;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvname;

  private AdapterCircleRankListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivrank, @NonNull LinearLayout llimage, @NonNull RoundedImageView rivhead,
      @NonNull TextView tvRankMoney, @NonNull TextView tvRankName, @NonNull TextView tvname) {
    this.rootView = rootView;
    this.ivrank = ivrank;
    this.llimage = llimage;
    this.rivhead = rivhead;
    this.tvRankMoney = tvRankMoney;
    this.tvRankName = tvRankName;
    this.tvname = tvname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircleRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircleRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.adapter_circle_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircleRankListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it at the view that was not found. With
    // ivrank, llimage and rivhead present but tv_rank_money absent, the message names
    // tv_rank_money and the two remaining lookups are skipped.
    missingId: {
      id = R.id.ivrank;
      // findChildViewById returns null when no descendant of rootView has the id.
      ImageView ivrank = ViewBindings.findChildViewById(rootView, id);
      if (ivrank == null) {
        break missingId;
      }

      id = R.id.llimage;
      LinearLayout llimage = ViewBindings.findChildViewById(rootView, id);
      if (llimage == null) {
        break missingId;
      }

      id = R.id.rivhead;
      RoundedImageView rivhead = ViewBindings.findChildViewById(rootView, id);
      if (rivhead == null) {
        break missingId;
      }

      id = R.id.tv_rank_money;
      TextView tvRankMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRankMoney == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      return new AdapterCircleRankListBinding((RelativeLayout) rootView, ivrank, llimage, rivhead,
          tvRankMoney, tvRankName, tvname);
    }
    // Resolves id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
