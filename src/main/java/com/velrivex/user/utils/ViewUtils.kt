/*
 * Input checks and view helpers for sign-in and registration screens. A password rule and a
 * phone-number rule check raw strings, and text watchers use them to show or hide a hint or to
 * enable a submit button as the user types. The button helpers attach one shared watcher to every
 * field, and every change re-checks all fields. Each state change goes through setEditButton,
 * which sets the enabled flag and the background together. A TextView extension trims text to fit
 * beside an icon, and a loading placeholder view is inflated on demand.
 */
package com.velrivex.user.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velrivex.user.R
import com.sk.baselib.utils.KeyboardPanelUtil

import me.hgj.jetpackmvvm.ext.view.visible

object ViewUtils {

    /**
     * Requires at least 8 characters with at least one digit, one lowercase and one uppercase
     * ASCII letter, e.g. "Abcdefg1" passes, "abcdefg1" fails.
     */
    fun isValidPassword(password: String): Boolean {
        val regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$".toRegex()
        return regex.matches(password)
    }

    /**
     * Only area codes "86" (11 digits) and "852" (8 digits) can pass; any other code returns
     * false. Formatting is ignored, so "138-0013-8000" with "86" cleans to 11 digits and passes.
     */
    fun isValidPhoneNumber(areaCode: String, phoneNumber: String): Boolean {
        // Remove any non-digit characters
        val cleaned = phoneNumber.replace("[^\\d]".toRegex(), "")

        // Check if the cleaned string has exactly 11 or 8 digits ;; 中国大陸 += 86
        return (areaCode == "86" && cleaned.length == 11)||(areaCode == "852" && cleaned.length == 8)
    }

    /**
     * Reads the view's padding and width, so it gives a useful result only after layout has
     * measured the view.
     */
    fun TextView.truncateTextWithEllipsisAndIcon(text: String, icon: Int)  {
        val textPaint: TextPaint = this.paint
        textPaint.textSize = textSize // 设置字体大小
        textPaint.typeface = typeface // 设置字体族
        val textWidth = textPaint.measureText(text) // 测量文本的宽度

        // 估算 TextView 的宽度
        val targetWidth = width - paddingLeft - paddingRight

        val threeDotsWidth = textPaint.measureText("...") // "..." 的宽度
        // Throws if the resource id does not resolve to a drawable.
        val drawable = ContextCompat.getDrawable(this.context, icon)!!
        // 确定 drawable 的大小
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // ImageSpan draws the drawable at its bounds, so they must be set before the span is
        // built.
        drawable.setBounds(0, 0, width, height)
        val itemWidth = drawable.intrinsicWidth
        // Room for text after reserving space for "..." and the icon, e.g. 300 px width minus 20
        // padding, 18 for the dots and 24 for the icon leaves 238.
        var  availableWidth =  (targetWidth- threeDotsWidth-itemWidth ) // 使用区域内的宽度

        if (textWidth > availableWidth) {
            val truncatedText = StringBuilder()

            // 逐字追加，直到宽度达到可用宽度
            for (char in text) {
                truncatedText.append(char)
                // Stops at the first prefix whose width reaches the limit, keeping the character
                // that reached it.
                if (textPaint.measureText(truncatedText.toString()) >= availableWidth) {
                    break
                }
            }
            val spannable = SpannableString( "${truncatedText}... ")
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE) // 使用 drawable 替代资源 ID

            // 计算图标的位置（省略号之后的空格）
            val iconStart = truncatedText.length + 3
            val iconEnd = iconStart + 1
            // 应用 ImageSpan 到文本
            spannable.setSpan(imageSpan, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 将结果显示为省略号 + Drawable
            setText(spannable)
        } else {
            //如果不需要显示那么res就是原值
            setText(text)
        }
    }

