/*
 * Shows a BaseCenterDialog through XPopup with the given title and content, and passes only a true
 * result on to the caller.
 */
package com.common.lib.utils

import android.content.Context
import com.common.lib.view.BaseCenterDialog
import com.lxj.xpopup.XPopup

object DialogUtils {
    fun showDialog(
        context: Context,
        title: String,
        content: String,
        resultCallback: (Boolean) -> Unit
    ) {
        // Any exception while building or showing the dialog is printed and swallowed, and then
        // the callback never fires.
        try {
            val baseCenterDialog =
                BaseCenterDialog(context).setDialogTitle(title)
                    .setDialogContent(content)
                    .setDialogCanncel(true)
            // A false result only dismisses the dialog, so resultCallback is never invoked with
            // false.
            baseCenterDialog.setResultCallback {
                if (it) {
                    resultCallback.invoke(it)
                }
                baseCenterDialog.dismiss()
            }
            XPopup.Builder(context).asCustom(baseCenterDialog)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
