// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): wheels for year,
// month, day, hour, minute and second (those setType shows), kept within the range date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final int[] value = new int[6];
    private final int[] min = new int[6];
    private final int[] max = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews(new String[]{"year", "month", "day", "hour", "min", "second"}, wheels);
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            start[i] = startDate.get(FIELDS[i]);
            end[i] = endDate.get(FIELDS[i]);
            value[i] = date.get(FIELDS[i]);
            min[i] = -1;
            max[i] = -1;
            boolean shown = i >= options.type.length || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (options.labels[i] != null) {
                wheels[i].setLabel(options.labels[i]);
            }
            final int field = i;
            wheels[i].setOnItemSelectedListener(index -> {
                value[field] = min[field] + index;
                update();
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        update();
    }

    /** Clamps each column into the range left by the columns before it and refills the wheels. */
    private void update() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 0 || atStart ? start[i] : naturalMin(i);
            int high = i == 0 || atEnd ? end[i] : naturalMax(i);
            if (high < low) {
                high = low;
            }
            value[i] = Math.max(low, Math.min(high, value[i]));
            if (low != min[i] || high != max[i]) {
                min[i] = low;
                max[i] = high;
                List<String> items = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    items.add(i == 1 ? String.valueOf(v + 1) : i >= 3 ? String.format("%02d", v) : String.valueOf(v));
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            }
            wheels[i].setCurrentItem(value[i] - low);
            atStart = atStart && value[i] == start[i];
            atEnd = atEnd && value[i] == end[i];
        }
    }

    private int naturalMin(int i) {
        return i == 2 ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (i) {
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(value[0], value[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The library hands the clicked view to onTimeSelect, but this stub always passes
            // null, so listeners must not rely on it.
            options.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }
}
