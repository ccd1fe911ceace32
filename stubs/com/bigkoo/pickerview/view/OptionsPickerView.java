// Stand-in for com.bigkoo.pickerview (Android-PickerView) OptionsPickerView: up to three linked
// wheels (the second lists the children of the first's choice, the third of the second's);
// returnData reports the chosen indices. Items show their getPickerViewText(), else toString().
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final PickerOptions options;
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        this.options = options;
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
            List<? extends List<? extends List<? extends T>>> options3) {
        items1 = options1 == null ? Collections.emptyList() : options1;
        items2 = options2;
        items3 = options3;
        for (int i = 0; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(i < (items3 != null ? 3 : items2 != null ? 2 : 1) ? View.VISIBLE : View.GONE);
        }
        wheel(0).setItems(texts(items1));
        wheel(0).setCurrentItem(options.option1);
        fillSecond();
        wheel(1).setCurrentItem(options.option2);
        fillThird();
        wheel(2).setCurrentItem(options.option3);
        wheel(0).setOnItemSelectedListener(index -> {
            fillSecond();
            fillThird();
        });
        wheel(1).setOnItemSelectedListener(index -> fillThird());
    }

    private WheelView wheel(int index) {
        if (index < wheels.size()) {
            return wheels.get(index);
        }
        WheelView unseen = new WheelView(context);
        wheels.add(unseen);
        return unseen;
    }

    private void fillSecond() {
        int first = wheel(0).getCurrentItem();
        wheel(1).setItems(items2 != null && first < items2.size() ? texts(items2.get(first)) : new ArrayList<>());
    }

    private void fillThird() {
        int first = wheel(0).getCurrentItem();
        int second = wheel(1).getCurrentItem();
        List<String> third = new ArrayList<>();
        if (items3 != null && first < items3.size() && second < items3.get(first).size()) {
            third = texts(items3.get(first).get(second));
        }
        wheel(2).setItems(third);
    }

    private static List<String> texts(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            out.add(text(item));
        }
        return out;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Here any class with a public getPickerViewText method is asked for it, while the
            // library asks only items that implement its IPickerViewData interface.
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    /** Reports the chosen indices to the builder's listener. */
    public void returnData() {
        // The layout's root is passed as the view here, while the library passes the view that was
        // clicked.
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel(0).getCurrentItem(),
                    wheel(1).getCurrentItem(), wheel(2).getCurrentItem(), root);
        }
    }
}
