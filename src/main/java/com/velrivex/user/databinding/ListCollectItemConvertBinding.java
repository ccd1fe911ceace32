/*
 * Binds the list_collect_item_convert layout: a RelativeLayout root holding an ImageView, a
 * HeadView from the baselib library and a TextView. Both inflate overloads end in bind. bind finds
 * ivChoose, iv_hearer and tvName in that order and throws an error naming the first one that is
 * absent.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class ListCollectItemConvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  /**
   * bind fills this field from R.id.iv_hearer. The other two fields use IDs spelled the same as
   * the field.
   */
  @NonNull
  public final HeadView ivHearer;

  @NonNull
  public final TextView tvName;

  private ListCollectItemConvertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull HeadView ivHearer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivHearer = ivHearer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCollectItemConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCollectItemConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; the root is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_collect_item_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCollectItemConvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout lacking tvName passes the first two lookups and leaves id at R.id.tvName.
    // The thrown message then ends with that entry's resource name.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_hearer;
      HeadView ivHearer = ViewBindings.findChildViewById(rootView, id);
      if (ivHearer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all three children were
      // found.
      return new ListCollectItemConvertBinding((RelativeLayout) rootView, ivChoose, ivHearer,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
