/*
 * Binds the vip_custom_layout layout, a LinearLayout root holding one ImageView and two TextViews.
 * inflate creates the tree and calls bind. bind finds the three children in order, throws on the
 * first one missing, and otherwise wraps them with the root in a new instance whose fields are all
 * non-null.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class VipCustomLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the view it is given to LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView imageView;

    public final TextView tvtip;

    public final TextView tvtitle;

    private VipCustomLayoutBinding(LinearLayout rootView, ImageView imageView, TextView tvtip,
                                   TextView tvtitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvtip = tvtip;
        this.tvtitle = tvtitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static VipCustomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VipCustomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the layout params; attaching happens through addView
        // when the flag is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VipCustomLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Control leaves this block either by the return, with all three views found, or by a
        // break that keeps in id the lookup that returned null.
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tvtip;
            TextView tvtip = ViewBindings.findChildViewById(rootView, id);
            if (tvtip == null) {
                break missingId;
            }

            id = R.id.tvtitle;
            TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvtitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all the
            // child lookups have passed.
            return new VipCustomLayoutBinding((LinearLayout) rootView, imageView, tvtip, tvtitle);
        }
        // For example, if tvtip is absent, id still equals R.id.tvtip and the message ends with
        // its entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
