/*
 * Binds the custom_agreement_view layout, whose LinearLayout root also serves as the llagree
 * field, so llagree and getRoot return the same object. inflate builds the tree and hands its root
 * to bind, which looks up ivcheck and textView by ID and stores them. A missing child aborts with
 * a NullPointerException naming it.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

@SuppressWarnings("unused")
public final class CustomAgreementViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivcheck;

    @NonNull
    public final LinearLayout llagree;

    @NonNull
    public final TextView textView;

    private CustomAgreementViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivcheck,
            @NonNull LinearLayout llagree, @NonNull TextView textView) {
        this.rootView = rootView;
        this.ivcheck = ivcheck;
        this.llagree = llagree;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching requires a non-null parent; without attaching, the parent only supplies layout
     * parameters for the root.
     */
    @NonNull
    public static CustomAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_agreement_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomAgreementViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Only ivcheck and textView are searched; if ivcheck is absent, the textView lookup is
        // never tried and the message names ivcheck.
        missingId: {
            id = R.id.ivcheck;
            ImageView ivcheck = ViewBindings.findChildViewById(rootView, id);
            if (ivcheck == null) {
                break missingId;
            }

            // The lookup helper searches only the root's children, so the root's own ID would not
            // be found; the root is cast instead, which throws ClassCastException unless it is a
            // LinearLayout.
            LinearLayout llagree = (LinearLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new CustomAgreementViewBinding((LinearLayout) rootView, ivcheck, llagree,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
