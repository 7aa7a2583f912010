// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings the
// builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    /** 0: the built-in layout (buttons over the wheels). */
    public int layoutRes;
    public CustomListener customListener;

    /** Columns shown: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[6];

    public String textCancel = "取消";
    public String textSubmit = "确定";
    public int colorCancel = 0xFF057DFF;
    public int colorSubmit = 0xFF057DFF;
    public int bgColor = 0xFFFFFFFF;
    /** Wheel text size in sp. */
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public Integer dividerColor;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean cancelableOutside = true;
    /** Shown as a centred dialog instead of at the bottom of the screen. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
