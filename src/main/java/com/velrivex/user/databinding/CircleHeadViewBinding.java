/*
 * Binds the circle_head_view layout, whose LinearLayout root holds a BannerViewPager and an
 * IndicatorView. Inflation feeds the new root to bind, which finds both views by ID in order and
 * keeps them in final fields. A missing view stops construction with a NullPointerException naming
 * its ID, so a built binding always has both views.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

@SuppressWarnings("unused")
public final class CircleHeadViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final IndicatorView indicatorView;

    private CircleHeadViewBinding(@NonNull LinearLayout rootView,
            @NonNull BannerViewPager bannerView, @NonNull IndicatorView indicatorView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached with no parent layout parameters; the caller adds it to a container
     * itself.
     */
    @NonNull
    public static CircleHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true throws at addView; with false the parent only
     * supplies layout parameters.
     */
    @NonNull
    public static CircleHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleHeadViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported if that view is missing.
        int id;
        // banner_view is checked before indicator_view, so when both are absent only banner_view
        // is named. A view with a matching ID but another class makes the typed assignment throw
        // ClassCastException instead.
        missingId: {
            id = R.id.banner_view;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            return new CircleHeadViewBinding((LinearLayout) rootView, bannerView, indicatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
