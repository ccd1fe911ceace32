/*
 * Binds one comment row: sender name, time, text and a rounded avatar. A plain comment shows only
 * its content. A reply shows a reply label, the target's nickname and then the content, each part
 * coloured.
 */
package com.velrivex.user.circle.adapter

import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CommentList
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.cache.ImageCacheLoader

class CircleDetailCommentAdapter(layoutResId: Int) :
    BaseQuickAdapter<CommentList, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CommentList) {

        holder.setText(R.id.tvname, item.sendNickName)
        holder.setText(R.id.tvtime, item.createTime)
        // A toMemberId of 0 marks a plain comment. For a reply, each setForegroundColor colours
        // the text appended just before it, so only the nickname is purple.
        if (item.toMemberId == 0) {
            holder.setText(R.id.tvcomment, item.content)

        } else {
            SpanUtils.with(holder.getView<TextView>(R.id.tvcomment))
                .append(context.getString(R.string.string_circle_reply))
                .setForegroundColor(Color.parseColor("#222222"))
                .append(" " + item.toNickName)
                .setForegroundColor(Color.parseColor("#9610FF"))
                .append(" ：" + item.content)
                .setForegroundColor(Color.parseColor("#222222"))
                .create()
        }
        var rivCircleHead: RoundedImageView = holder.getView(R.id.ivcirclehead)
        // Rounds all four corners by 8 before ImageCacheLoader loads the avatar by sender member
        // id.
        rivCircleHead.setCornerRadius(8f, 8f, 8f, 8f)
        ImageCacheLoader.showImageLoad(
            rivCircleHead,
            context, item.sendMemberId, 8, false, false
        )

    }

}
