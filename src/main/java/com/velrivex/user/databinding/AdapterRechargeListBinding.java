/*
 * Binds an adapter_recharge_list row: a RelativeLayout root holding a LinearLayout and three
 * TextViews. inflate produces the view tree and bind fetches the four children by id once. Adapter
 * code can then set text on the fields directly instead of searching the tree each time.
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

public final class AdapterRechargeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llmoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvYb;

  @NonNull
  public final TextView tvYbTitle;

  private AdapterRechargeListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llmoney, @NonNull TextView tvMoney, @NonNull TextView tvYb,
      @NonNull TextView tvYbTitle) {
    this.rootView = rootView;
    this.llmoney = llmoney;
    this.tvMoney = tvMoney;
    this.tvYb = tvYb;
    this.tvYbTitle = tvYbTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches there; addView below does that
    // only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_recharge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRechargeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go llmoney, tv_money, tv_yb, tv_yb_title; the first null breaks out, and id then
    // names the missing view in the exception. Field names differ from the snake_case ids, e.g.
    // tvYbTitle comes from tv_yb_title.
    missingId: {
      id = R.id.llmoney;
      LinearLayout llmoney = ViewBindings.findChildViewById(rootView, id);
      if (llmoney == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      TextView tvYb = ViewBindings.findChildViewById(rootView, id);
      if (tvYb == null) {
        break missingId;
      }

      id = R.id.tv_yb_title;
      TextView tvYbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYbTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById searches only descendants; a root
      // that is not a RelativeLayout throws ClassCastException.
      return new AdapterRechargeListBinding((RelativeLayout) rootView, llmoney, tvMoney, tvYb,
          tvYbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
