// Stand-in for com.bigkoo.pickerview (Android-PickerView) PickerOptions: what a picker builder collected.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Plain fields the picker builders fill; bgColor stays null until setBgColor is called.
 */
public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int option1;
    public int option2;
    public int option3;
    public Integer bgColor;
    public int contentTextSize;
}
