/*
 * Binds three TextViews of the adapter_my_gold layout under a LinearLayout root. Either inflate
 * method builds the tree and passes it to bind. bind returns a binding only when all three
 * children are present; otherwise it throws naming the first one missing.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class AdapterMyGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoneyDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. bind calls it only after all three lookups succeed, which
   * is what makes the NonNull fields hold.
   */
  private AdapterMyGoldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoneyDes, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMoneyDes = tvMoneyDes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does it when asked, and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyGoldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is tv_money_des, tv_time, tv_title. id is set before each lookup, so a
    // break leaves it on the first child that was null.
    missingId: {
      // tv_time and tv_title are also used by AdapterExchangeRecordsBinding. The search
      // is limited to this root, so they do not interfere.
      id = R.id.tv_money_des;
      TextView tvMoneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, but only after
      // all three children were found.
      return new AdapterMyGoldBinding((LinearLayout) rootView, tvMoneyDes, tvTime,
          tvTitle);
    }
    // getResourceName gives the full resource name of the id that caused the break, and that name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
