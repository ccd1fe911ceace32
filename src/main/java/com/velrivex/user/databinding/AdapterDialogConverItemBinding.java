/*
 * Binds the HeadView and name TextView of the adapter_dialog_conver_item layout under a
 * LinearLayout root. The inflate methods create the view tree and hand it to bind, which finds
 * both children or throws naming the first one absent.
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
import com.sk.baselib.view.HeadView;

public final class AdapterDialogConverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView ivHearer;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after both lookups succeed, so neither public field is ever
   * null.
   */
  private AdapterDialogConverItemBinding(@NonNull LinearLayout rootView,
      @NonNull HeadView ivHearer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHearer = ivHearer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogConverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogConverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only shapes layout params. The
    // addView below does the attach, and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_dialog_conver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogConverItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order, iv_hearer then tvName. If both are missing, the message
      // names iv_hearer because the break happens before id is changed.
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

      // The root cast is checked only now, after both children were found.
      return new AdapterDialogConverItemBinding((LinearLayout) rootView, ivHearer, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
