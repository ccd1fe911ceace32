/*
 * Binds the row_circle_friend layout, with a RelativeLayout root, to four children: a FrameLayout,
 * a TextView, a nested RelativeLayout and a HeadView. The inflate overloads build the tree and
 * hand it to bind. bind resolves the children one by one and returns a binding only when all four
 * are present, so its public fields are never null. getRoot returns the row's root view.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class RowCircleFriendBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts its argument to that class.
     */
    private final RelativeLayout rootView;

    public final FrameLayout fay;

    public final TextView nickNameTv;

    public final RelativeLayout rlUserInfo;

    public final HeadView vipHead;

    private RowCircleFriendBinding(RelativeLayout rootView, FrameLayout fay, TextView nickNameTv,
                                   RelativeLayout rlUserInfo, HeadView vipHead) {
        this.rootView = rootView;
        this.fay = fay;
        this.nickNameTv = nickNameTv;
        this.rlUserInfo = rlUserInfo;
        this.vipHead = vipHead;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RowCircleFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflated row has no parent-derived layout params; the three-argument
        // overload with a parent supplies them.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RowCircleFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the row itself; when attachToParent is
        // true, it is added to the parent below, which must then be non-null.
        View root = inflater.inflate(R.layout.row_circle_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RowCircleFriendBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // A break leaves id at the failing lookup; for example, if fay and nick_name_tv exist but
        // rlUserInfo does not, id is R.id.rlUserInfo at the throw.
        missingId:
        {
            id = R.id.fay;
            FrameLayout fay = ViewBindings.findChildViewById(rootView, id);
            if (fay == null) {
                break missingId;
            }

            id = R.id.nick_name_tv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.rlUserInfo;
            // rlUserInfo, like rootView, is a RelativeLayout, but it is a separate descendant
            // found by id and is never the root itself.
            RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = R.id.vip_head;
            HeadView vipHead = ViewBindings.findChildViewById(rootView, id);
            if (vipHead == null) {
                break missingId;
            }

            // Reached only once all four lookups are non-null.
            return new RowCircleFriendBinding((RelativeLayout) rootView, fay, nickNameTv, rlUserInfo,
                    vipHead);
        }
        // The resource name of the last id tried goes into the exception, so the message points at
        // the absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
