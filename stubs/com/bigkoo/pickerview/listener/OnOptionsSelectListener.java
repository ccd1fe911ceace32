// Stand-in for com.bigkoo.pickerview (Android-PickerView) OnOptionsSelectListener: told the chosen index of each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
