/*
 * Binds the rl_dialog_vip layout, whose root is a FrameLayout, to one LinearLayout and six
 * TextViews. Either inflate overload creates the tree and then calls bind, and bind can also be
 * called directly on a view inflated elsewhere. bind looks up the seven children in declaration
 * order and fails on the first one it cannot find, so a returned binding always has every field
 * set. Callers then read or change the views through the public fields and pass getRoot to
 * whatever hosts the layout.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class RlDialogVipBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, whose covariant return type lets callers use it
     * as a FrameLayout without casting.
     */
    private final FrameLayout rootView;

    public final LinearLayout rlBg;

    public final TextView tvMonth;

    public final TextView tvMonthPrice;

    public final TextView tvOriginalPrice;

    public final TextView tvSavePrice;

    public final TextView tvopen;

    public final TextView tvyb;

    /**
     * Every argument has passed bind's null check before this constructor runs.
     */
    private RlDialogVipBinding(FrameLayout rootView, LinearLayout rlBg, TextView tvMonth,
                               TextView tvMonthPrice, TextView tvOriginalPrice, TextView tvSavePrice,
                               TextView tvopen, TextView tvyb) {
        this.rootView = rootView;
        this.rlBg = rlBg;
        this.tvMonth = tvMonth;
        this.tvMonthPrice = tvMonthPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSavePrice = tvSavePrice;
        this.tvopen = tvopen;
        this.tvyb = tvyb;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RlDialogVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with attachToParent false.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RlDialogVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; addView below attaches the view, so the
        // result is always the inflated root, not the parent.
        View root = inflater.inflate(R.layout.rl_dialog_vip, parent, false);
        // Callers must pass a non-null parent when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RlDialogVipBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // id is overwritten before every lookup, so on a break it identifies the first absent
        // view; if tv_month_price is missing, the later four ids are never queried.
        missingId:
        {
            id = R.id.rl_bg;
            // Searched among rootView's descendants; a view with this id but a class other than
            // LinearLayout causes ClassCastException instead of a null.
            LinearLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_month_price;
            TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthPrice == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_save_price;
            TextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSavePrice == null) {
                break missingId;
            }

            id = R.id.tvopen;
            TextView tvopen = ViewBindings.findChildViewById(rootView, id);
            if (tvopen == null) {
                break missingId;
            }

            id = R.id.tvyb;
            TextView tvyb = ViewBindings.findChildViewById(rootView, id);
            if (tvyb == null) {
                break missingId;
            }

            // The FrameLayout cast runs last, so a wrong root type is reported only when every
            // child exists.
            return new RlDialogVipBinding((FrameLayout) rootView, rlBg, tvMonth, tvMonthPrice,
                    tvOriginalPrice, tvSavePrice, tvopen, tvyb);
        }
        // Converts the numeric id into its resource name, so the message is readable rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
