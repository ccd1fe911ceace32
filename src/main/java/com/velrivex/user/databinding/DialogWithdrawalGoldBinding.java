/*
 * Gives typed access to the views of the dialog_withdrawal_gold layout: a radio group with a radio
 * button, three text views, and the LinearLayout root that getRoot returns. Both inflate overloads
 * inflate the layout and end in bind, and bind can also be called on a view that was inflated
 * elsewhere. bind looks up all five children by id and builds the instance only when every one is
 * found; otherwise it throws, so a constructed binding never holds a null view.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class DialogWithdrawalGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final TextView tvZf;

  @NonNull
  public final TextView tvmoney;

  @NonNull
  public final TextView tvyb;

  private DialogWithdrawalGoldBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbZfb, @NonNull RadioGroup rgPay, @NonNull TextView tvZf,
      @NonNull TextView tvmoney, @NonNull TextView tvyb) {
    this.rootView = rootView;
    this.rbZfb = rbZfb;
    this.rgPay = rgPay;
    this.tvZf = tvZf;
    this.tvmoney = tvmoney;
    this.tvyb = tvyb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the inflated layout itself rather
    // than the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_withdrawal_gold, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalGoldBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break skips the return and leaves id holding the id just tried; for example, if rb_zfb is
    // found but rg_pay is not, the error names rg_pay.
    missingId: {

      id = R.id.rb_zfb;
      RadioButton rbZfb = ViewBindings.findChildViewById(rootView, id);
      if (rbZfb == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup rgPay = ViewBindings.findChildViewById(rootView, id);
      if (rgPay == null) {
        break missingId;
      }

      id = R.id.tv_zf;
      TextView tvZf = ViewBindings.findChildViewById(rootView, id);
      if (tvZf == null) {
        break missingId;
      }

      id = R.id.tvmoney;
      TextView tvmoney = ViewBindings.findChildViewById(rootView, id);
      if (tvmoney == null) {
        break missingId;
      }

      id = R.id.tvyb;
      TextView tvyb = ViewBindings.findChildViewById(rootView, id);
      if (tvyb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogWithdrawalGoldBinding((LinearLayout) rootView, rbZfb, rgPay, tvZf,
          tvmoney, tvyb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
