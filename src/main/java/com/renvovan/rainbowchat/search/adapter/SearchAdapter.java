/*
 * Displays the flat SearchModel list posted by the search view model in a RecyclerView. Each row's
 * type is its layout id, so onCreateViewHolder inflates that id directly, and onBindViewHolder
 * chooses by layout, bean class or model class how to fill the view and which of the five
 * listeners a tap goes to. updateData replaces the whole list and redraws every row.
 */
package com.renvovan.rainbowchat.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.search.HistoryMsg;
import com.renvovan.rainbowchat.search.interfaces.OnChatItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnContactItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnGroupItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnMessageRecordClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnShowMoreClickListener;
import com.renvovan.rainbowchat.search.model.SearchConversationModel;
import com.renvovan.rainbowchat.search.model.SearchMessageModel;
import com.renvovan.rainbowchat.search.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of a search: section titles, friends, groups, chat records, "show more" rows and
 * dividers. A row's type is its layout id; a tap goes to the listener for its kind of row.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach the rows
     * until updateData is called again.
     */
    private final List<SearchModel> data = new ArrayList<>();
    private final OnContactItemClickListener contactListener;
    private final OnGroupItemClickListener groupListener;
    private final OnChatItemClickListener chatListener;
    private final OnShowMoreClickListener showMoreListener;
    private final OnMessageRecordClickListener messageListener;

    public SearchAdapter(OnContactItemClickListener contactListener, OnGroupItemClickListener groupListener,
                         OnChatItemClickListener chatListener, OnShowMoreClickListener showMoreListener,
                         OnMessageRecordClickListener messageListener) {
        this.contactListener = contactListener;
        this.groupListener = groupListener;
        this.chatListener = chatListener;
        this.showMoreListener = showMoreListener;
        this.messageListener = messageListener;
    }

    /**
     * A null list clears the rows rather than failing.
     */
    public void updateData(List<SearchModel> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating viewType works because getItemViewType returns the row's layout id, so a new
        // row kind needs only its layout.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final SearchModel model = data.get(position);
        final Object bean = model.getBean();
        View view = holder.itemView;
        // Holders are recycled, so the old listener is cleared first; without it a divider bound
        // where a friend row was would still open that friend.
        view.setOnClickListener(null);
        if (model.getType() == R.layout.search_fragment_recycler_title_layout
                || model.getType() == R.layout.search_fragment_recycler_more_layout) {
            // Title and "show more" rows carry the id of the string they show.
            ((TextView) view).setText((Integer) bean);
            // Only more rows are clickable; the string id they pass back tells the listener which
            // section was asked for, since each section has its own more text.
            if (model.getType() == R.layout.search_fragment_recycler_more_layout) {
                view.setOnClickListener(v -> showMoreListener.onSearchShowMoreClicked((Integer) bean));
            }
        } else if (bean instanceof FriendVoListDTO) {
            FriendVoListDTO friend = (FriendVoListDTO) bean;
            // A remark takes priority: with one, the remark is the name and the nickname is the
            // detail; without one, the nickname shows alone and the detail is hidden.
            holder.setText(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName(),
                    TextUtils.isEmpty(friend.getRemarkName()) ? null : friend.getNickName());
            view.setOnClickListener(v -> contactListener.onItemContactClick(friend));
        } else if (bean instanceof CreateGroupBean) {
            CreateGroupBean group = (CreateGroupBean) bean;
            holder.setText(group.getGroupName(), null);
            view.setOnClickListener(v -> groupListener.onGroupClicked(group));
        } else if (model instanceof SearchConversationModel) {
            SearchConversationModel conversation = (SearchConversationModel) model;
            holder.setText(conversation.getName(), ((HistoryMsg) bean).getMessage().getText());
            view.setOnClickListener(v -> chatListener.OnChatItemClicked(conversation));
        } else if (model instanceof SearchMessageModel) {
            SearchMessageModel message = (SearchMessageModel) model;
            // Message rows name the sender of each matching message, while conversation rows name
            // the chat.
            holder.setText(((HistoryMsg) bean).getMessage().getSenderDisplayName(), ((HistoryMsg) bean).getMessage().getText());
            view.setOnClickListener(v -> messageListener.onMessageRecordClick(message));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Expects both ids in the item layout; the detail line is hidden when its text is null or
         * empty.
         */
        void setText(String name, String detail) {
            ((TextView) itemView.findViewById(R.id.tv_search_name)).setText(name);
            TextView tvDetail = itemView.findViewById(R.id.tv_search_detail);
            tvDetail.setText(detail);
            tvDetail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        }
    }
}
