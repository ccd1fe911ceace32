/*
 * Leaves each row of its given layout exactly as inflated, since convert binds no CompleteInfoBean
 * fields.
 */
package com.velrivex.user.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.bean.CompleteInfoBean

class CirclePlanetAdapter(layoutResId: Int) : BaseQuickAdapter<CompleteInfoBean, BaseViewHolder>(layoutResId, data = null) {

    override fun convert(holder: BaseViewHolder, item: CompleteInfoBean) {

    }
}
