/*
 * Adapter for friend search results. Each row shows the friend's avatar, a sex icon, a display
 * name and a second line that depends on how the search text matched. Member ids 1 to 3 get system
 * images and no sex icon. The search text is set with setSearchLike and is read on every bind. A
 * row tap reports the holder's current adapter position to the listener.
 */
package com.sk.addressbook.ap;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.FriendVoListDTO;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFriendAp extends BaseQuickAdapter<FriendVoListDTO, BaseViewHolder> {

    /**
     * Current search text; null or empty switches rows to the no-search layout of nickname plus
     * region.
     */
    private String searchLike;

    private OnItemTOAcListener onItemTOAcListener;


    public void setOnItemTOAcListener(OnItemTOAcListener onItemTOAcListener) {
        this.onItemTOAcListener = onItemTOAcListener;
    }

    public SearchFriendAp(int layoutResId, List<FriendVoListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendVoListDTO item) {

        HeadView headView = baseViewHolder.getView(R.id.vip_head);
        headView.setVipAndAdType(item.getVipLevel(),item.getAdType());

        // Member ids 1, 2 and 3 load a system image instead of a user avatar and hide the sex
        // icon.
        if (item.getMemberId()==1||item.getMemberId()==2||item.getMemberId()==3){
            ImageCacheLoader.showSystemImage(headView.getRc_conversation_portrait(), item.getMemberId());
            baseViewHolder.setGone(R.id.ivSex,true);
         } else {
            baseViewHolder.setVisible(R.id.ivSex,true);
            ImageCacheLoader.showImageLoad(headView.getRc_conversation_portrait(), getContext(), item.getMemberId(), 8,false,false);
        }

        if (!TextUtils.isEmpty(getSearchLike())) {
            // Exact remark match ignores case, so remark "Tom" matches search "tom"; only the
            // remark shows and the second line is hidden.
            if (!TextUtils.isEmpty(item.getRemarkName()) && item.getRemarkName().equalsIgnoreCase(getSearchLike())) {
                baseViewHolder.setText(R.id.nick_name_tv, item.getRemarkName());
                baseViewHolder.getView(R.id.tvLocation).setVisibility(View.GONE);
            } else if (matcherSearchTitle(item.getNickName(), getSearchLike())) {
                if (!TextUtils.isEmpty(item.getRemarkName())) {
                    baseViewHolder.setText(R.id.nick_name_tv, item.getRemarkName());
                    baseViewHolder.getView(R.id.tvLocation).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tvLocation,"昵稱:"+item.getNickName());
                }else {
                    baseViewHolder.getView(R.id.tvLocation).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.nick_name_tv, item.getNickName());
                }
            } else {
                // Neither matched: the remark is shown if present, otherwise the nickname, with
                // the account id on the second line.
                if (TextUtils.isEmpty(item.getRemarkName())) {
                    baseViewHolder.setText(R.id.nick_name_tv, item.getNickName());
                } else baseViewHolder.setText(R.id.nick_name_tv, item.getRemarkName());
                baseViewHolder.getView(R.id.tvLocation).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tvLocation,"圓頭號:"+item.getAccountId());
            }
        } else {
            // With no search text the name is always the nickname, and the second line shows the
            // address, or a fixed unknown-region label when the address is empty.
            baseViewHolder.setText(R.id.nick_name_tv, item.getNickName());
            baseViewHolder.getView(R.id.tvLocation).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getAddress())) {
                baseViewHolder.setText(R.id.tvLocation, "地區:未知");
            } else {
                baseViewHolder.setText(R.id.tvLocation, "地區:" + item.getAddress());
            }
        }

        // Sex 1 gets the man icon and any other value the women icon; the icon is set even on rows
        // where it is hidden.
        if (item.getSex() == 1) {
            baseViewHolder.setImageResource(R.id.ivSex,R.mipmap.icon_man);
        }else {
            baseViewHolder.setImageResource(R.id.ivSex,R.mipmap.icon_women);
        }
        baseViewHolder.getView(R.id.rlUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTOAcListener!=null){
                    // The position is read at click time rather than bind time, so it follows
                    // inserts and removals made since the bind; RecyclerView returns NO_POSITION
                    // (-1) for a holder that is no longer bound.
                    onItemTOAcListener.toAc(baseViewHolder.getAdapterPosition());
                }
            }
        });
    }

    public String getSearchLike() {
        return searchLike;
    }

    /**
     * Only stores the text; rows already shown change only after the adapter is refreshed.
     */
    public void setSearchLike(String searchLike) {
        this.searchLike = searchLike;
    }

    public interface OnItemTOAcListener{
        public void toAc(int position);
    }

    /**
     * Returns true if str occurs anywhere in title, ignoring case. For title "Alice" and str "LI",
     * the pattern finds "li" and the loop stops at that first match.
     */
    public boolean matcherSearchTitle(String title, String str) {
        boolean tag=false;
        // The search text is matched literally, ignoring case
        Pattern patterns = Pattern.compile("(?i)"+Pattern.quote(str));
        Matcher matcher = patterns.matcher(title);
        while (matcher.find()) {
            if (matcher.group()!=null){
                Log.e("TAG", "matcherSearchTitle: "+matcher.group() );
                tag=true;
                break;
            }
        }
        return tag;
    }
}
