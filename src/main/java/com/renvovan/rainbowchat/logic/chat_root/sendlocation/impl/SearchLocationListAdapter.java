/*
 * Lists keyword-search results without any selection state. setList swaps in a whole new list and
 * keyword together and rebinds. Binding highlights the keyword's first occurrence in each title. A
 * tap reports only the position, so the caller looks the place up in the list it last passed to
 * setList.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;
import com.renvovan.rainbowchat.utils.StringSpanUtils;

import java.util.List;

/**
 * The places found by a keyword search, the keyword highlighted in their names.
 */
public class SearchLocationListAdapter extends RecyclerView.Adapter<SearchLocationListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Replaced by setList without copying; a null list shows no rows.
     */
    private List<PoiItem> datas;
    /**
     * A null or empty keyword turns highlighting off.
     */
    private String keyword = null;
    private LocationOnItemClickLisenter onItemClickLisenter = null;

    public SearchLocationListAdapter(Context context, List<PoiItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows these places for this keyword. */
    public void setList(List<PoiItem> datas, String keyword) {
        this.datas = datas;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setOnItemClickLisenter(LocationOnItemClickLisenter lisenter) {
        this.onItemClickLisenter = lisenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the nearby-place list, but without the selection mark.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_get_location_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem p = datas.get(position);
        // A missing title becomes empty text, so indexOf below always has a string.
        String title = p.getTitle() == null ? "" : p.getTitle();
        // Case-sensitive and first match only: title "Central Park East" with keyword "Park" gives
        // at = 8, so the highlight spans 8 to 12.
        int at = keyword == null || keyword.isEmpty() ? -1 : title.indexOf(keyword);
        holder.title.setText(at >= 0 ? StringSpanUtils.getSpannable(title, at, at + keyword.length()) : title);
        holder.address.setText(p.getSnippet());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickLisenter != null)
                onItemClickLisenter.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView address;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.chatting_get_location_list_item_title);
            address = v.findViewById(R.id.chatting_get_location_list_item_address);
        }
    }
}
