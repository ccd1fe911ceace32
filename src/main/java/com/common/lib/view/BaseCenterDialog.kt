/*
 * Shows a centred confirm dialog. Its title, message, button labels and the visibility of the
 * buttons and checkbox row are set through chainable setters before the popup is created. onCreate
 * reads those fields once, binds them to the views of dialog_base_center, and wires the OK and
 * cancel buttons to resultCallback with true and false. The checkbox row toggles isFlg and its
 * icon locally, and the callback carries only which button was pressed. The width is held at 281
 * dp, converted to pixels by dip2px.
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

open class BaseCenterDialog(context: Context) : CenterPopupView(context) {
    //result callback
    @set:JvmName("setResultCallbackValue")
    var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }
    /**
     * Empty strings mean "not set". An empty title or content hides its TextView, while an empty
     * button label keeps the layout's own text.
     */
    var title: String = ""
    var content: String = ""
    var okString: String = ""
    var canneclString: String = ""
    /**
     * By default both buttons show and the checkbox row is hidden. isFlg holds the checkbox state
     * and starts unchecked.
     */
    var isCannecl: Boolean = true
    var isOk: Boolean = true
    var isCheck: Boolean = false
    var isFlg = false
    /**
     * Each setter stores a value and returns this, so calls can be chained. They must run before
     * onCreate, because the views are filled only once there.
     */
    fun setDialogTitle(title: String): BaseCenterDialog {
        this.title = title
        return this
    }

    fun setDialogContent(content: String): BaseCenterDialog {
        this.content = content
        return this
    }

    fun setBtnOkString(content: String): BaseCenterDialog {
        this.okString = content
        return this
    }

    fun setBtnCanneclString(canneclString: String): BaseCenterDialog {
        this.canneclString = canneclString
        return this
    }

    fun setDialogCanncel(isCannecl: Boolean): BaseCenterDialog {
        this.isCannecl = isCannecl
        return this
    }

    fun setDialogOk(ok: Boolean): BaseCenterDialog {
        this.isOk = ok
        return this
    }

    fun setDialogCheck(ok: Boolean): BaseCenterDialog {
        this.isCheck = ok
        return this
    }


    override fun onCreate() {
        super.onCreate()
        val tvtitle = findViewById<TextView>(R.id.tvtitle)
        val tvcontent = findViewById<TextView>(R.id.tvcontent)
        val btnok = findViewById<Button>(R.id.btnok)
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val lick = findViewById<LinearLayout>(R.id.lick)
        val ivCheck = findViewById<ImageView>(R.id.ivCheck)


        if (!TextUtils.isEmpty(title)) {
            tvtitle.text = title
        } else {
            tvtitle.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(content))
            tvcontent.text = content
        else
            tvcontent.visibility = View.GONE

        // Labels are only overridden, never hidden. Button visibility is driven separately by isOk
        // and isCannecl below.
        if (!TextUtils.isEmpty(okString))
            btnok.text = okString
        if (!TextUtils.isEmpty(canneclString))
            btnCancel.text = canneclString

        if (isCannecl) {
            btnCancel.visibility = View.VISIBLE
        } else {
            btnCancel.visibility = View.GONE
        }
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
        // The listeners only report the choice; nothing in them dismisses the popup.
        btnok.setOnClickListener {
            resultCallback?.invoke(true)
        }
        btnCancel.setOnClickListener {
            resultCallback?.invoke(false)
        }

        //check
        lick.setOnClickListener {
            // Each tap flips isFlg and swaps the icon. isFlg is public, so it can be read from the
            // instance, since the callback does not pass it.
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
        return R.layout.dialog_base_center
    }

    /**
     * Returns the same value as getMinimumWidth, so the popup width is pinned at 281 dp.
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
        // Example: at density 1.5, 281 dp gives 421.5 + 0.5 = 422.0, which truncates to 422 px.
        // The added 0.5 makes toInt round positive values to the nearest pixel.
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


}
