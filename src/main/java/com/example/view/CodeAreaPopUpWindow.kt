/*
 * Inflates the area-code list from a view binding and shows it in a PopupWindow anchored below the
 * label. init maps each row to its code once.
 */
package com.example.view

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.velrivex.user.databinding.AccountAreaPopupBinding

/**
 * Drop-down under a phone field's area-code label, offering +86, +852, +853 and +886. Picking one
 * hands its digits (without "+") to the result callback and closes the list.
 */
class CodeAreaPopUpWindow(private val anchor: TextView) {
    private val binding = AccountAreaPopupBinding.inflate(LayoutInflater.from(anchor.context))
    /**
     * The last argument makes the window focusable, so the back key and outside taps close it.
     */
    private val popupWindow = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    private var resultCallback: ((String) -> Unit)? = null

    init {
        // A transparent background lets outside taps reach the window, so isOutsideTouchable can
        // dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        mapOf(
            binding.tvAreaCode86 to "86",
            binding.tvAreaCode852 to "852",
            binding.tvAreaCode853 to "853",
            binding.tvAreaCode886 to "886"
        ).forEach { (view, code) ->
            view.setOnClickListener {
                // The callback is read at tap time, so it may be set after construction; with none
                // set, a tap only closes the list.
                resultCallback?.invoke(code)
                popupWindow.dismiss()
            }
        }
    }

    fun setResultCallback(callback: (String) -> Unit) {
        resultCallback = callback
    }

    fun show() {
        popupWindow.showAsDropDown(anchor)
    }
}
