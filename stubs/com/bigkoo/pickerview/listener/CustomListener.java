// Stand-in for com.bigkoo.pickerview (Android-PickerView) CustomListener: hands the picker's custom layout to its owner.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
