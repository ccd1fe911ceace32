/*
 * Binds the dialog_privacy_argree layout: the LinearLayout root plus an ImageView, a ScrollView
 * and four TextViews, each located by ID in bind and held in final fields. Both inflate overloads
 * end in bind, and the private constructor is reached only after every lookup succeeds, so fields
 * are never null. The first missing view instead throws a NullPointerException with its resource
 * name.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

@SuppressWarnings("unused")
public final class DialogPrivacyArgreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivlogoright;

    /**
     * sclPrivacy is located separately from tvContent; whether tv_content sits inside the scroll
     * view is not checked here.
     */
    @NonNull
    public final ScrollView sclPrivacy;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private DialogPrivacyArgreeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivlogoright, @NonNull ScrollView sclPrivacy,
            @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOk,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivlogoright = ivlogoright;
        this.sclPrivacy = sclPrivacy;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    @NonNull
    public static DialogPrivacyArgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because the root is added to it after
     * inflation; when false, the parent still shapes the root's layout parameters.
     */
    @NonNull
    public static DialogPrivacyArgreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_argree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyArgreeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Lookup order is ivlogoright, scl_privacy, tv_cancel, tv_content, tv_ok, tv_title; if
        // both tv_cancel and tv_ok are absent, the break happens at tv_cancel and the message
        // names it alone.
        missingId: {
            id = R.id.ivlogoright;
            ImageView ivlogoright = ViewBindings.findChildViewById(rootView, id);
            if (ivlogoright == null) {
                break missingId;
            }

            id = R.id.scl_privacy;
            ScrollView sclPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (sclPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if the root is any other view
            // type.
            return new DialogPrivacyArgreeBinding((LinearLayout) rootView, ivlogoright, sclPrivacy,
                    tvCancel, tvContent, tvOk, tvTitle);
        }
        // Reached only by a break, with id holding the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
