/*
 * Renders the shared agreement layout as a tick image beside a consent sentence with one link, and
 * tracks acceptance in a boolean flag. The constructors call init, which looks up the views,
 * renders the unticked state and makes the row toggle the flag. Each toggle flips the flag and
 * calls updateUiState, which swaps the image and rebuilds the sentence. A tap on the grey lead-in
 * also toggles the flag, while a tap on the bracketed recharge title goes to the listener's
 * onClickAgreement.
 */
package com.example.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.velrivex.user.R

class CustomRechargeView : LinearLayout {
    /**
     * Defaults to false. Assigning it directly leaves the image and text unchanged until
     * updateUiState runs through a toggle.
     */
    var checkBox = false
    var clickAgreement: ClickAgreement? = null
    private lateinit var textView: TextView
    private lateinit var ivcheck: ImageView
    private lateinit var llagree: LinearLayout

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Reuses the agreement layout, so that layout must contain views with the ids textView,
        // ivcheck and llagree. Otherwise the non-null assignments below throw.
        LayoutInflater.from(context).inflate(R.layout.custom_agreement_view, this)
        textView = findViewById<TextView>(R.id.textView)
        ivcheck = findViewById<ImageView>(R.id.ivcheck)
        llagree = findViewById<LinearLayout>(R.id.llagree)

        updateUiState()

        llagree.setOnClickListener { v: View? -> toggleAgreement() }
    }


    internal fun toggleAgreement() {
        checkBox = !checkBox
        updateUiState()
    }

    /**
     * Does the same as toggleAgreement: one flip followed by a full re-render.
     */
    fun putToggleAgreement() {
        checkBox = !checkBox
        updateUiState()
    }

    private fun updateUiState() {
        val greyColor = ContextCompat.getColor(this.context, R.color.color_99_99_99)//灰色
        val linkColor = ContextCompat.getColor(this.context, R.color.color_text_0075ff)
        val transparentColor = ContextCompat.getColor(this.context, R.color.transparent)
        val resId: Int = if (checkBox) {
            R.mipmap.icon_account_sel_checkbox_selected
        } else {
            R.mipmap.icon_account_sel_checkbox_normal
        }

        ivcheck.setImageResource(resId)

        // If the drawable does not resolve, the image is still set but the sentence stays as it
        // was.
        val drawable = ContextCompat.getDrawable(this.context, resId)
        if (drawable != null) {
            textView.highlightColor = transparentColor
            SpanUtils.with(textView)
                .append(this.context.getString(R.string.string_read_and_agree))
                .setForegroundColor(greyColor)
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = greyColor
                        ds.isUnderlineText = false
                    }

                    // A tap on the grey prefix toggles agreement, the same as a tap on the row.
                    override fun onClick(widget: View) {
                        toggleAgreement()
                    }
                })
                .append(
                    "《" + this.context.getString(R.string.app_name)
                            + this.context.getString(R.string.string_recharge_xy) + "》"
                )
                .setClickSpan(object : ClickableSpan() {
                    // The line height and 12dp font size are set after the title is appended, so
                    // they style only this title segment.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }

                    // With no listener set, a tap on the title is ignored.
                    override fun onClick(widget: View) {
                        clickAgreement?.onClickAgreement()
                    }
                })
                .setForegroundColor(linkColor)
                .setLineHeight(ConvertUtils.dp2px(22f))
                .setFontSize(12, true)
                .create()
        }
    }

    /**
     * Returns the flag without touching the UI.
     */
    fun isAgreementAccepted(): Boolean {
        return checkBox
    }

    fun setOnClickAgreement(clickAgreement: ClickAgreement) {
        this.clickAgreement = clickAgreement
    }


    /**
     * Has the same two methods as the agreement view's interface, but this view calls only
     * onClickAgreement.
     */
    interface ClickAgreement {
        fun onClickAgreement()
        fun onClickPrivacy()
    }


}
