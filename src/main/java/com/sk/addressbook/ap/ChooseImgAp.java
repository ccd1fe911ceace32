/*
 * Renders the caller's list of ChooseImg cells in a RecyclerView grid. Taps on the add cell and on
 * a picture's delete button are reported to one AddPicListener. The list is held by reference.
 * Adding or removing pictures, and notifying the adapter, is left to that listener.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sk.addressbook.R;
import com.sk.addressbook.bean.ChooseImg;

import java.util.List;

/**
 * The complaint's picture grid: chosen pictures (type 2) with a delete button, and the add
 * button (type 1).
 */
public class ChooseImgAp extends RecyclerView.Adapter<ChooseImgAp.Holder> {

    public interface AddPicListener {
        void addPic();

        void removePosition(int position);
    }

    private final Context mContext;
    private final List<ChooseImg> mData;
    /**
     * Null until set; taps before then do nothing.
     */
    private AddPicListener addPicListener;

    public ChooseImgAp(Context context, List<ChooseImg> data) {
        mContext = context;
        mData = data;
    }

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChooseImg item = mData.get(position);
        // Only type 1 is drawn as the add button. Any other type is treated as a picture and
        // loaded from its img path.
        if (item.getType() == 1) {
            holder.ivImg.setImageResource(R.mipmap.icon_add_img);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImg.setOnClickListener(v -> {
                if (addPicListener != null) {
                    addPicListener.addPic();
                }
            });
        } else {
            Glide.with(mContext).load(item.getImg()).centerCrop().into(holder.ivImg);
            holder.ivDel.setVisibility(View.VISIBLE);
            // Clears the click that an add-button bind may have left on a recycled holder;
            // otherwise tapping a picture would call addPic.
            holder.ivImg.setOnClickListener(null);
            holder.ivDel.setOnClickListener(v -> {
                if (addPicListener != null) {
                    // The position is read when delete is tapped, not captured at bind time, so
                    // after earlier items are removed it still names this cell's current index.
                    addPicListener.removePosition(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final ImageView ivDel;

        Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivDel = itemView.findViewById(R.id.ivDel);
        }
    }
}
