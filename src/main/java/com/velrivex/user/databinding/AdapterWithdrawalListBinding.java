/*
 * Holds direct references to the views of the adapter_withdrawal_list layout so callers avoid
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind locates the four child views by ID and stores them, with the RelativeLayout root,
 * in final fields. getRoot returns that root for placing into a parent, and since only bind calls
 * the constructor, an instance exists only when every view was found.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

@SuppressWarnings("unused")
public final class AdapterWithdrawalListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llmoney;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvY;

    @NonNull
    public final TextView tvYb;

    private AdapterWithdrawalListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llmoney, @NonNull TextView tvMoney, @NonNull TextView tvY,
            @NonNull TextView tvYb) {
        this.rootView = rootView;
        this.llmoney = llmoney;
        this.tvMoney = tvMoney;
        this.tvY = tvY;
        this.tvYb = tvYb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root is left detached and gets no
     * layout parameters from a container.
     */
    @NonNull
    public static AdapterWithdrawalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets it supply layout parameters while attachment is done by
     * addView; attachToParent true with a null parent fails at that call.
     */
    @NonNull
    public static AdapterWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_withdrawal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which ID is reported: if tv_y and tv_yb are both absent, the
     * exception names tv_y, since the first missing view breaks out before later ones are tried.
     */
    @NonNull
    public static AdapterWithdrawalListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.llmoney;
            LinearLayout llmoney = ViewBindings.findChildViewById(rootView, id);
            if (llmoney == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_y;
            TextView tvY = ViewBindings.findChildViewById(rootView, id);
            if (tvY == null) {
                break missingId;
            }

            id = R.id.tv_yb;
            TextView tvYb = ViewBindings.findChildViewById(rootView, id);
            if (tvYb == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root; any other root type throws ClassCastException
            // here.
            return new AdapterWithdrawalListBinding((RelativeLayout) rootView, llmoney, tvMoney,
                    tvY, tvYb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
