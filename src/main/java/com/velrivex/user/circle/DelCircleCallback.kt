/*
 * Closes the confirm dialog on either answer and deletes the circle with the stored id only when
 * the answer is true.
 */
package com.velrivex.user.circle

import com.common.lib.view.BaseCenterDialog

//删除圈子后回调
class DelCircleCallback(private val dialog: BaseCenterDialog, private val activity: CircleDetailActivity, private val id:String):
    (Boolean)-> Unit {

    override fun invoke(result: Boolean) {
        dialog.dismiss()
        if (result) {
            activity.mViewModel.delCircle(id)
        }
    }

}
