/*
 * RecyclerView adapter that shows one avatar per group member. Each bind tags the image view with
 * its position and starts a Glide load into a custom target. When the image arrives, it is applied
 * only if the view's tag still equals the position captured at bind time. This keeps a recycled
 * view from showing a late avatar meant for an earlier row.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
    private static final String TAG = "MyRecyclerAdapter";
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private Context mContext;
    // 用于存放数据
    private List<GroupMemberVo> mData;

    public MyRecyclerAdapter(Context context, List<GroupMemberVo>  data) {
        this.mContext = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for all rows; viewType is not consulted.
        View view = inflater.inflate(R.layout.item_group_details_header2, parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The member id is turned into a string by concatenation before the avatar URL is built.
        String url = AvatarHelper.getUserAvatarDownloadURL2022("" + mData.get(position).getMemberId(), false);
        // Written before the load starts, so any later rebind of this view overwrites it and makes
        // this load's result stale.
        holder.imageView.setTag(R.id.imageloader_uri, position);

        RequestOptions options = new RequestOptions();
        // Placeholder resource handed to Glide for the time before the image is ready.
        options.placeholder(R.drawable.default_avatar_40_3x);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Tag value at completion time; compared with the position this callback
                        // captured at bind.
                        Object flag = holder.imageView.getTag(R.id.imageloader_uri);
                        Log.i("images", flag + "  SimpleTargetSimpleTargetSimpleTarget " + position+"  "+holder.getBindingAdapterPosition());
                        // The tag holds the position last bound to this view
                        if (flag != null && (int) flag != position) {
                            Log.i("images", flag + "  clearclearclear " + position);
                            // Stale result: the loaded drawable is discarded and the view's
                            // current drawable is set back unchanged.
                            if (holder.imageView.getDrawable() != null)
                                holder.imageView.setImageDrawable(holder.imageView.getDrawable());
                        } else {
                            // Fresh result: the loaded avatar is shown.
                            holder.imageView.setImageDrawable(resource);
                            // This records which position's avatar is now shown. For example,
                            // if the view is rebound from row 3 to row 5 the tag is 5, so a late
                            // result for row 3 in the same view is dropped.
                            holder.imageView.setTag(R.id.imageloader_uri, position);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Resets the view to the default avatar as soon as loading starts, so a
                        // recycled view does not show the previous member's face during the load.
                        holder.imageView.setImageResource(R.drawable.default_avatar_40_3x);
                        super.onLoadStarted(placeholder);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list; the list is held by reference, so later outside
        // changes show after a notify.
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes whenever rows shift.
        return i;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looks up the single avatar view once per holder so binds do not search again.
            imageView =  itemView.findViewById(R.id.ivHeader);
        }
    }
}
