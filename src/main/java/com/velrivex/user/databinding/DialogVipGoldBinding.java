/*
 * Binds the dialog_vip_gold layout, holding its LinearLayout root and eight child views: a
 * CustomAgreementView, three RadioButtons, a RadioGroup, a RecyclerView and two TextViews. inflate
 * builds the tree and passes its root to bind. bind resolves each child by ID in constructor order
 * and only then calls the private constructor, so every field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.example.view.CustomAgreementView;

@SuppressWarnings("unused")
public final class DialogVipGoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the CustomAgreementView from com.example.view; the view under cavagree must be that
     * class or bind throws ClassCastException.
     */
    @NonNull
    public final CustomAgreementView cavagree;

    @NonNull
    public final RadioButton rbWechat;

    @NonNull
    public final RadioButton rbZfb;

    @NonNull
    public final RadioButton rbyb;

    @NonNull
    public final RadioGroup rgPay;

    /**
     * rlVip is found by the rl_vip ID; bind only locates it and sets nothing on it.
     */
    @NonNull
    public final RecyclerView rlVip;

    @NonNull
    public final TextView tvZf;

    @NonNull
    public final TextView tvvipname;

    private DialogVipGoldBinding(@NonNull LinearLayout rootView,
            @NonNull CustomAgreementView cavagree, @NonNull RadioButton rbWechat,
            @NonNull RadioButton rbZfb, @NonNull RadioButton rbyb, @NonNull RadioGroup rgPay,
            @NonNull RecyclerView rlVip, @NonNull TextView tvZf, @NonNull TextView tvvipname) {
        this.rootView = rootView;
        this.cavagree = cavagree;
        this.rbWechat = rbWechat;
        this.rbZfb = rbZfb;
        this.rbyb = rbyb;
        this.rgPay = rgPay;
        this.rlVip = rlVip;
        this.tvZf = tvZf;
        this.tvvipname = tvvipname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose root is detached and has no parent-derived layout parameters.
     */
    @NonNull
    public static DialogVipGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed when attachToParent is true, because addView is called on it;
     * inflation itself never attaches.
     */
    @NonNull
    public static DialogVipGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_vip_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipGoldBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Eight checks run in the order cavagree, rb_wechat, rb_zfb, rbyb, rg_pay, rl_vip, tv_zf,
        // tvvipname. A layout lacking only rl_vip and tvvipname fails at rl_vip, after five views
        // were found, and reports that ID.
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

            id = R.id.rl_vip;
            RecyclerView rlVip = ViewBindings.findChildViewById(rootView, id);
            if (rlVip == null) {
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

            // Reached only when all eight lookups returned views; the root cast throws
            // ClassCastException unless it is a LinearLayout.
            return new DialogVipGoldBinding((LinearLayout) rootView, cavagree, rbWechat, rbZfb,
                    rbyb, rgPay, rlVip, tvZf, tvvipname);
        }
        // id still holds the failing lookup's ID here, which getResourceName turns into the
        // resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
