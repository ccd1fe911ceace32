/*
 * Lists group members with avatar and nick name, and registers member taps as child clicks. A
 * letter header shows only on the first row of each letter group. A row gets the header when its
 * position equals the first index whose letter starts with the same character, so the data must be
 * sorted by letter.
 */
package com.velrivex.user.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.GroupMemberVo
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import java.util.Locale

class RedSelectUserAdapter(layoutResId: Int, dataList: MutableList<GroupMemberVo>?) :
    BaseQuickAdapter<GroupMemberVo, BaseViewHolder>(layoutResId, dataList) {
    init {
        addChildClickViewIds(R.id.memberItem)
    }

    override fun convert(holder: BaseViewHolder, item: GroupMemberVo) {
        val rcUserPortrait = holder.getView<HeadView>(R.id.rc_user_portrait)
        holder.setText(R.id.rc_user_name, item.nickName)
        ImageCacheLoader.showImageLoad(
            rcUserPortrait.rc_conversation_portrait, context,
            item.memberId, 8, false, false
        )
        val position = holder.layoutPosition
        val section: Int = getSectionForPosition(position)
        if (position == getPositionForSection(section)) {
            holder.setVisible(R.id.letter, true)
            holder.setText(R.id.letter, item.letter)
        } else {
            holder.setGone(R.id.letter, true)
        }
    }

    /**
     * Returns the code of the letter's first character, so A gives 65. An empty letter makes
     * get(0) throw.
     */
    fun getSectionForPosition(position: Int): Int {
        return data.get(position).letter.get(0).code
    }

    /**
     * Scans from the top for the first entry whose uppercased letter starts with that code and
     * returns its index. With no match it returns -1, which no position equals, so the header is
     * hidden.
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until data.size) {
            val sortStr: String = data.get(i).letter
            val firstChar: Char = sortStr.uppercase(Locale.getDefault()).get(0)
            if (firstChar.code == section) {
                return i
            }
        }
        return -1
    }
}
