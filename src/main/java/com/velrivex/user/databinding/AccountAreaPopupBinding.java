/*
 * Binds the account_area_popup layout: a ConstraintLayout root, the LinearLayout llGroup and four
 * AppCompatTextViews, tvAreaCode852, tvAreaCode853, tvAreaCode86 and tvAreaCode886. inflate builds
 * the tree and defers to bind, which looks up the five children in a fixed order and returns a
 * binding only if all are present. The first missing child stops the search, and its resource name
 * goes into the thrown NullPointerException. So one error names only one missing view, even when
 * several are absent.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class AccountAreaPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final AppCompatTextView tvAreaCode852;

  @NonNull
  public final AppCompatTextView tvAreaCode853;

  @NonNull
  public final AppCompatTextView tvAreaCode86;

  @NonNull
  public final AppCompatTextView tvAreaCode886;

  private AccountAreaPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGroup, @NonNull AppCompatTextView tvAreaCode852,
      @NonNull AppCompatTextView tvAreaCode853, @NonNull AppCompatTextView tvAreaCode86,
      @NonNull AppCompatTextView tvAreaCode886) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.tvAreaCode852 = tvAreaCode852;
    this.tvAreaCode853 = tvAreaCode853;
    this.tvAreaCode86 = tvAreaCode86;
    this.tvAreaCode886 = tvAreaCode886;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAreaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAreaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only. With attachToParent true the root is added afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_area_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAreaPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before looking the view up. If tvAreaCode86 is absent, the block is
    // left at that step and id still equals R.id.tvAreaCode86 for the message below.
    missingId: {
      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tvAreaCode852;
      AppCompatTextView tvAreaCode852 = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode852 == null) {
        break missingId;
      }

      id = R.id.tvAreaCode853;
      AppCompatTextView tvAreaCode853 = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode853 == null) {
        break missingId;
      }

      id = R.id.tvAreaCode86;
      AppCompatTextView tvAreaCode86 = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode86 == null) {
        break missingId;
      }

      id = R.id.tvAreaCode886;
      AppCompatTextView tvAreaCode886 = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode886 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new AccountAreaPopupBinding((ConstraintLayout) rootView, llGroup, tvAreaCode852,
          tvAreaCode853, tvAreaCode86, tvAreaCode886);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
