/*
 * ListView adapter for an alphabetically grouped member list. It shows a letter header on the
 * first row of each letter group. For SectionIndexer, a section is the character code of a row's
 * uppercased first letter. In checkbox mode it works as a single select: a tap clears every check
 * and then checks the tapped member. Otherwise a tap opens that member's detail page.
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

import androidx.core.graphics.drawable.DrawableCompat;

import com.common.lib.bean.GroupMemberVo;
import com.selsatec.android.IntentFactory;
import com.sk.addressbook.R;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.view.ViewHolder;
import com.sk.baselib.utils.UiUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;

public class GroupMemberSortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private List<BaseSortModel<GroupMemberVo>> mSortFriends;
    /**
     * False until showCheckBox() is called; nothing in this class turns it back off.
     */
    private boolean isShowCheckBox;

    public GroupMemberSortAdapter(final Context context, final List<BaseSortModel<GroupMemberVo>> sortFriends) {
        mContext = context;
        mSortFriends = sortFriends;

    }

    /**
     * Replaces the list reference outright and redraws, so later changes to the old list no longer
     * show.
     */
    public void setData(final List<BaseSortModel<GroupMemberVo>> list) {
        mSortFriends = list;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn show checkboxes only after the
     * next redraw.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Reuses convertView when given, so every view below is reset on each call rather than
        // assumed fresh.
        final View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_sort_friend, parent, false);


        RelativeLayout rlUserInfo = ViewHolder.get(v, R.id.rlUserInfo);
        TextView tvLetter = ViewHolder.get(v, R.id.catagory_title);
        final HeadView ivHead = ViewHolder.get(v, R.id.ivHead);
        final TextView tvTitle = ViewHolder.get(v, R.id.nick_name_tv);

        // 通过当前的item的position找到其对应的item在列表中第一次出现的位置
        final int sectionForPosition = getPositionForSection(getSectionForPosition(position));
        // 当列表滑动到某一个区域[即到某个首字母],那么其对应的首字母item头部就要显示
        if (position == sectionForPosition) {
            // The header shows only when this row is the first with its letter. For letters A, A,
            // B, row 1 maps to section 65, whose first row is 0, so its header is hidden; row 2
            // maps to 66, whose first row is 2, so it shows "B".
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(mSortFriends.get(position).getFirstLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        // getFirstLetter must be non-empty for every row, because both section lookups above call
        // charAt(0) and would throw on "".
        final GroupMemberVo bean = mSortFriends.get(position).getBean();


        ivHead.setVipAndAdType(bean.getVipLevel(), bean.getAdType());
        ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), mContext, bean.getMemberId(), 8,false,false);

        if(!TextUtils.isEmpty(bean.getGroupNickName())){
            tvTitle.setText(bean.getGroupNickName());
        }else {
            tvTitle.setText(bean.getNickName());
        }

        rlUserInfo.setOnClickListener(v1 -> {
            // Clicks rejected by UiUtils.isNormalClick are dropped before any state changes.
            if(!UiUtils.isNormalClick(v1)){
                return;
            }
            if (isShowCheckBox) {
                // Clearing every check before setting this one keeps at most one member checked;
                // the full redraw updates the old and new rows together.
                initData();
                bean.setCheck(true);
                notifyDataSetChanged();
            } else {
                // Reads the bean again through position, which is the position captured when this
                // view was bound.
                IntentFactory.startInformationDetailActivityNew(mSortFriends.get(position).getBean().getMemberId(), -1, 1, 1);
            }

        });
        CheckBox checkBox = ViewHolder.get(v, R.id.cb_instant);
        checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // Both checkbox states are set explicitly because convertView may carry another member's
        // state.
        if (bean.isCheck()) {
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(DrawableCompat.wrap(mContext.getResources().getDrawable(R.mipmap.icon_choose)));
        } else {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.icon_no_choose));
        }

        return v;
    }

    private void initData() {
        // Clears the check flag on every bean in the current list, including rows not on screen.
        for (int i = 0; i < mSortFriends.size(); i++) {
            mSortFriends.get(i).getBean().setCheck(false);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * @return 根据分组的首字母的char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(final int sectionIndex) {
        // Linear scan for the first row whose uppercased first letter equals the section code;
        // returns -1 when no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            final String sortStr = mSortFriends.get(i).getFirstLetter();
            final char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        return mSortFriends.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position itself, not the model; the model is read from mSortFriends by
        // position.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(final int position) {
        // Uppercases before taking the first char, so "b" and "B" share section 66.
        return mSortFriends.get(position).getFirstLetter().toUpperCase().charAt(0);
    }
}
