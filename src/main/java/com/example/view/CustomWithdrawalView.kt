/*
 * A compound view inflates an agreement row made of a checkbox icon and a styled sentence, and
 * holds acceptance in the boolean checkBox. Tapping the row, tapping the grey leading text or
 * calling putToggleAgreement flips the flag and then calls updateUiState, which swaps the icon and
 * rebuilds the whole span text. Tapping the bracketed title leaves the flag alone and calls the
 * registered ClickAgreement listener. Assigning checkBox directly does not refresh the UI.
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

class CustomWithdrawalView : LinearLayout {
    var checkBox = false
    var clickAgreement: ClickAgreement? = null

    private lateinit var textView: TextView
    private lateinit var ivcheck: ImageView
    private lateinit var llagree: LinearLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * This block runs after the superclass constructor for each of the three constructors, so the
     * children are bound whichever one is used.
     */
    init {
        init()
    }

    private fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_agreement_view, this)

        textView = findViewById(R.id.textView)
        ivcheck = findViewById(R.id.ivcheck)
        llagree = findViewById(R.id.llagree)

        // This call must follow the findViewById calls, because updateUiState reads ivcheck and
        // textView, and reading a lateinit property before assignment throws.
        updateUiState()

        llagree.setOnClickListener { toggleAgreement() }
    }

    internal fun toggleAgreement() {
        checkBox = !checkBox
        updateUiState()
    }

    fun putToggleAgreement() {
        checkBox = !checkBox
        updateUiState()
    }

    // Refreshes the checkbox icon and rebuilds the clickable agreement text.
    private fun updateUiState() {
        val greyColor = ContextCompat.getColor(context, R.color.color_99_99_99)
        val linkColor = ContextCompat.getColor(context, R.color.color_text_0075ff)
        val transparentColor = ContextCompat.getColor(context, R.color.transparent)

        val checkBoxIcon = if (checkBox) {
            R.mipmap.icon_account_sel_checkbox_selected
        } else {
            R.mipmap.icon_account_sel_checkbox_normal
        }
        ivcheck.setImageResource(checkBoxIcon)

        // The text is rebuilt only when the icon drawable resolves; the drawable itself is not
        // otherwise used.
        val drawable = ContextCompat.getDrawable(context, checkBoxIcon)
        if (drawable != null) {
            // A transparent highlight hides the tap highlight that would otherwise flash behind a
            // clickable span.
            textView.highlightColor = transparentColor
            SpanUtils.with(textView)
                .append(context.getString(R.string.string_read_and_agree))
                .setForegroundColor(greyColor)
                .setClickSpan(object : ClickableSpan() {
                    // ClickableSpan draws in the link color with an underline by default, so this
                    // override keeps the leading text grey and plain.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = greyColor
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        toggleAgreement()
                    }
                })
                .append(
                    "《" + context.getString(R.string.app_name) + context.getString(R.string.string_withdrawal_xy) + "》"
                )
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        // If no listener has been set, the tap does nothing.
                        clickAgreement?.onClickAgreement()
                    }
                })
                .setForegroundColor(linkColor)
                .setLineHeight(ConvertUtils.dp2px(22f))
                .setFontSize(12, true)
                .create()
        }
    }

    val isAgreementAccepted: Boolean
        get() = checkBox

    fun setOnClickAgreement(clickAgreement: ClickAgreement) {
        this.clickAgreement = clickAgreement
    }

    interface ClickAgreement {
        fun onClickAgreement()

        fun onClickPrivacy()
    }
}
