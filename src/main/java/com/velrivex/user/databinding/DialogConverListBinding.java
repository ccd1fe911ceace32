/*
 * Binds the dialog_conver_list layout, keeping its LinearLayout root and six child views: two
 * Buttons, an EditText, a RecyclerView and two TextViews. inflate builds the tree and delegates to
 * bind, which finds each child by ID in a fixed order and passes them all to the private
 * constructor. A binding therefore exists only when all six are present.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

@SuppressWarnings("unused")
public final class DialogConverListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnok;

    /**
     * The field name is the camel-cased form of the resource ID
     * chatting_send_contact_confirm_form_toSayEdit used in bind.
     */
    @NonNull
    public final EditText chattingSendContactConfirmFormToSayEdit;

    @NonNull
    public final RecyclerView rvImg;

    @NonNull
    public final TextView tvcontent;

    @NonNull
    public final TextView tvtitle;

    private DialogConverListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnok, @NonNull EditText chattingSendContactConfirmFormToSayEdit,
            @NonNull RecyclerView rvImg, @NonNull TextView tvcontent, @NonNull TextView tvtitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnok = btnok;
        this.chattingSendContactConfirmFormToSayEdit = chattingSendContactConfirmFormToSayEdit;
        this.rvImg = rvImg;
        this.tvcontent = tvcontent;
        this.tvtitle = tvtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root stays detached, so the caller must add it to a container or window itself.
     */
    @NonNull
    public static DialogConverListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false, since true leads to
     * parent.addView.
     */
    @NonNull
    public static DialogConverListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_conver_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConverListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // Six lookups in the order btnCancel, btnok, the EditText, rvImg, tvcontent, tvtitle. Each
        // failure breaks with id still set to that view, so a layout lacking both rvImg and
        // tvtitle reports rvImg.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnok;
            Button btnok = ViewBindings.findChildViewById(rootView, id);
            if (btnok == null) {
                break missingId;
            }

            id = R.id.chatting_send_contact_confirm_form_toSayEdit;
            EditText chattingSendContactConfirmFormToSayEdit = ViewBindings.findChildViewById(rootView, id);
            if (chattingSendContactConfirmFormToSayEdit == null) {
                break missingId;
            }

            id = R.id.rvImg;
            RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
            if (rvImg == null) {
                break missingId;
            }

            id = R.id.tvcontent;
            TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
            if (tvcontent == null) {
                break missingId;
            }

            id = R.id.tvtitle;
            TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvtitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException before any
            // binding is built.
            return new DialogConverListBinding((LinearLayout) rootView, btnCancel, btnok,
                    chattingSendContactConfirmFormToSayEdit, rvImg, tvcontent, tvtitle);
        }
        // getResourceName expands the numeric ID to its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
