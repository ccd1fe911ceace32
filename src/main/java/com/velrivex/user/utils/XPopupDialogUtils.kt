/*
 * Shows bottom-sheet dialogs through XPopup using a BottomBasePop with fixed confirm and cancel
 * colors. One overload asks a yes/no question and reports true or false, the other lists string
 * options and reports the chosen index. Both build the popup, attach a listener that forwards to
 * the optional callback, then hand it to XPopup.Builder to display.
 */
package com.velrivex.user.utils

import android.content.Context

import com.velrivex.user.R
import com.im.lib.im.pop.BottomBasePop
import com.lxj.xpopup.XPopup

object XPopupDialogUtils {

    /**
     * Confirm reports true and cancel reports false; with a null callback the dialog still shows
     * but reports nothing.
     */
    fun showBottomPopup(context: Context, title: String, confirmText: String, onResult: ((Boolean) -> Unit)? = null) {
        val popViewPassword = BottomBasePop(context)
            .setTextOKColor(R.color.color_btn_9610ff)
            .setTextCannelColor(R.color.color_title_main_999)
            .isShowOk(true,confirmText)
            .setStringData(title,null,null)
            .setOnConfirmListener(object: BottomBasePop.OnConfirmListener{
                override fun onConfirm() {
                    onResult?.invoke(true)
                }

                override fun onCancel() {
                    onResult?.invoke(false)
                }

            })
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .asCustom(popViewPassword)
            .show()
    }

    /**
     * The confirm button is hidden, so the only result is a tapped row, reported by its position
     * in data.
     */
    fun showBottomPopup(context: Context, title: String, confirmText: String, data: Array<String>, onResult: ((Int) -> Unit)? = null) {
        val popViewPassword = BottomBasePop(context)
            .setTextOKColor(R.color.color_btn_9610ff)
            .setTextCannelColor(R.color.color_title_main_999)
            .isShowOk(false,confirmText)
            .setStringData(title,data,null)
        popViewPassword.setOnSelectListener { position, _ ->
            onResult?.invoke(position)
            // Dismisses after the callback, so the sheet closes on every selection.
            popViewPassword.dismiss()
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(popViewPassword)
            .show()
    }
    
}