    /**
     * 设置EditText输入内容的时候，对已注册手机号，验证密码样式
     * 可参考setupEditTextsForButtonBackground 一起配合使用，
     */
    fun setupEditTextValidPassword(etpwd: EditText, tvpwd: TextView) {
        // 添加文本变化监听器
        etpwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used, required by TextWatcher interface
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field directly instead of the callback argument, so the check always
                // sees the full current text.
                val s = etpwd.text.toString()
                if (TextUtils.isEmpty(s)){
                    // INVISIBLE rather than GONE keeps the hint's space in the layout, so
                    // surrounding views do not shift.
                    tvpwd.visibility = View.INVISIBLE
                }else{
                    if(isValidPassword(s)){
                        tvpwd.visibility = View.INVISIBLE
                    }else{
                        tvpwd.visible()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Not used, required by TextWatcher interface

            }
        })
    }
    /**
     * @param editTexts 需要监听的开关文本控件
     * @param button 结束按钮
     * @param successDrawable 按钮背景图
     */
    fun setupEditTextsForButtonBackgroundRegister(editTexts: List<EditText>, button: Button, successDrawable: Int,defaultDrawable: Int,filePath:String) {
        // 创建一个 TextWatcher 来同时监听多个文本控件的输入变化
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used, required by TextWatcher interface
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only when every field has at least one character; with an
                // empty list it is enabled.
                var allInputsValid = true
                for (editText in editTexts) {
                    if (editText.text.length <= 0) {
                       allInputsValid = false
                       break
                    }
                }
                if (allInputsValid) {
                    setEditButton(button, true,successDrawable)
                } else {
                    setEditButton(button, false,defaultDrawable)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Not used, required by TextWatcher interface
            }
        }

        // 遍历所有文本控件，添加文本变化监听器
        var flag = false
        // The same watcher instance is shared, so a change in any field re-evaluates all of them.
        for (editText in editTexts) {
            if(TextUtils.isEmpty(editText.text.toString())){
                flag = true
            }
            editText.addTextChangedListener(textWatcher)
        }
        // 初始化按钮状态
        if (flag){
            setEditButton(button, false,R.drawable.shape_btn_eacfff)
        }else{
            setEditButton(button, true,R.drawable.shape_btn_9610ff)
        }
    }
    /**
     * @param editTexts 需要监听的开关文本控件
     * @param button 结束按钮
     * @param successDrawable 按钮背景图
     */
    fun setupEditTextsForButtonBackgroundLogin(activity: Activity,editTexts: List<EditText>, button: Button, successDrawable: Int,defaultDrawable: Int) {
        // 创建一个 TextWatcher 来同时监听多个文本控件的输入变化
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used, required by TextWatcher interface
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //获取键盘高度
                KeyboardPanelUtil.getSupportSoftInputHeight(activity)
                var allInputsValid = true
                for (editText in editTexts) {
                    if (editText.text.length <= 0) {
                        allInputsValid = false
                        break
                    }
                }
                if (allInputsValid) {
                    setEditButton(button, true,successDrawable)
                } else {
                    setEditButton(button, false,defaultDrawable)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Not used, required by TextWatcher interface
            }
        }

        // 遍历所有文本控件，添加文本变化监听器
        var flag = false
        for (editText in editTexts) {
            if(TextUtils.isEmpty(editText.text.toString())){
                flag = true
            }
            editText.addTextChangedListener(textWatcher)
        }
        // 初始化按钮状态
        if (flag){
            setEditButton(button, false,R.drawable.shape_btn_eacfff)
        }else{
            setEditButton(button, true, R.drawable.shape_btn_9610ff)
        }
    }

    /**
     * background is applied whether the button is enabled or disabled.
     */
    fun setEditButton(button: Button, isEnable: Boolean, background: Int){
        button.isEnabled = isEnable
        button.setBackgroundResource(background)

    }

    fun getLoadView(context: Context) : View {
        // Inflated with a null parent, so the layout root's layout params are not applied until
        // the caller adds it to a parent.
        val view = LayoutInflater.from(context).inflate(R.layout.empt_layout_circle, null)
        val ivempt =  view.findViewById<ImageView>(R.id.ivempt)
        val tvempt = view.findViewById<TextView>(R.id.tvempt)
        // Hides the image so the placeholder shows only the loading text.
        ivempt.visibility = View.GONE
        tvempt.text = context.getString(R.string.string_tip_load_data)
        return view
    }

}
