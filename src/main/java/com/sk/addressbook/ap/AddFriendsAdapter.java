/*
 * Binds each friend request from the caller's list into a reused row_new_friend row and forwards
 * the row's three gestures to one OnClickChangeListener. The adapter keeps the caller's list by
 * reference and never changes it. The caller must edit that list and call notifyDataSetChanged for
 * the rows to follow. Each getView call sets fresh listeners that capture that row's request, so a
 * recycled row always acts on the request it now shows.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.lib.bean.NewFriendVoListDTO;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.sk.addressbook.R;
import com.sk.addressbook.view.ViewHolder;
import com.sk.baselib.view.HeadView;

import java.util.List;

/**
 * The friend requests list. A request waiting for an answer (friendType 10) shows an accept
 * button; accepted ones (20) show "added". Tapping a row opens the requester's profile, a long
 * press offers to delete the request.
 */
public class AddFriendsAdapter extends BaseAdapter {

    /**
     * Gestures of a row. The adapter only reports them and leaves the request and the list as they
     * are.
     */
    public interface OnClickChangeListener {
        void upDateFriend(NewFriendVoListDTO newFriendVoListDTO);

        void toUserInfo(int memberId);

        void onLongClick(int memberId);
    }

    private final Context mContext;
    private final List<NewFriendVoListDTO> mData;
    /**
     * Null until setOnClickChangeListener is called; gestures made before then are dropped.
     */
    private OnClickChangeListener listener;

    public AddFriendsAdapter(Context context, List<NewFriendVoListDTO> data) {
        mContext = context;
        mData = data;
    }

    public void setOnClickChangeListener(OnClickChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates a new one only otherwise.
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_new_friend, parent, false);
        HeadView ivHead = ViewHolder.get(v, R.id.ivHead);
        TextView tvName = ViewHolder.get(v, R.id.nick_name_tv);
        TextView tvContent = ViewHolder.get(v, R.id.tvContent);
        TextView tvAgree = ViewHolder.get(v, R.id.tvAgree);
        NewFriendVoListDTO bean = mData.get(position);

        ivHead.setVip(bean.getVipLevel());
        ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), mContext, bean.getMemberId(), 8, false, false);
        tvName.setText(bean.getNickNameWithRemark());
        tvContent.setText(TextUtils.isEmpty(bean.getSignature()) ? "" : bean.getSignature());
        // Only friendType 10 gets the enabled accept button; every other value shows the disabled
        // added label.
        if (bean.getFriendType() == 10) {
            tvAgree.setText(R.string.string_agree);
            tvAgree.setEnabled(true);
        } else {
            tvAgree.setText(R.string.string_added);
            tvAgree.setEnabled(false);
        }
        // The accept button only reports the request. Changing its friendType and redrawing the
        // row is left to the listener.
        tvAgree.setOnClickListener(view -> {
            if (listener != null) {
                listener.upDateFriend(bean);
            }
        });
        v.setOnClickListener(view -> {
            if (listener != null) {
                listener.toUserInfo(bean.getMemberId());
            }
        });
        // Returning true consumes the long press, so the row's click does not also fire.
        v.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onLongClick(bean.getMemberId());
            }
            return true;
        });
        return v;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
