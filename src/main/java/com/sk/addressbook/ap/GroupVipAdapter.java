/*
 * Binds VIP level config rows: each row shows a label, a level icon to the left of the label and a
 * selection marker.
 */
package com.sk.addressbook.ap;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.ConfigBean;
import com.common.lib.utils.UiUtils;
import com.sk.addressbook.R;

import java.util.List;

public class GroupVipAdapter extends BaseQuickAdapter<ConfigBean.VipLevelVoListDTO, BaseViewHolder> {

    public GroupVipAdapter(int layoutResId, List<ConfigBean.VipLevelVoListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfigBean.VipLevelVoListDTO item) {
        TextView textView = baseViewHolder.getView(R.id.tvname);
        // Levels below 20 all show one fixed string resource; level 20 and above show the item's
        // abbreviated VIP name.
        if(item.getVipLevel()<20){
            textView.setText(getContext().getString(R.string.string_group_bx));
        }else {
            textView.setText(item.getVipNameAb());
        }

        // The icon goes in the left slot of the TextView at its own size; the top, right and
        // bottom slots are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(UiUtils.INSTANCE.getVipLevelToDrawable(getContext(),item.getVipLevel()), null, null,null);
        // The marker is set both ways on each bind so a recycled row does not keep another item's
        // selection.
        if (item.isSelect()){
            baseViewHolder.setVisible(R.id.ivselect,true);
            baseViewHolder.setImageResource(R.id.ivselect,R.mipmap.icon_group_manager_select);
        }else {
            baseViewHolder.setGone(R.id.ivselect,true);
        }
    }
}
