/*
 * Lists circle users, each shown as an avatar with VIP and ad badges plus the nickname, taken from
 * a CompleteInfoBean.
 */
package com.velrivex.user.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CompleteInfoBean
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader

class CircleUserAdapter(layoutResId: Int, data: MutableList<CompleteInfoBean>?) : BaseQuickAdapter<CompleteInfoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: CompleteInfoBean) {
        val head = baseViewHolder.getView<HeadView>(R.id.vip_head)
        head.setVipAndAdType(item.vipLevel, item.adType)
        // The portrait is looked up by memberId through ImageCacheLoader rather than by any URL on
        // the bean.
        ImageCacheLoader.showImageLoad(head?.rc_conversation_portrait, context, item.memberId, 8, false, false)
        baseViewHolder.setText(R.id.nick_name_tv, item.nickName)
    }
}
