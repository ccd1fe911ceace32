/*
 * Shows a centred confirmation dialog from dialog_send_red_packet. It is configured by chainable
 * setters, and the values are bound to its views once in onCreate. Besides the message and two
 * buttons it has a tip line, whose text can be replaced with setDialogTip and which can be hidden
 * with setDialogTipGone. OK and cancel report true and false through resultCallback, while the
 * checkbox row toggles isFlg and its icon locally. The width is held at 281 dp.
 */
package com.common.lib.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.common.lib.R
import com.lxj.xpopup.core.CenterPopupView

open class BaseSendRedPacketDialog(context: Context) : CenterPopupView(context) {
    //result callback
    @set:JvmName("setResultCallbackValue")
    var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }
    var title: String = ""
    /**
     * An empty content hides its view. An empty button label keeps the layout's text.
     */
    var content: String = ""
    var okString: String = ""
    var canneclString: String = ""
    var tip: String = ""
    var isCannecl: Boolean = true
    var isOk: Boolean = true
    var isCheck: Boolean = false
    var isFlg = false
    /**
     * When true, the tip view is hidden. setDialogTipGone sets it, so the default of false keeps
     * the tip shown.
     */
    var isTip: Boolean = false
    /**
     * Each setter returns this for chaining. Values must be set before onCreate, which reads them
     * only once.
     */
    fun setDialogTitle(title: String): BaseSendRedPacketDialog {
        this.title = title
        return this
    }

    fun setDialogContent(content: String): BaseSendRedPacketDialog {
        this.content = content
        return this
    }

    fun setBtnOkString(content: String): BaseSendRedPacketDialog {
        this.okString = content
        return this
    }

    fun setBtnCanneclString(canneclString: String): BaseSendRedPacketDialog {
        this.canneclString = canneclString
        return this
    }

    fun setDialogCanncel(isCannecl: Boolean): BaseSendRedPacketDialog {
        this.isCannecl = isCannecl
        return this
    }

    fun setDialogTip(tip: String): BaseSendRedPacketDialog {
        this.tip = tip
        return this
    }

    fun setDialogOk(ok: Boolean): BaseSendRedPacketDialog {
        this.isOk = ok
        return this
    }

    fun setDialogTipGone(ok: Boolean): BaseSendRedPacketDialog {
        this.isTip = ok
        return this
    }

    fun setDialogCheck(ok: Boolean): BaseSendRedPacketDialog {
        this.isCheck = ok
        return this
    }


    override fun onCreate() {
        super.onCreate()
        // Each id must exist in dialog_send_red_packet; a missing view would make the property
        // accesses below throw.
        val tvcontent = findViewById<TextView>(R.id.tvcontent)
        val tvtip = findViewById<TextView>(R.id.tvredtip)
        val btnok = findViewById<Button>(R.id.btnok)
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val lick = findViewById<LinearLayout>(R.id.lick)
        val ivCheck = findViewById<ImageView>(R.id.ivCheck)

        if (!TextUtils.isEmpty(content))
            tvcontent.text = content
        else
            tvcontent.visibility = View.GONE

        if (!TextUtils.isEmpty(okString))
            btnok.text = okString
        if (!TextUtils.isEmpty(canneclString))
            btnCancel.text = canneclString

        if (isCannecl) {
            btnCancel.visibility = View.VISIBLE
        } else {
            btnCancel.visibility = View.GONE
        }
        // An empty tip leaves whatever text the layout gives tvredtip. This view is hidden when
        // isTip is set.
        if (!TextUtils.isEmpty(tip)) {
            tvtip.text = tip
        }
        if (isTip) {
            tvtip.visibility = View.GONE
        }

        // OK and cancel visibility are independent. If both flags are false, neither button is
        // shown, so nothing in the dialog invokes resultCallback.
        if (isOk) {
            btnok.visibility = View.VISIBLE
        } else {
            btnok.visibility = View.GONE
        }
        if (isCheck) {
            lick.visibility = View.VISIBLE
        } else {
            lick.visibility = View.GONE
        }

        // The listeners only pass true or false to the callback; nothing here closes the popup.
        btnok.setOnClickListener {
            resultCallback?.invoke(true)
        }
        btnCancel.setOnClickListener {
            resultCallback?.invoke(false)
        }

        //check
        lick.setOnClickListener {
            // Each tap flips isFlg and swaps between the selected and unselected icons. The state
            // stays on the instance and is not passed to resultCallback.
            if (!isFlg) {
                isFlg = true
                ivCheck.setImageResource(com.common.lib.R.mipmap.icon_select)

            } else {
                isFlg = false
                ivCheck.setImageResource(com.common.lib.R.mipmap.icon_un_select)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_send_red_packet
    }

    /**
     * Matches getMinimumWidth, so the popup width stays fixed at 281 dp.
     */
    override fun getMaxWidth(): Int {
        return dip2px(context, 281F)
    }

    override fun getMinimumWidth(): Int {
        return dip2px(context, 281F)
    }

    /**
     * dip2px
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        // Example: at density 2.0, 281 dp gives 562 + 0.5 = 562.5, which truncates to 562 px.
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


}
