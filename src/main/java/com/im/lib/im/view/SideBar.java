package com.im.lib.im.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index of the chat library's member pickers; the same bar as the address book's.
 */
public class SideBar extends com.sk.addressbook.view.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
