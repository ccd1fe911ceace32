/*
 * Lists VIP levels by name, putting an icon chosen from the level before each name and showing a
 * check mark on the selected entry.
 */
package com.velrivex.user.circle.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.ConfigBean

class FriendAddVipAdapter(layoutResId: Int) : BaseQuickAdapter<ConfigBean.VipLevelVoListDTO, BaseViewHolder>(layoutResId, data = null) {

    override fun convert(baseViewHolder: BaseViewHolder, vipLevelVoListDTO: ConfigBean.VipLevelVoListDTO) {
        var drawableStart: Drawable? = null
        val tvname = baseViewHolder.getView<TextView>(R.id.tvname)
        tvname.text = vipLevelVoListDTO.vipName
        // Level 20 and level 30 each get their own icon; any other level, such as 10, falls back
        // to the third icon.
        drawableStart = if (vipLevelVoListDTO.vipLevel == 20) {
            ContextCompat.getDrawable(context, R.mipmap.icon_vip_hj)
        } else if (vipLevelVoListDTO.vipLevel == 30) {
            ContextCompat.getDrawable(context, R.mipmap.icon_vip_bj)
        } else {
            ContextCompat.getDrawable(context, R.mipmap.icon_vip_pt)
        }
        // With intrinsic bounds the icon keeps its own size and sits before the name text.
        tvname.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
        // isSelect is only read here; unselected rows set the mark to GONE so it takes no space,
        // and selected rows set its image each time.
        if (vipLevelVoListDTO.isSelect) {
            baseViewHolder.setVisible(R.id.ivselect, true)
            baseViewHolder.setImageResource(R.id.ivselect,R.mipmap.icon_group_manager_select)
        } else {
            baseViewHolder.setGone(R.id.ivselect, true)
        }
    }
}
