/*
 * Binds a sectioned friend list: header rows show a section name, and normal rows show a friend's
 * portrait, VIP and ad badge, nickname and a check box mirroring the friend's check flag. A full
 * bind fills every view, while a partial update carrying the changeCheck payload redraws only the
 * check box, so toggling a selection does not reload the portrait.
 */
package com.velrivex.user.setting.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.velrivex.user.ben.ClearFriendList;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;

public class PrivacyClearFriendAdapter extends BaseSectionQuickAdapter<ClearFriendList, BaseViewHolder> {
    /**
     * Passing this string as the payload of a partial item update makes the payload convert touch
     * only the check box.
     */
    public String changeCheck = "changeCheck";


    /**
     * The header layout goes to the super constructor and the normal layout is set separately;
     * taps on rlUserInfo are routed to the adapter's child click listener.
     */
    public PrivacyClearFriendAdapter(int normal, int header, List<ClearFriendList> data) {
        super(header, data);
        setNormalLayout(normal);
        addChildClickViewIds(R.id.rlUserInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClearFriendList item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // Any payload other than changeCheck leaves the row as it was last bound.
        if (payloads.get(0) != null) {
            if (payloads.get(0).equals(changeCheck)) {
                CheckBox checkBox = helper.getView(R.id.cb_instant);
                if (item.getFriendVoListDTO().isCheck()) {
                    checkBox.setChecked(true);
                    checkBox.setButtonDrawable(DrawableCompat.wrap(getContext().getResources().getDrawable(R.mipmap.icon_choose)));
                } else {
                    checkBox.setChecked(false);
                    checkBox.setButtonDrawable(getContext().getResources().getDrawable(R.mipmap.icon_no_choose));
                }

            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClearFriendList item) {
        HeadView headerImageView = helper.getView(R.id.ivHead);
        CheckBox checkBox = helper.getView(R.id.cb_instant);
        // A row whose friend DTO is null gets none of its views set.
        if (item.getFriendVoListDTO() != null) {
            // Portrait is looked up by member id; the numeric and boolean arguments are passed
            // straight to the loader.
            ImageCacheLoader.showImageLoad(headerImageView.getRc_conversation_portrait(), getContext(),
                    item.getFriendVoListDTO().getMemberId(), 10, true, false);
            headerImageView.setVipAndAdType(item.getFriendVoListDTO().getVipLevel(), item.getFriendVoListDTO().getAdType());
            helper.setText(R.id.nick_name_tv, item.getFriendVoListDTO().getNickName());
            if (item.getFriendVoListDTO().isCheck()) {
                checkBox.setChecked(true);
                checkBox.setButtonDrawable(DrawableCompat.wrap(getContext().getResources().getDrawable(R.mipmap.icon_choose)));
            } else {
                checkBox.setChecked(false);
                checkBox.setButtonDrawable(getContext().getResources().getDrawable(R.mipmap.icon_no_choose));
            }
        }
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, ClearFriendList item) {
        // A null or empty head name leaves the header text unchanged.
        if (!TextUtils.isEmpty(item.getHeadName())) {
            helper.setText(R.id.tvhead, item.getHeadName());
        }
    }
}
