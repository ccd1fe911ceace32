// Stand-in for com.bigkoo.pickerview (Android-PickerView) TimePickerView: year, month and day
// wheels (the hour, minute and second wheels of the layout stay hidden), starting at today;
// returnData reports the chosen date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int FIRST_YEAR = 1900;

    private final PickerOptions options;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;

    public TimePickerView(PickerOptions options) {
        super(options);
        this.options = options;
        year = wheels.size() > 0 ? wheels.get(0) : new WheelView(context);
        month = wheels.size() > 1 ? wheels.get(1) : new WheelView(context);
        day = wheels.size() > 2 ? wheels.get(2) : new WheelView(context);
        for (int i = 3; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
        Calendar now = Calendar.getInstance();
        // Years run from 1900 to the current year here, while the library's default range ends at
        // 2100.
        year.setItems(numbers(FIRST_YEAR, now.get(Calendar.YEAR)));
        year.setCurrentItem(now.get(Calendar.YEAR) - FIRST_YEAR);
        month.setItems(numbers(1, 12));
        month.setCurrentItem(now.get(Calendar.MONTH));
        fillDays();
        day.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        year.setOnItemSelectedListener(index -> fillDays());
        month.setOnItemSelectedListener(index -> fillDays());
    }

    private Calendar chosenMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(FIRST_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        return c;
    }

    private void fillDays() {
        day.setItems(numbers(1, chosenMonth().getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> numbers(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            out.add(String.valueOf(i));
        }
        return out;
    }

    /** Reports the chosen date to the builder's listener. */
    public void returnData() {
        // The layout's root is passed as the view here, while the library passes the view that was
        // clicked.
        if (options.timeSelectListener != null) {
            Calendar c = chosenMonth();
            c.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
            options.timeSelectListener.onTimeSelect(c.getTime(), root);
        }
    }
}
