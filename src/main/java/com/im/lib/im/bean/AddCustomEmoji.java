/*
 * Mutable holder that wraps a single CustomEmoji reference, read and replaced only through its
 * getter and setter.
 */
package com.im.lib.im.bean;

import com.common.lib.bean.CustomEmoji;

public class AddCustomEmoji {
    private CustomEmoji customEmoji;

    public CustomEmoji getCustomEmoji() {
        return customEmoji;
    }

    public void setCustomEmoji(CustomEmoji customEmoji) {
        this.customEmoji = customEmoji;
    }
}
