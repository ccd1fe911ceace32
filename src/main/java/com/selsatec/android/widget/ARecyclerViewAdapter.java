package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list that the subclass supplies ({@link #createListData}, at
 * construction) or that is set later ({@link #setListData}). Rows call the item click and long
 * click listeners with their position; every data change calls {@link #dataSetChanged}.
 */
public abstract class ARecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity context;
    protected LayoutInflater layoutInflater;
    protected int itemResId;
    protected List<T> listData;
    protected OnItemClickListener onItemClickListener;
    protected OnLongClickListener onLongClickListener;

    public ARecyclerViewAdapter(Activity context, int itemResId, OnItemClickListener onItemClickListener) {
        this(context, itemResId, onItemClickListener, null);
    }

    public ARecyclerViewAdapter(Activity context, int itemResId, OnItemClickListener onItemClickListener,
                                OnLongClickListener onLongClickListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemResId = itemResId;
        this.onItemClickListener = onItemClickListener;
        this.onLongClickListener = onLongClickListener;
        this.listData = createListData();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dataSetChanged();
            }
        });
    }

    /** The list shown at first. */
    protected abstract List<T> createListData();

    /** Called after every change of the data; override to update views outside the list. */
    protected void dataSetChanged() {
    }

    public List<T> getListData() {
        return listData;
    }

    /** Replaces the list; call notifyDataSetChanged to show it. */
    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    /** Replaces the list and shows it. */
    public void setListDataNotify(List<T> listData) {
        setListData(listData);
        notifyDataSetChanged();
    }

    public boolean checkIndexValid(int index) {
        return listData != null && index >= 0 && index < listData.size();
    }

    /** The row's data, or null for an index outside the list. */
    public T getItem(int position) {
        return checkIndexValid(position) ? listData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemClick(p);
                }
            });
        }
        if (onLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition();
                    return p != RecyclerView.NO_POSITION && onLongClickListener.onLongClick(p);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLongClickListener {
        boolean onLongClick(int position);
    }
}
