/*
 * Keeps a letter-sorted list of friends and fills each ListView row with a letter header, avatar,
 * name, optional signature and check box, then sets a click handler bound to that row's friend.
 * The SectionIndexer methods use the char code of the upper-cased first letter as the section
 * number. getView uses them to tell whether a row is the first of its letter. Check state lives on
 * each FriendVoListDTO, so it survives scrolling; the adapter flips it and redraws every row after
 * a change.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.common.lib.bean.FriendVoListDTO;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.selsatec.android.IntentFactory;
import com.sk.addressbook.R;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.view.ViewHolder;
import com.sk.baselib.utils.UiUtils;
import com.sk.baselib.view.HeadView;

import java.util.List;

/**
 * ListView adapter for friends sorted by first letter; the first row of each letter shows the
 * letter. Without check boxes a tap opens the friend's profile; with them a tap checks the
 * friend (only one at a time when single) and tells the SelectInterface. In history mode a tap
 * goes straight to the SelectInterface.
 */
public class FriendSortAdapter extends BaseAdapter implements SectionIndexer {

    public interface SelectInterface {
        void getChangeSelect(FriendVoListDTO friendVoListDTO, boolean isCheck);
    }

    private final Context mContext;
    /**
     * Replaced by setData; the list is held by reference, not copied.
     */
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends;
    private boolean isSingle;
    private boolean isHistory;
    /**
     * Set only by showCheckBox and never reset. It also decides what a tap does.
     */
    private boolean isShowCheckBox;
    private boolean disTip;
    private SelectInterface selectInterface;

    public FriendSortAdapter(Context context, List<BaseSortModel<FriendVoListDTO>> sortFriends) {
        mContext = context;
        mSortFriends = sortFriends;
    }

    public FriendSortAdapter(Context context, List<BaseSortModel<FriendVoListDTO>> sortFriends, boolean isSingle) {
        this(context, sortFriends);
        this.isSingle = isSingle;
    }

    public FriendSortAdapter(Context context, List<BaseSortModel<FriendVoListDTO>> sortFriends, boolean isSingle, SelectInterface selectInterface) {
        this(context, sortFriends, isSingle);
        this.selectInterface = selectInterface;
    }

    /** The pickers pass an empty text here; the list shows no extra text for it. */
    public FriendSortAdapter(Context context, List<BaseSortModel<FriendVoListDTO>> sortFriends, boolean isSingle, String tip) {
        this(context, sortFriends, isSingle);
    }

    /**
     * The argument order differs here: isHistory comes before isSingle, unlike in the other
     * constructors.
     */
    public FriendSortAdapter(Context context, List<BaseSortModel<FriendVoListDTO>> sortFriends, boolean isHistory, boolean isSingle, SelectInterface selectInterface) {
        this(context, sortFriends, isSingle, selectInterface);
        this.isHistory = isHistory;
    }

    public void setData(List<BaseSortModel<FriendVoListDTO>> list) {
        mSortFriends = list;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so the boxes show from the next time rows are bound.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
    }

    /** With tips on, each row shows the friend's signature under the name. */
    public void setDisTip(boolean disTip) {
        this.disTip = disTip;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_sort_friend, parent, false);
        RelativeLayout rlUserInfo = ViewHolder.get(v, R.id.rlUserInfo);
        TextView tvLetter = ViewHolder.get(v, R.id.catagory_title);
        HeadView ivHead = ViewHolder.get(v, R.id.ivHead);
        TextView tvTitle = ViewHolder.get(v, R.id.nick_name_tv);
        TextView tvTip = ViewHolder.get(v, R.id.tvTip);
        CheckBox checkBox = ViewHolder.get(v, R.id.cb_instant);

        // Example: with first letters A, A, B, position 1 has section 65 ('A'), whose first
        // position is 0, so its header is hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            // Shows the stored letter as is; only the comparison is upper-cased.
            tvLetter.setText(mSortFriends.get(position).getFirstLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        FriendVoListDTO bean = mSortFriends.get(position).getBean();
        ivHead.setVip(bean.getVipLevel());
        ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), mContext, bean.getMemberId(), 8, false, false);
        tvTitle.setText(bean.getNickNameWithRemark());
        if (disTip && !TextUtils.isEmpty(bean.getSignature())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(bean.getSignature());
        } else {
            tvTip.setVisibility(View.GONE);
        }
        checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // The drawable is swapped along with the checked state, so the icon matches the bean on
        // each bind of a reused row.
        checkBox.setChecked(bean.isCheck());
        checkBox.setButtonDrawable(bean.isCheck() ? R.mipmap.icon_choose : R.mipmap.icon_no_choose);

        rlUserInfo.setOnClickListener(v1 -> {
            // When UiUtils.isNormalClick returns false the tap is ignored entirely.
            if (!UiUtils.isNormalClick(v1)) {
                return;
            }
            // History mode wins over check boxes: the friend is reported as selected without
            // changing any check state.
            if (isHistory) {
                if (selectInterface != null) {
                    selectInterface.getChangeSelect(bean, true);
                }
            } else if (isShowCheckBox) {
                // The new state is taken before the others are cleared, so in single mode tapping
                // the one checked friend unchecks it rather than keeping it checked.
                boolean check = !bean.isCheck();
                if (isSingle) {
                    for (BaseSortModel<FriendVoListDTO> model : mSortFriends) {
                        model.getBean().setCheck(false);
                    }
                }
                bean.setCheck(check);
                // Redraws every row so that boxes cleared in single mode update too, then reports
                // the new state.
                notifyDataSetChanged();
                if (selectInterface != null) {
                    selectInterface.getChangeSelect(bean, check);
                }
            } else {
                // With no check boxes and no history mode, the tap opens the friend's profile by
                // member id.
                IntentFactory.startInformationDetailActivityNew(bean.getMemberId(), -1, 1, 0);
            }
        });
        return v;
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            // sectionIndex is a char code. The first row whose upper-cased letter has that code is
            // returned, or -1 when none does.
            if (mSortFriends.get(i).getFirstLetter().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns a char code, such as 65 for "a" or "A", not an index into getSections.
        return mSortFriends.get(position).getFirstLetter().toUpperCase().charAt(0);
    }

    @Override
    public int getCount() {
        return mSortFriends.size();
    }

    @Override
    public Object getItem(int position) {
        return mSortFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
