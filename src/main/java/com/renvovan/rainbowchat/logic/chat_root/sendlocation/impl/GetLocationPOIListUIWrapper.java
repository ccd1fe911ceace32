/*
 * Owns the place list, the adapter built over it, and three views, of which showContent keeps
 * exactly one visible. Callers fill getListDatas() and then notify the adapter. Subclasses
 * override afterAdapterSetSelectPosition to respond to selection changes.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.im.lib.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The place list of the "send location" screen: the list itself, a progress view while
 * searching and a hint text (no result, no permission, errors); one of the three shows.
 */
public class GetLocationPOIListUIWrapper {
    public enum ContentType {
        progress,
        data,
        hint
    }

    /**
     * The same instance backs the adapter, so it must be edited in place, never replaced.
     */
    private final List<PoiItem> listDatas = new ArrayList<>();
    private final GetLocationPOIListAdapter addressListAdapter;
    private final RecyclerView listView;
    private final View progressView;
    private final TextView hintView;

    public GetLocationPOIListUIWrapper(Activity activity) {
        listView = activity.findViewById(R.id.chatting_get_location_poi_listView);
        progressView = activity.findViewById(R.id.chatting_get_location_poi_progress);
        hintView = activity.findViewById(R.id.chatting_get_location_poi_hint);
        // A method reference, so a subclass's override of afterAdapterSetSelectPosition is the one
        // that runs.
        addressListAdapter = new GetLocationPOIListAdapter(listDatas, this::afterAdapterSetSelectPosition);
        // Any of the three views may be absent from the layout; every use checks for null.
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
            listView.setAdapter(addressListAdapter);
        }
    }

    public GetLocationPOIListAdapter getAddressListAdapter() {
        return addressListAdapter;
    }

    /**
     * The live list, not a copy.
     */
    public List<PoiItem> getListDatas() {
        return listDatas;
    }

    /**
     * Keeps the selected index, unlike the adapter's notifyDataSetChangedAndResetSelection.
     */
    public void notifyDataSetChanged() {
        addressListAdapter.notifyDataSetChanged();
    }

    /**
     * For example, hint makes the hint visible and sets the list and the progress view to GONE.
     */
    public void showContent(ContentType type) {
        setVisible(listView, type == ContentType.data);
        setVisible(progressView, type == ContentType.progress);
        setVisible(hintView, type == ContentType.hint);
    }

    /**
     * The text is set before the hint is shown, so stale text never appears.
     */
    public void showHintContent(String hint) {
        if (hintView != null)
            hintView.setText(hint);
        showContent(ContentType.hint);
    }

    /** Called after the selected row changed (to update the screen's buttons). */
    protected void afterAdapterSetSelectPosition() {
    }

    private static void setVisible(View v, boolean visible) {
        // GONE rather than INVISIBLE, so the visible view takes the whole area.
        if (v != null)
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
