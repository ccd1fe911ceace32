/*
 * Binds the ac_layout_list layout, whose LinearLayout root holds llEmptyView and the RecyclerView
 * rvRc. Inflation and binding run as one path: inflate builds the view tree and passes it to bind.
 * bind checks llEmptyView first and rvRc second, and throws naming the first one missing.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class AcLayoutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View llEmptyView;

  @NonNull
  public final RecyclerView rvRc;

  private AcLayoutListBinding(@NonNull LinearLayout rootView, @NonNull View llEmptyView,
      @NonNull RecyclerView rvRc) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.rvRc = rvRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens separately, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLayoutListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_empty_view;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rvRc;
      RecyclerView rvRc = ViewBindings.findChildViewById(rootView, id);
      if (rvRc == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so the fields are non-null as annotated.
      return new AcLayoutListBinding((LinearLayout) rootView, llEmptyView, rvRc);
    }
    // getResourceName turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
