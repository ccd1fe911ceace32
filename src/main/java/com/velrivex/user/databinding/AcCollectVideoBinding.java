/*
 * Typed access to the ac_collect_video layout: a LinearLayout root holding llEmptyView and an
 * XGridLayout. Both inflate methods end in bind, which looks up the two children in order. It
 * builds the binding only when both exist, and the first absent one is reported by name in a
 * NullPointerException.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carhouse.views.XGridLayout;

import com.velrivex.user.R;

public final class AcCollectVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View llEmptyView;

  @NonNull
  public final XGridLayout xGridlayout;

  private AcCollectVideoBinding(@NonNull LinearLayout rootView, @NonNull View llEmptyView,
      @NonNull XGridLayout xGridlayout) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.xGridlayout = xGridlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCollectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCollectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself. With attachToParent true the root is added explicitly,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_collect_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCollectVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup that breaks out of this block leaves it
    // holding the missing view's id. For example, if only the grid is absent, id is
    // R.id.xGridlayout.
    missingId: {
      id = R.id.ll_empty_view;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.xGridlayout;
      XGridLayout xGridlayout = ViewBindings.findChildViewById(rootView, id);
      if (xGridlayout == null) {
        break missingId;
      }

      return new AcCollectVideoBinding((LinearLayout) rootView, llEmptyView, xGridlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
