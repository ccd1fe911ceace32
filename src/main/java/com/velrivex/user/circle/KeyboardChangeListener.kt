package com.velrivex.user.circle

import com.gyf.immersionbar.OnKeyboardListener

//键盘展示和隐藏后回调
class KeyboardChangeListener : OnKeyboardListener {
    /**
     * Keyboard show/hide events arrive here, but nothing is done with them.
     */
    override fun onKeyboardChange(
        isPopup: Boolean,
        keyboardHeight: Int
    ) {
// keyboardHeight 为键盘高度
// isPopup 为true 表示 是打开状态
    }

}
