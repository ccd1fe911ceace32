// Stand-in for com.bigkoo.pickerview (Android-PickerView): the bottom dialog that holds a picker's
// layout, with the wheels found in it in layout order.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {

    protected final Context context;
    protected final View root;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final Dialog dialog;

    BasePickerView(PickerOptions options) {
        context = options.context;
        root = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
        // Wheels are collected here in layout order, whatever their ids, while the library looks
        // each one up by a fixed id.
        collectWheels(root);
        for (WheelView wheel : wheels) {
            if (options.contentTextSize > 0) {
                wheel.setTextSize(options.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
        }
        if (options.bgColor != null) {
            root.setBackgroundColor(options.bgColor);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(root);
        }
        // A dialog is always used here, while by default the library attaches the picker to the
        // activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
