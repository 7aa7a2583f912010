/*
 * Lets the user pick a birth date on three number wheels for year, month and day, and shows it in
 * tvData as text such as "2024-03-5". initLoad seeds the wheels from today's date and gives each
 * wheel a scroll listener. When any wheel comes to rest, its listener reads all three values and
 * rewrites tvData; the year and month listeners first clamp the day to the length of the chosen
 * month. The finish button sends the sex extra it received, plus that text, on to
 * HealthSelectHeightActivity. initLoad uses the pickers bound in initView, so initView must run
 * first.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.shawnlin.numberpicker.NumberPicker;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.activity.HealthSelectHeightActivity;
import com.milelix.junbanpt.utils.LogUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles the back and finish clicks itself; the date wheels are wired through anonymous scroll
 * listeners created in initLoad.
 */
public class HealthDataActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rl1;
    /**
     * tvData shows the chosen date, and onClick sends its text, not the picker values, to the next
     * screen.
     */
    private TextView tv1, tvData;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;
    private WheelView second;
    private LinearLayout timepicker;
    private TextView tvFinish;
    /**
     * These three pickers hold the selected date, and every listener rebuilds tvData from their
     * current values.
     */
    private NumberPicker numberPickerYear;
    private NumberPicker numberPickerMonth;
    private NumberPicker numberPickerDate;
    private LinearLayout itemLinearLayout;
    private LinearLayout llHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_data;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvData = (TextView) findViewById(R.id.tvData);
        year = (WheelView) findViewById(R.id.year);
        month = (WheelView) findViewById(R.id.month);
        day = (WheelView) findViewById(R.id.day);
        hour = (WheelView) findViewById(R.id.hour);
        min = (WheelView) findViewById(R.id.min);
        second = (WheelView) findViewById(R.id.second);
        timepicker = (LinearLayout) findViewById(R.id.timepicker);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        numberPickerYear = (NumberPicker) findViewById(R.id.number_picker_year);
        numberPickerMonth = (NumberPicker) findViewById(R.id.number_picker_month);
        numberPickerDate = (NumberPicker) findViewById(R.id.number_picker_date);
        itemLinearLayout = (LinearLayout) findViewById(R.id.item_linear_layout);

        llHeight = (LinearLayout) findViewById(R.id.llHeight);
    }

    @Override
    public void initLoad() {
        // One Calendar snapshot supplies the year, month and day, so the three seeded values come
        // from the same date.
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        LogUtils.e("=======yearNow", "" + yearNow);
        // The year wheel has a fixed range of 1900 to 2100, and it starts on the current year.
        numberPickerYear.setMinValue(1900);
        numberPickerYear.setMaxValue(2100);
        numberPickerYear.setValue(yearNow);
        // Wrapping is turned off on all three wheels, so scrolling stops at the ends of the range
        // instead of jumping, for example from 12 back to 1.
        numberPickerYear.setWrapSelectorWheel(false);

        numberPickerMonth.setMinValue(1);
        numberPickerMonth.setMaxValue(12);
        // Calendar.MONTH counts from zero, so March reads as 2 and the wheel is set to 3.
        int month = calendar.get(Calendar.MONTH);
        numberPickerMonth.setValue(month + 1);
        numberPickerMonth.setWrapSelectorWheel(false);


        numberPickerDate.setMinValue(1);
        // The first maximum is the length of the current month, for example 30 in April. The year
        // and month listeners reset it later.
        numberPickerDate.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int day = calendar.get(Calendar.DATE);
        numberPickerDate.setValue(day);
        numberPickerDate.setDisplayedValues(numberPickerDate.getDisplayedValues());
        numberPickerDate.setWrapSelectorWheel(false);
        // %02d pads only the month and leaves the day unpadded, so March 5 shows as 2024-03-5, the
        // same shape the listeners build.
        tvData.setText(String.format(Locale.CHINA, "%d-%02d-%d", yearNow, month + 1, day));


        numberPickerYear.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Each listener does its work only after a drag or fling has settled, so values
                // passed over mid-scroll never reach tvData.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    Calendar cal = Calendar.getInstance();
                    // clear() drops the current time fields. Setting day 1 keeps a leftover day
                    // such as the 31st from rolling a short month over into the next one before
                    // getActualMaximum reads it.
                    cal.clear();
                    cal.set(numberPickerYear.getValue(), numberPickerMonth.getValue() - 1, 1);
                    int maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // The day is clamped before the maximum is lowered. February 2024 gives 29 and
                    // February 2023 gives 28, so a chosen 29 becomes 28 when the year moves from
                    // 2024 to 2023.
                    int temp = Math.min(numberPickerDate.getValue(), maxDate);
                    numberPickerDate.setMaxValue(maxDate);
                    numberPickerDate.setValue(temp);
                    String data11;
                    // Single-digit months get a leading zero by joining strings, which matches the
                    // %02d used in initLoad; month 7, day 12 gives 2024-07-12.
                    if (numberPickerMonth.getValue() < 10) {
                        data11 = String.format(Locale.CHINA, "%d-%s-%d", numberPickerYear.getValue(), "0" + numberPickerMonth.getValue(), numberPickerDate.getValue());

                    } else {
                        data11 = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    LogUtils.e("=======1", data11);
                    tvData.setText(data11);
                }
            }
        });


        numberPickerMonth.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Builds the year and an unpadded month, such as 2024-2, then parses it with
                    // yyyy-MM to get a Calendar on the first of that month.
                    String data22 = String.format(Locale.CHINA, "%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                    Calendar cal = Calendar.getInstance();
                    try {
                        cal.setTime(sdf.parse(data22));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // This is the same clamp as in the year listener: moving from January 31 to
                    // April caps the day at 30.
                    int temp = numberPickerDate.getValue();
                    int maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    numberPickerDate.setMaxValue(maxDate);
                    temp = Math.min(temp, maxDate);
                    numberPickerDate.setValue(temp);
                    String data33;
                    if (numberPickerMonth.getValue() < 10) {
                        data33 = String.format(Locale.CHINA, "%d-%s-%d", numberPickerYear.getValue(), "0" + numberPickerMonth.getValue(), numberPickerDate.getValue());
                    } else {
                        data33 = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    tvData.setText(data33);
                    LogUtils.e("=======3", data33);
                }
            }
        });

        numberPickerDate.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Changing the day never changes the month length, so this listener only rebuilds
                // the text and does no clamping.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    String data11;
                    if (numberPickerMonth.getValue() < 10) {
                        data11 = String.format(Locale.CHINA, "%d-%s-%d", numberPickerYear.getValue(), "0" + numberPickerMonth.getValue(), numberPickerDate.getValue());

                    } else {
                        data11 = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    LogUtils.e("=======1", data11);
                    tvData.setText(data11);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // The sex extra is passed on unchanged from the intent that opened this screen.
            case R.id.tvFinish:
                // " 00:00:00" turns the date into a midnight date-time, for example "2024-03-5
                // 00:00:00". tvData is seeded with the initial picker date and rewritten by the
                // scroll listeners.
                startActivity(new Intent(context, HealthSelectHeightActivity.class).putExtra("sex", getIntent().getStringExtra("sex")).putExtra("born", tvData.getText().toString() + " 00:00:00"));
                break;
        }
    }

    /**
     * Walks NumberPicker's declared fields by reflection and logs each name. On the field named
     * mSelectorIndices, it makes the field accessible and assigns a ColorDrawable built from
     * R.color.red. Any exception from the assignment is only printed, and the loop stops after
     * that field.
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            LogUtils.e("=======", pf.getName());
            if (pf.getName().equals("mSelectorIndices")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(this, R.color.red)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
