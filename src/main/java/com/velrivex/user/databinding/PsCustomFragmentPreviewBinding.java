/*
 * Gives typed access to the views of the ps_custom_fragment_preview layout. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves eight child views by id in a fixed
 * order, checks that each one exists, and stores them in public final fields beside the root.
 * After construction the object only holds references and does no further lookups; getRoot returns
 * the ConstraintLayout that bind was given.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.velrivex.user.view.CustomCompleteSelectView;
import com.velrivex.user.view.CustomPreviewBottomNavBar;
import com.velrivex.user.view.CustomPreviewTitleBar;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsCustomFragmentPreviewBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the given view to ConstraintLayout only after all eight
     * lookups succeed, so a root of any other class fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final CustomPreviewBottomNavBar bottomNarBar;

    public final MagicalView magical;

    public final CustomCompleteSelectView psCompleteSelect;

    public final MediumBoldTextView psTvSelected;

    public final MediumBoldTextView psTvSelectedWord;

    public final View selectClickArea;

    public final CustomPreviewTitleBar titleBar;

    public final MediumBoldTextView tvShare;

    /**
     * Private, so instances come only from bind, which passes no argument until its null check has
     * passed.
     */
    private PsCustomFragmentPreviewBinding(ConstraintLayout rootView,
                                           CustomPreviewBottomNavBar bottomNarBar, MagicalView magical,
                                           CustomCompleteSelectView psCompleteSelect,
                                           MediumBoldTextView psTvSelected, MediumBoldTextView psTvSelectedWord,
                                           View selectClickArea, CustomPreviewTitleBar titleBar,
                                           MediumBoldTextView tvShare) {
        this.rootView = rootView;
        this.bottomNarBar = bottomNarBar;
        this.magical = magical;
        this.psCompleteSelect = psCompleteSelect;
        this.psTvSelected = psTvSelected;
        this.psTvSelectedWord = psTvSelectedWord;
        this.selectClickArea = selectClickArea;
        this.titleBar = titleBar;
        this.tvShare = tvShare;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PsCustomFragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PsCustomFragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                         @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent; that root is
        // what bind must receive.
        View root = inflater.inflate(R.layout.ps_custom_fragment_preview, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PsCustomFragmentPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Each failed lookup breaks out of this block past the return, with id still holding the
        // id just tried; for example, if only the title bar is absent, id is R.id.title_bar when
        // control reaches the throw.
        missingId:
        {
            id = R.id.bottom_nar_bar;
            // The generic result type is taken from this variable, so a view of another class
            // under this id raises ClassCastException here rather than producing null.
            CustomPreviewBottomNavBar bottomNarBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNarBar == null) {
                break missingId;
            }

            id = R.id.magical;
            MagicalView magical = ViewBindings.findChildViewById(rootView, id);
            if (magical == null) {
                break missingId;
            }

            id = R.id.ps_complete_select;
            CustomCompleteSelectView psCompleteSelect = ViewBindings.findChildViewById(rootView, id);
            if (psCompleteSelect == null) {
                break missingId;
            }

            id = R.id.ps_tv_selected;
            MediumBoldTextView psTvSelected = ViewBindings.findChildViewById(rootView, id);
            if (psTvSelected == null) {
                break missingId;
            }

            id = R.id.ps_tv_selected_word;
            MediumBoldTextView psTvSelectedWord = ViewBindings.findChildViewById(rootView, id);
            if (psTvSelectedWord == null) {
                break missingId;
            }

            id = R.id.select_click_area;
            View selectClickArea = ViewBindings.findChildViewById(rootView, id);
            if (selectClickArea == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CustomPreviewTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_share;
            MediumBoldTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views.
            return new PsCustomFragmentPreviewBinding((ConstraintLayout) rootView, bottomNarBar,
                    magical, psCompleteSelect, psTvSelected, psTvSelectedWord, selectClickArea, titleBar,
                    tvShare);
        }
        // getResourceName gives the package:type/entry form, so the message ends in something like
        // id/tv_share and names the exact child that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
