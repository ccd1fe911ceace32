/*
 * Binds AlarmDto rows to a selectable list that shows a name, a selection tick and an avatar. A
 * full bind picks a group or user avatar. For users, a worker thread also looks up the friend
 * record and posts back to set the VIP and ad badges. The avatar view's tag holds the bound item,
 * so a late lookup for a recycled row is dropped. A partial bind carrying a "select" payload only
 * swaps the tick icon.
 */
package com.velrivex.user.collect.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.util.List;

public class ConverAdapter extends BaseQuickAdapter<AlarmDto, BaseViewHolder> {

    public ConverAdapter( int layoutResId , @Nullable List<AlarmDto> data ) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( @NonNull BaseViewHolder holder , AlarmDto item , @NonNull List<?> payloads ) {
        super.convert(holder, item, payloads);
        // Only the first payload is checked, and any value other than "select" changes nothing
        // here.
        if (payloads.size() > 0) {
            /**
             * 收到部分刷新flag，在此做局部刷新处理，只更新ivChoose的选中状态图标
             */
            Object data = payloads.get(0);
            if (data.equals("select")) {
                if (item.isSelect()) {
                    holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                } else {
                    holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                }
            }
        }
    }

    @Override
    protected void convert( @NonNull BaseViewHolder helper , AlarmDto item ) {
        HeadView imageView = helper.getView(R.id.iv_hearer);
        // Tagging the view with this item lets the posted callback below detect that the row was
        // rebound before the lookup finished.
        imageView.setTag(R.id.iv_hearer, item);
        if (item.isSelect()) {
            helper.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
        } else {
            helper.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
        }
        if (item.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
            imageView.setIsGroup(true);
            // getDataId must hold a numeric string, because Integer.valueOf throws on anything
            // else, here and in each user branch.
            ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait() , getContext(), Integer.valueOf(item.getDataId()), 8 , false , true);
        }else {
            imageView.setIsGroup(false);
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // The friend lookup runs off the main thread. Its result is applied only
                    // inside imageView.post, back on the view's thread.
                    FriendVoListDTO allFriendListDB = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(item.getDataId()));
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // This is a reference comparison: if the holder now shows another
                            // item, the stale record is ignored.
                            if (imageView.getTag(R.id.iv_hearer) != item) {
                                return;
                            }
                            if (allFriendListDB != null) {
                                imageView.setVipAndAdType(allFriendListDB.getVipLevel(),allFriendListDB.getAdType());
                            } else {
                                // With no friend record, the view falls back to setVip(10).
                                imageView.setVip(10);
                            }
                        }
                    });
                }
            });

            // Ids 1, 2 and 3 go to showSystemImage; every other id is loaded through
            // showImageLoad.
            if (Integer.valueOf(item.getDataId())  == 1 || Integer.valueOf(item.getDataId())  == 2 || Integer.valueOf(item.getDataId())  == 3) {
                ImageCacheLoader.showSystemImage(imageView.getRc_conversation_portrait(), Integer.valueOf(item.getDataId()));
            } else {
                ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait() , getContext(), Integer.valueOf(item.getDataId()), 8, false, false);
            }
        }
        // The name is set on every full bind, for group and user rows alike.
        helper.setText(R.id.tvName, item.getTitle());
    }
}
