/*
 * Shows one avatar per group member in an AdapterView, using a recycled view with a holder that
 * caches its ImageView. For each position, getView builds the member's avatar URL and loads it
 * through Glide with a placeholder and full disk caching. It stores the URL on the ImageView under
 * the imageloader_uri tag so the next bind of a recycled view can tell whether the URL changed.
 */
package com.sk.addressbook.ap;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.List;

public class GVAdapter extends BaseAdapter {
    private Activity mContext;
    private List<GroupMemberVo> mData;
    private LayoutInflater inflater;
    /**
     * Caches the avatar ImageView, so findViewById runs only when a row view is first inflated.
     */
    static class MyViewHolder {
        ImageView imageView;
    }

    public GVAdapter(Activity context, List<GroupMemberVo> data) {
        this.mContext = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they change whenever the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        // A null view means no recycled row is available: inflate one and attach a new holder as
        // its tag; otherwise reuse the holder stored on the view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_group_details_header2, viewGroup, false);
            holder = new MyViewHolder();
            holder.imageView = view.findViewById(R.id.ivHeader);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        // The member id is turned into a string by concatenation before the URL is built.
        String url = AvatarHelper.getUserAvatarDownloadURL2022("" + mData.get(i).getMemberId()
                , false);
        // Holds the URL this recycled ImageView was last bound to, or null on its first bind.
        Object lastUrl = holder.imageView.getTag(R.id.imageloader_uri);
        Log.i("images", lastUrl + "  SimpleTargetSimpleTargetSimpleTarget " + i + "  ");
        // Clears the old Glide request only when the view is being reused for a different URL, so
        // a slow earlier load cannot land on the wrong member.
        if (lastUrl != null && !lastUrl.equals(url)) {
            Log.i("images", lastUrl + "  clearclearclear " + i);
            Glide.with(mContext).clear(holder.imageView);
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_avatar_40_3x);
        options.dontAnimate();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(url).apply(options).into(holder.imageView);
        // Records the URL just requested, for the comparison on the next bind of this view.
        holder.imageView.setTag(R.id.imageloader_uri, url);
        return view;
    }
}
