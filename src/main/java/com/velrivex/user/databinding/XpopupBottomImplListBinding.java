/*
 * Binds the _xpopup_bottom_impl_list layout, a LinearLayout root holding a VerticalRecyclerView,
 * two TextViews and a plain View. The inflate overloads create the tree and defer to bind. bind
 * looks up the four children in order and returns an instance only when all of them exist, so
 * callers can use the fields without null checks. getRoot returns the root.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class XpopupBottomImplListBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as the library's VerticalRecyclerView, so bind's lookup fails with ClassCastException
     * if a view of another class carries this id.
     */
    public final VerticalRecyclerView recyclerView;

    public final TextView tvCancel;

    public final TextView tvTitle;

    public final View vvDivider;

    private XpopupBottomImplListBinding(LinearLayout rootView, VerticalRecyclerView recyclerView,
                                        TextView tvCancel, TextView tvTitle, View vvDivider) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vvDivider = vvDivider;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static XpopupBottomImplListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static XpopupBottomImplListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps the returned view the layout's root; the parent, if
        // given, only provides layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout._xpopup_bottom_impl_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static XpopupBottomImplListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // On each break, id names the lookup that failed; a missing tv_cancel, for instance, stops
        // the search before tv_title and vv_divider are queried.
        missingId:
        {
            id = R.id.recyclerView;
            VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vv_divider;
            // Looked up as a plain View, so any view class under vv_divider is accepted.
            View vvDivider = ViewBindings.findChildViewById(rootView, id);
            if (vvDivider == null) {
                break missingId;
            }

            // Reached only when all four children exist; the LinearLayout cast on rootView runs
            // last.
            return new XpopupBottomImplListBinding((LinearLayout) rootView, recyclerView, tvCancel,
                    tvTitle, vvDivider);
        }
        // The last id tried is turned into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
