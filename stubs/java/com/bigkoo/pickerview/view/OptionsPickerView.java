// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked
// wheels (the second lists the children of the first's item, the third those of the second's).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews(new String[]{"options1", "options2", "options3"}, wheels);
        for (int i = 0; i < wheels.length; i++) {
            if (options.labels[i] != null) {
                wheels[i].setLabel(options.labels[i]);
            }
        }
        wheels[0].setOnItemSelectedListener(index -> fillSecond(index));
        wheels[1].setOnItemSelectedListener(index -> fillThird(wheels[0].getCurrentItem(), index));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items1));
        wheels[0].setCurrentItem(0);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fillSecond(0);
    }

    private void fillSecond(int index1) {
        if (items2 != null) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(index1 < items2.size() ? items2.get(index1) : null));
            wheels[1].setCurrentItem(0);
        }
        fillThird(index1, 0);
    }

    private void fillThird(int index1, int index2) {
        if (items3 != null) {
            List<List<T>> group = index1 < items3.size() ? items3.get(index1) : null;
            wheels[2].setAdapter(new ArrayWheelAdapter<>(group != null && index2 < group.size() ? group.get(index2) : null));
            wheels[2].setCurrentItem(0);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The library passes the clicked view as the last argument, but this stub always
            // passes null.
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    items2 != null ? wheels[1].getCurrentItem() : 0,
                    items3 != null ? wheels[2].getCurrentItem() : 0, null);
        }
    }
}
