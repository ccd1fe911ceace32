package com.velrivex.user.circle.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;

/**
 * Pager of the cards shown under the planet map's markers. Subclasses give the count and bind a
 * card view; views of pages that leave the pager are reused for the next ones. Every page is
 * rebuilt on notifyDataSetChanged.
 */
public abstract class MarkerPagerAdapter extends PagerAdapter {
    private final LinkedList<View> recycled = new LinkedList<>();

    public abstract int myGetCount();

    /** Binds the card at position into convertView, or into a new view when it is null. */
    public abstract View getView(View convertView, int position);

    @Override
    public int getCount() {
        return myGetCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(recycled.poll(), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
