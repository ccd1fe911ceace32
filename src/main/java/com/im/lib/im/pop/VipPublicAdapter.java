/*
 * Binds each VIP tier entry to a grid cell, showing an icon chosen by level, the tier name and,
 * when the entry's select flag is set, a marker and bordered background. CreatePublicGroupPop sets
 * those flags and calls notifyDataSetChanged to redraw.
 */
package com.im.lib.im.pop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.ConfigBean;
import com.im.lib.im.R;

import java.util.List;

public class VipPublicAdapter extends BaseQuickAdapter<ConfigBean.VipLevelVoListDTO, BaseViewHolder> {
    public VipPublicAdapter(int layoutResId, @Nullable List<ConfigBean.VipLevelVoListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBean.VipLevelVoListDTO item) {
        Drawable vipDrawable;
        // Levels 20 and 30 each have their own icon; any other level, including 10 or 0, falls
        // back to the last one.
        if (item.getVipLevel()==20){
             vipDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.icon_vip_hj);
        }else if (item.getVipLevel()==30){
             vipDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.icon_vip_bj);
        }else {
             vipDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.icon_vip_pt);
        }
        ImageView ivvip = helper.getView(R.id.ivvip);

        ivvip.setImageDrawable(vipDrawable);
        helper.setText(R.id.tvnamevip, item.getVipName());
        // Both branches set the marker and the background, so a recycled cell never keeps the
        // selected look of the entry it showed before.
        if (item.isSelect()){
            helper.setVisible(R.id.ivselect,true);
            helper.setBackgroundResource(R.id.rlvipbg, R.drawable.shape_f9f9f9_border_12dp);

        }else {
            helper.setGone(R.id.ivselect,true);
            helper.setBackgroundResource(R.id.rlvipbg, R.drawable.shape_f9f9f9_12dp);

        }
    }
}
