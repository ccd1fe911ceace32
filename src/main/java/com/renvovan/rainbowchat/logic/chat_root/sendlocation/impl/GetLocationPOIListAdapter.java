/*
 * Shows a list of places that it shares with its owner (it does not copy it) and tracks one
 * selected row by index. A tap runs setSelectPosition, which rebinds every row, runs the
 * afterSetSelectPosition hook, and then calls the click listener with the same position.
 * getSelectedItem turns the selected place into a location message's content. Since the selection
 * is only an index, a caller that refills the list must call
 * notifyDataSetChangedAndResetSelection, or the old index would point at a different place.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;

import java.util.List;

/**
 * The places around the chosen point, one selectable (the selected one is sent).
 */
public class GetLocationPOIListAdapter extends RecyclerView.Adapter<GetLocationPOIListAdapter.ViewHolder> {
    /**
     * The caller's own list; changes to it show up here only after a notify call.
     */
    private final List<PoiItem> datas;
    private final Runnable afterSetSelectPosition;
    /**
     * An index into datas; -1 means no row is selected.
     */
    private int selectPosition = -1;
    private LocationOnItemClickLisenter onItemClickLisenter = null;

    public GetLocationPOIListAdapter(List<PoiItem> datas, Runnable afterSetSelectPosition) {
        this.datas = datas;
        this.afterSetSelectPosition = afterSetSelectPosition;
    }

    public void setOnItemClickLisenter(LocationOnItemClickLisenter lisenter) {
        this.onItemClickLisenter = lisenter;
    }

    /** Selects the row at this position (-1: none). */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Every row is rebound, so the previously selected row hides its mark and the new one
        // shows it.
        notifyDataSetChanged();
        // Runs after the rebind has been requested, so the hook can read getSelectPositon and
        // getSelectedItem.
        if (afterSetSelectPosition != null)
            afterSetSelectPosition.run();
    }

    public int getSelectPositon() {
        return selectPosition;
    }

    /** The selected place as a location message's content, or null. */
    public LocationMeta getSelectedItem() {
        // The range check also covers a stale index after the list shrank, giving null instead of
        // an exception.
        if (selectPosition < 0 || selectPosition >= datas.size())
            return null;
        PoiItem p = datas.get(selectPosition);
        LocationMeta lm = new LocationMeta();
        lm.setLocationTitle(p.getTitle());
        lm.setLocationContent(p.getSnippet());
        // A place without coordinates leaves latitude and longitude at LocationMeta's defaults.
        if (p.getLatLonPoint() != null) {
            lm.setLatitude(p.getLatLonPoint().getLatitude());
            lm.setLongitude(p.getLatLonPoint().getLongitude());
        }
        return lm;
    }

    /** The list changed: nothing is selected any more. */
    public void notifyDataSetChangedAndResetSelection() {
        // Through setSelectPosition this also rebinds all rows and runs the hook.
        setSelectPosition(-1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chatting_get_location_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem p = datas.get(position);
        holder.title.setText(p.getTitle());
        holder.address.setText(p.getSnippet());
        // INVISIBLE keeps the mark's space, so titles stay aligned whether or not a row is
        // selected.
        holder.selected.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because rows can move after binding;
            // RecyclerView.NO_POSITION (-1) then clears the selection.
            int pos = holder.getAdapterPosition();
            setSelectPosition(pos);
            if (onItemClickLisenter != null)
                onItemClickLisenter.onItemClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        // datas is never null here; the constructor's list is used for the adapter's whole life.
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView address;
        final View selected;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.chatting_get_location_list_item_title);
            address = v.findViewById(R.id.chatting_get_location_list_item_address);
            selected = v.findViewById(R.id.chatting_get_location_list_item_selected);
        }
    }
}
