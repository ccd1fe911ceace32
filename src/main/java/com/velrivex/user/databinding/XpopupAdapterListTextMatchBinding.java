/*
 * Binds the _xpopup_adapter_list_text_match layout, a LinearLayout root with a single TextView
 * child. inflate creates the tree and passes it to bind, which requires the text view and throws
 * if it is missing.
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

public final class XpopupAdapterListTextMatchBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind assigns it by casting its argument to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView tvText;

    private XpopupAdapterListTextMatchBinding(LinearLayout rootView, TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static XpopupAdapterListTextMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static XpopupAdapterListTextMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; the view is attached below only when
        // attachToParent is true, and the parent must then be non-null.
        View root = inflater.inflate(R.layout._xpopup_adapter_list_text_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static XpopupAdapterListTextMatchBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up the required child; a missing id is reported.
        int id;
        // The block holds a single lookup, so the throw can only report R.id.tv_text.
        missingId:
        {
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Runs only once tv_text has been found, so tvText is never null.
            return new XpopupAdapterListTextMatchBinding((LinearLayout) rootView, tvText);
        }
        // The message carries the resource name of tv_text rather than its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
