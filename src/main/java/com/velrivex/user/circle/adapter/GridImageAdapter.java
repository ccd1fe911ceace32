/*
 * Shows the picked media of a new moment in a RecyclerView grid, backed by the very list object
 * passed to the constructor, so the caller and the adapter read and change the same items.
 * getItemCount and getItemViewType add one trailing "+" cell at index list.size() while the list
 * is below selectMax. onBindViewHolder wires that cell to openPicture and each picture cell to
 * onItemClick and delete. delete changes the list, notifies the grid, then calls
 * OnClickDelListener; remove only changes the list.
 */
package com.velrivex.user.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrivex.user.R;

import java.util.ArrayList;

/**
 * The picked pictures or video of a new moment, in a grid; while fewer than selectMax are picked, a
 * last "+" cell opens the picker. Each picked cell has a delete button.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater inflater;
    private final ArrayList<LocalMedia> list;
    /**
     * Limit below which the "+" cell is offered; a new value is used on the next count query, as
     * the setter sends no notify call.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;
    private OnClickDelListener onClickDelListener;

    public GridImageAdapter(Context context, ArrayList<LocalMedia> result) {
        this.inflater = LayoutInflater.from(context);
        this.list = result;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /** Takes the item out of the list; the caller tells the view. */
    public void remove(int position) {
        // Out-of-range positions, -1 included, are ignored, so a stale index does nothing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /** Takes the item out, updates the grid and tells the delete listener. */
    public void delete(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
        // list.size() is already the new size, and the +1 covers the "+" cell after it. Example: 3
        // items, delete at 1 leaves 2, so the range is 2 + 1 - 1 = 2 cells, positions 1 and 2: the
        // shifted picture and the "+" cell.
        notifyItemRangeChanged(position, list.size() + 1 - position);
        if (onClickDelListener != null) {
            onClickDelListener.onClickDel();
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 picked items give 4 cells, the last being "+"; 9 picked give 9 cells
        // and no "+".
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount returned list.size() + 1, so it is
        // always the "+" cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.user_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Both cell types inflate the same layout, so each branch sets the visibility of add,
            // del and duration itself.
            holder.image.setImageResource(R.drawable.shape_f7f7f7_10dp);
            holder.add.setVisibility(View.VISIBLE);
            holder.del.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.add.setVisibility(View.GONE);
        holder.del.setVisibility(View.VISIBLE);
        // The position is read at click time, so a cell shifted by an earlier delete removes the
        // right item; a detached holder yields -1, which delete ignores.
        holder.del.setOnClickListener(v -> delete(holder.getAbsoluteAdapterPosition()));
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            holder.duration.setVisibility(View.VISIBLE);
            // Duration is divided by 1000 to get seconds, then shown as minutes and two-digit
            // seconds: 125000 gives 125, shown "2:05". Minutes do not wrap, so 3725 seconds shows
            // "62:05".
            long seconds = media.getDuration() / 1000;
            holder.duration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        Glide.with(holder.itemView.getContext())
                .load(media.getAvailablePath())
                .centerCrop()
                .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
                .into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnClickDelListener(OnClickDelListener listener) {
        this.onClickDelListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    public interface OnClickDelListener {
        void onClickDel();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView del;
        final TextView duration;
        final TextView add;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.iv_del);
            duration = view.findViewById(R.id.tv_duration);
            add = view.findViewById(R.id.tv_add);
        }
    }
}
