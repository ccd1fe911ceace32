/*
 * Binds Rank rows for a ranking list. Ranks up to 3 show a medal image in ivrank and hide the
 * number text, while higher ranks show the number instead. Every row also gets the nickname, the
 * amount from getNum formatted by FormatString, and an avatar loaded by memberId.
 */
package com.velrivex.user.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.Rank;
import com.common.lib.utils.FormatString;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;

public class CircleRankAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {


    public CircleRankAdapter( int layoutId,List<Rank> data) {
        super(R.layout.adapter_circle_rank_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Rank item) {
        // Any rank at or below 3 takes this path, but only 1, 2 and 3 set a background. A rank of
        // 0, for example, shows ivrank without assigning one here.
        if (item.getRank()<=3){
            helper.setVisible(R.id.ivrank,true);
            helper.setGone(R.id.tv_rank_name,true);
            if (item.getRank()==1){
                helper.setBackgroundResource(R.id.ivrank,R.mipmap.icon_rank_one);
            }else if (item.getRank()==2){
                helper.setBackgroundResource(R.id.ivrank,R.mipmap.icon_rank_two);
            }else if (item.getRank()==3){
                helper.setBackgroundResource(R.id.ivrank,R.mipmap.icon_rank_three);

            }

        }else {
            helper.setGone(R.id.ivrank,true);
            helper.setVisible(R.id.tv_rank_name,true);
            helper.setText(R.id.tv_rank_name,item.getRank()+"");

        }
        helper.setText(R.id.tvname,item.getNickName());
        // getNum is a String parsed with Double.parseDouble, so a null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException during binding.
        helper.setText(R.id.tv_rank_money, FormatString.INSTANCE.formatNumber(Double.parseDouble(item.getNum())));
        RoundedImageView imageView = helper.getView(R.id.rivhead);
        ImageCacheLoader.showImageLoad(imageView, getContext(), item.getMemberId(), 4,false,false);


    }
}
