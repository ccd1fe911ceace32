/*
 * Shows a short copy-success toast whenever a menu item is picked; position and text are ignored
 * because the text was copied before the menu opened.
 */
package com.velrivex.user.circle

import android.widget.Toast
import com.velrivex.user.R
import com.lxj.xpopup.interfaces.OnSelectListener

//复制成功后提示
class CopyOnSelectListener(private val activity: CircleDetailActivity) : OnSelectListener {
    override fun onSelect(
        position: Int,
        text: String
    ) {
        Toast.makeText(
            activity,
            activity.getString(R.string.string_copy_success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
