/*
 * Binds the dialog_card_pay layout: inflate creates its LinearLayout root and passes it to bind.
 * bind finds seven child views by ID (a CustomAgreementView, three RadioButtons, a RadioGroup and
 * two TextViews) and keeps them in final fields. Instances come only from bind, so every field is
 * non-null once a binding exists; a missing view raises a NullPointerException naming its ID
 * instead.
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
import com.example.view.CustomAgreementView;

@SuppressWarnings("unused")
public final class DialogCardPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the CustomAgreementView from com.example.view; a view under the cavagree ID of
     * another class makes bind fail with ClassCastException.
     */
    @NonNull
    public final CustomAgreementView cavagree;

    /**
     * The three RadioButtons and rg_pay are looked up independently under the root; bind checks
     * only that each ID exists, not how the buttons sit relative to rg_pay.
     */
    @NonNull
    public final RadioButton rbWechat;

    @NonNull
    public final RadioButton rbZfb;

    @NonNull
    public final RadioButton rbyb;

    @NonNull
    public final RadioGroup rgPay;

    @NonNull
    public final TextView tvZf;

    @NonNull
    public final TextView tvvipname;

    private DialogCardPayBinding(@NonNull LinearLayout rootView,
            @NonNull CustomAgreementView cavagree, @NonNull RadioButton rbWechat,
            @NonNull RadioButton rbZfb, @NonNull RadioButton rbyb, @NonNull RadioGroup rgPay,
            @NonNull TextView tvZf, @NonNull TextView tvvipname) {
        this.rootView = rootView;
        this.cavagree = cavagree;
        this.rbWechat = rbWechat;
        this.rbZfb = rbZfb;
        this.rbyb = rbyb;
        this.rgPay = rgPay;
        this.tvZf = tvZf;
        this.tvvipname = tvvipname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent for addView; otherwise the parent only provides
     * layout parameters for the detached root.
     */
    @NonNull
    public static DialogCardPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_card_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardPayBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Lookups run in constructor-parameter order, and the first absent view ends the block.
        // With rb_zfb and tv_zf both missing, id holds R.id.rb_zfb at the break, so only rb_zfb is
        // reported, and the tv_zf gap shows up on the next run.
        missingId: {
            id = R.id.cavagree;
            CustomAgreementView cavagree = ViewBindings.findChildViewById(rootView, id);
            if (cavagree == null) {
                break missingId;
            }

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

            id = R.id.rbyb;
            RadioButton rbyb = ViewBindings.findChildViewById(rootView, id);
            if (rbyb == null) {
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

            id = R.id.tvvipname;
            TextView tvvipname = ViewBindings.findChildViewById(rootView, id);
            if (tvvipname == null) {
                break missingId;
            }

            return new DialogCardPayBinding((LinearLayout) rootView, cavagree, rbWechat, rbZfb,
                    rbyb, rgPay, tvZf, tvvipname);
        }
        // The integer ID is turned into its resource name so the message identifies the view
        // readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
