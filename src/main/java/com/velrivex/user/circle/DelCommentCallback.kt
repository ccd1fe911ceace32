/*
 * Closes the confirm dialog on either answer and, on true, deletes the comment with the stored id.
 */
package com.velrivex.user.circle

import com.common.lib.view.BaseCenterDialog

//删除评论回调
class DelCommentCallback(private val dialog: BaseCenterDialog, private val activity: CircleDetailActivity, private val id:Int):(Boolean)->Unit {
    override fun invoke(result: Boolean) {
        dialog.dismiss()
        if (result) {
            // Types 1 and 2 use different delete calls; any other type deletes nothing.
            if (activity.type == 1) {
                activity.mViewModel.delComment(id)
            } else if (activity.type == 2) {
                activity.mViewModel.delCommentSquareComment(id)
            }
        }
    }

}
