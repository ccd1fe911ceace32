/*
 * Binds the dialog_recharge_gold layout: inflate creates the tree and hands its LinearLayout root
 * to bind. bind finds two RadioButtons, a RadioGroup and three TextViews by ID and stores them in
 * final fields. Instances exist only after all six lookups succeed; otherwise a
 * NullPointerException names the first ID not found.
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

@SuppressWarnings("unused")
public final class DialogRechargeGoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton rbWechat;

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

    private DialogRechargeGoldBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton rbWechat, @NonNull RadioButton rbZfb, @NonNull RadioGroup rgPay,
            @NonNull TextView tvZf, @NonNull TextView tvmoney, @NonNull TextView tvyb) {
        this.rootView = rootView;
        this.rbWechat = rbWechat;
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

    /**
     * Inflates detached, with no parent to provide layout parameters.
     */
    @NonNull
    public static DialogRechargeGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView; with false, parent only shapes the
     * root's layout parameters and the caller attaches later.
     */
    @NonNull
    public static DialogRechargeGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recharge_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeGoldBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Checks run rb_wechat, rb_zfb, rg_pay, tv_zf, tvmoney, tvyb; if rg_pay is absent, the two
        // radio buttons already found are discarded and the exception names rg_pay.
        missingId: {
            id = R.id.rb_wechat;
            RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
            if (rbWechat == null) {
                break missingId;
            }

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
            // A view with the tvmoney ID that is not a TextView fails the typed assignment with
            // ClassCastException rather than being reported as missing.
            TextView tvmoney = ViewBindings.findChildViewById(rootView, id);
            if (tvmoney == null) {
                break missingId;
            }

            id = R.id.tvyb;
            TextView tvyb = ViewBindings.findChildViewById(rootView, id);
            if (tvyb == null) {
                break missingId;
            }

            // The root passed to bind must itself be a LinearLayout for this cast to succeed.
            return new DialogRechargeGoldBinding((LinearLayout) rootView, rbWechat, rbZfb, rgPay,
                    tvZf, tvmoney, tvyb);
        }
        // getResourceName converts the integer kept in id to a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
