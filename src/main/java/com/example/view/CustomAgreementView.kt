/*
 * Shows a tick image beside a styled consent sentence, and keeps one boolean that records whether
 * the user has agreed. Every constructor calls init, which inflates the layout, renders the
 * unticked state once and makes the whole row toggle the flag. Each toggle flips the flag and
 * calls updateUiState, which swaps the tick image and rebuilds the whole sentence from string
 * resources. Taps on the grey parts of the sentence toggle the flag as a row tap does, while the
 * two bracketed titles pass taps to the ClickAgreement listener. isAgreementAccepted reads the
 * flag back.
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

class CustomAgreementView : LinearLayout {
    /**
     * Starts false, so a new view shows the unticked image. Assigning it directly does not refresh
     * the image or text until the next toggle.
     */
    var checkBox = false
    /**
     * Nullable, so taps on the document titles do nothing until a listener is set through this
     * property or setOnClickAgreement.
     */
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
        LayoutInflater.from(context).inflate(R.layout.custom_agreement_view, this)
        textView = findViewById<TextView>(R.id.textView)
        ivcheck = findViewById<ImageView>(R.id.ivcheck)
        llagree = findViewById<LinearLayout>(R.id.llagree)

        // Runs only after all three lookups, because updateUiState uses the lateinit fields and
        // would throw UninitializedPropertyAccessException if called before them.
        updateUiState()

        llagree.setOnClickListener { v: View? -> toggleAgreement() }
    }


    /**
     * Each call flips the flag once, so two taps restore the first state. The sentence is rebuilt
     * in full each time rather than patched.
     */
    internal fun toggleAgreement() {
        checkBox = !checkBox
        updateUiState()
    }

    /**
     * Does the same flip and re-render as toggleAgreement, but is visible outside the module.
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

        // The sentence is rebuilt only when the tick drawable resolves. The image is set above in
        // either case.
        val drawable = ContextCompat.getDrawable(this.context, resId)
        if (drawable != null) {
            // A transparent highlight stops the TextView from painting a coloured box over a span
            // while it is being pressed.
            textView.highlightColor = transparentColor
            // SpanUtils applies each setter to the segment appended just before it, so a segment's
            // colour and click span may be set in either order. Each updateDrawState then sets the
            // final colour and removes the default link underline.
            SpanUtils.with(textView)
                .append(this.context.getString(R.string.string_read_and_agree))
                .setForegroundColor(greyColor)
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = greyColor
                        ds.isUnderlineText = false
                    }

                    // A tap on the grey lead-in text toggles agreement, the same as a tap on the
                    // row.
                    override fun onClick(widget: View) {
                        toggleAgreement()
                    }
                })
                .append(
                    "《" + this.context.getString(R.string.app_name)
                            + this.context.getString(R.string.string_user_xy) + "》"
                )
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        clickAgreement?.onClickAgreement()
                    }
                })
                .setForegroundColor(linkColor)
                .append(this.context.getString(R.string.string_and))
                .setForegroundColor(greyColor)
                .append(
                    "《" + this.context.getString(R.string.app_name)
                            + this.context.getString(R.string.string_user_ys) + "》"
                )
                .setForegroundColor(linkColor)
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        clickAgreement?.onClickPrivacy()
                    }
                })
                .append(this.context.getString(R.string.string_under_the_age))
                .setForegroundColor(greyColor)
                .setClickSpan(object : ClickableSpan() {
                    // The line height and 12dp font size set after this span style only this last
                    // segment, because each setter applies to the text appended most recently.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = greyColor
                        ds.isUnderlineText = false
                    }

                    // The closing grey text also toggles, so only the two bracketed titles open
                    // documents.
                    override fun onClick(widget: View) {
                        toggleAgreement()
                    }
                })
                .setLineHeight(ConvertUtils.dp2px(22f))
                .setFontSize(12, true)
                .create()
        }
    }

    /**
     * Reads the flag only and does not re-render.
     */
    fun isAgreementAccepted(): Boolean {
        return checkBox
    }

    fun setOnClickAgreement(clickAgreement: ClickAgreement) {
        this.clickAgreement = clickAgreement
    }


    /**
     * onClickAgreement is called for the user-terms title and onClickPrivacy for the privacy
     * title.
     */
    interface ClickAgreement {
        fun onClickAgreement()
        fun onClickPrivacy()
    }


}
