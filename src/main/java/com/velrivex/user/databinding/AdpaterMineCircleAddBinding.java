/*
 * Binds the adpater_mine_circle_add layout: inflate builds the view tree and passes its root to
 * bind, which finds the single ibadd ImageButton and stores it next to the RelativeLayout root in
 * final fields. The constructor is private, so instances come only from bind, after the lookup has
 * succeeded.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

@SuppressWarnings("unused")
public final class AdpaterMineCircleAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton ibadd;

    private AdpaterMineCircleAddBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton ibadd) {
        this.rootView = rootView;
        this.ibadd = ibadd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpaterMineCircleAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it; with false
     * the parent only lends layout parameters to the root.
     */
    @NonNull
    public static AdpaterMineCircleAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adpater_mine_circle_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpaterMineCircleAddBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // With one lookup, the labeled block either returns the binding or breaks to the throw
        // naming ibadd.
        missingId: {
            id = R.id.ibadd;
            ImageButton ibadd = ViewBindings.findChildViewById(rootView, id);
            if (ibadd == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated or passed root is not a RelativeLayout.
            return new AdpaterMineCircleAddBinding((RelativeLayout) rootView, ibadd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
