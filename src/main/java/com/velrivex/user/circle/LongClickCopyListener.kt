/*
 * On long press, copies the comment's content to the clipboard, then shows a one-item copy menu
 * from the given builder, whose selection only shows a success toast.
 */
package com.velrivex.user.circle

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.velrivex.user.R
import com.common.lib.bean.CircleComment
import com.lxj.xpopup.XPopup

//长按复制内容并弹出复制菜单
class LongClickCopyListener(private val circleComment: CircleComment,private val builder:XPopup.Builder,private val activity: CircleDetailActivity):
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ClipboardUtils.copyText(circleComment.content)
        val pop=builder.asAttachList(
            arrayOf<String>(
                activity.baseContext.getString(R.string.string_copy)
            ), null,
            CopyOnSelectListener(activity)
        )
        pop.show()
        // Returning false leaves the long click unconsumed, so the view treats it as not handled.
        return false
    }
}
