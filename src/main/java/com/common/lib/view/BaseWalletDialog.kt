/*
 * Shows a centred result dialog from dialog_wallet_base with an icon, a message, an optional
 * description and a single OK button. Values given through chainable setters are applied once in
 * onCreate. OK invokes resultCallback with true, and no path passes false. The width is held at
 * 281 dp through dip2px.
 */
package com.common.lib.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.common.lib.R
import com.lxj.xpopup.core.CenterPopupView

open class BaseWalletDialog(context: Context) : CenterPopupView(context) {
    //result callback
    @set:JvmName("setResultCallbackValue")
    var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }
    var title: String = ""
    var content: String = ""
    var des: String = ""
    var okString: String = ""
    /**
     * 0 means no icon was chosen; onCreate then falls back to icon_wallet_fail.
     */
    var imageRes: Int = 0
    /**
     * Setters return this for chaining and take effect only if called before onCreate.
     */
    fun setDialogContent(content: String): BaseWalletDialog {
        this.content = content
        return this
    }

    fun setBtnDesString(des: String): BaseWalletDialog {
        this.des = des
        return this
    }

    fun setBtnOkString(content: String): BaseWalletDialog {
        this.okString = content
        return this
    }

    fun setImageRes_2(imageRes: Int): BaseWalletDialog {
        this.imageRes = imageRes
        return this
    }


    override fun onCreate() {
        super.onCreate()
        val ivtitle = findViewById<ImageView>(R.id.ivtitle)
        val tvcontent = findViewById<TextView>(R.id.tvcontent)
        val tvdes = findViewById<TextView>(R.id.tvdes)
        val btnok = findViewById<Button>(R.id.btnok)


        if (imageRes != 0) {
            ivtitle.setImageResource(imageRes)
        } else
            ivtitle.setImageResource(com.common.lib.R.mipmap.icon_wallet_fail)
        // Unlike the other dialogs, an empty content or label leaves the view with its layout text
        // rather than hiding it.
        if (!TextUtils.isEmpty(content))
            tvcontent.text = content

        if (!TextUtils.isEmpty(okString))
            btnok.text = okString

        // tvdes is only made visible when des is non-empty; otherwise its visibility from the
        // layout stands.
        if (!TextUtils.isEmpty(des)) {
            tvdes.visibility = View.VISIBLE
            tvdes.text = des
        }

        btnok.setOnClickListener {
            resultCallback?.invoke(true)
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wallet_base
    }

    /**
     * Same as getMinimumWidth, so the width is pinned.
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
        // Example: at density 3.0, 281 dp gives 843 + 0.5 = 843.5, which truncates to 843 px.
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


}
