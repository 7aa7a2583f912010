/*
 * Lets the user pick a birth date with three NumberPickers (year, month, day), shows it as text in
 * tvData, and hands it on to HealthSelectHeightActivity when tvFinish is tapped. initView looks up
 * the views, and initLoad, which depends on them, seeds the pickers with today and installs scroll
 * listeners. Each listener acts only when its picker comes to rest, refits the day range where
 * needed and rewrites tvData. The text in tvData, not the picker values, is what gets sent on. The
 * screen closes on back or on a healthFinish message.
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
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.HealthSelectHeightActivity;
import com.milelix.junbanpt.utils.LogUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthBornDateActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rl1;
    private TextView tv1;
    private TextView tvData;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;
    private WheelView second;
    private LinearLayout timepicker;
    private TextView tvFinish;
    private LinearLayout itemLinearLayout;
    private LinearLayout llHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_data;
    }

    /**
     * Year, month and day pickers; their current values are the working state that every scroll
     * listener reads.
     */
    private NumberPicker numberPickerYear, numberPickerMonth, numberPickerDate;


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
        // Only back and finish get click handling here, and both go to onClick below, which tells
        // them apart by id.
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
        // Read once here; the listeners build their own calendars instead of reusing this one.
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        LogUtils.e("=======yearNow", yearNow + "");
        // Years run from 1900 to 2100 without wrapping, so scrolling stops at either end instead
        // of jumping across.
        numberPickerYear.setMinValue(1900);
        numberPickerYear.setMaxValue(2100);
        numberPickerYear.setValue(yearNow);
        numberPickerYear.setWrapSelectorWheel(false);
        // Calendar.MONTH is zero-based, hence the +1. Months below 10 get a leading zero and the
        // day is written as is; for example, month index 2 with day 5 gives the year followed by
        // -03-5.
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            tvData.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        } else {
            tvData.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        }
        numberPickerMonth.setMinValue(1);
        numberPickerMonth.setMaxValue(12);
        numberPickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        numberPickerMonth.setWrapSelectorWheel(false);

        numberPickerDate.setMinValue(1);
        // The day range starts at the current month's length. The year and month listeners change
        // it afterwards.
        numberPickerDate.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Today's day always fits, because the maximum was just set from the same month.
        numberPickerDate.setValue(calendar.get(Calendar.DATE));
        numberPickerDate.setDisplayedValues(numberPickerDate.getDisplayedValues());
        numberPickerDate.setWrapSelectorWheel(false);

        numberPickerYear.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Only the idle state is handled, so the range and text are updated once when the
                // wheel stops, not on every step.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Calendar yearCalendar = Calendar.getInstance();
                    // clear() drops the time fields, so the calendar holds exactly the first day
                    // of the picked year and month.
                    yearCalendar.clear();
                    yearCalendar.set(numberPickerYear.getValue(), numberPickerMonth.getValue() - 1, 1);
                    int currentDate = numberPickerDate.getValue();
                    // Day count of that month: for month 2 this is 29 in a leap year and 28
                    // otherwise.
                    int dateCount = yearCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    numberPickerDate.setMaxValue(dateCount);
                    // Clamps the kept day; for example, day 29 in February becomes 28 when the
                    // year moves from a leap year to a non-leap one.
                    numberPickerDate.setValue(Math.min(currentDate, dateCount));
                    String dateString;
                    if (numberPickerMonth.getValue() < 10) {
                        dateString = numberPickerYear.getValue() + "-0" + numberPickerMonth.getValue() + "-" + numberPickerDate.getValue();
                    } else {
                        // From month 10 on, String.format with %d writes every part without
                        // padding.
                        dateString = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    LogUtils.e("=======1", dateString);
                    tvData.setText(dateString);
                }
            }
        });
        numberPickerMonth.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Builds an unpadded year-month string and parses it back with yyyy-MM, so a
                    // month of 2 is read as February.
                    String dateString = String.format(Locale.CHINA, "%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(sdf.parse(dateString));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Read before setMaxValue so the old day can be clamped afterwards.
                    int currentDate = numberPickerDate.getValue();
                    int dateCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // Same refit as in the year listener. For example, moving from month 1 with
                    // day 31 to month 4 sets the maximum to 30 and the day to 30.
                    numberPickerDate.setMaxValue(dateCount);
                    numberPickerDate.setValue(Math.min(currentDate, dateCount));
                    String dateString2;
                    if (numberPickerMonth.getValue() < 10) {
                        dateString2 = numberPickerYear.getValue() + "-0" + numberPickerMonth.getValue() + "-" + numberPickerDate.getValue();
                    } else {
                        dateString2 = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    tvData.setText(dateString2);
                    LogUtils.e("=======3", dateString2);
                }
            }
        });
        numberPickerDate.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    String dateString;
                    // Days below 10 are padded only here, and only when the month is also below
                    // 10. Otherwise the %d format writes both parts without padding.
                    if (numberPickerMonth.getValue() < 10) {
                        if (numberPickerDate.getValue() < 10) {
                            dateString = numberPickerYear.getValue() + "-0" + numberPickerMonth.getValue() + "-0" + numberPickerDate.getValue();
                        } else {
                            dateString = numberPickerYear.getValue() + "-0" + numberPickerMonth.getValue() + "-" + numberPickerDate.getValue();
                        }
                    } else {
                        dateString = String.format(Locale.CHINA, "%d-%d-%d", numberPickerYear.getValue(), numberPickerMonth.getValue(), numberPickerDate.getValue());
                    }
                    LogUtils.e("=======1", dateString);
                    tvData.setText(dateString);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // Passes on the incoming sex extra unchanged and the shown date with a midnight
                // time appended. This activity stays open under the next one.
                startActivity(new Intent(context, HealthSelectHeightActivity.class)
                        .putExtra("sex", getIntent().getStringExtra("sex"))
                        .putExtra("born", tvData.getText().toString() + " 00:00:00"));
                break;
        }
    }


    /*
     * 设置 NumberPicker 分割线的颜色
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            LogUtils.e("=======", pf.getName());
            if (pf.getName().equals("mSelectorIndices")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(HealthBornDateActivity.this, R.color.red)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Runs on the main thread when a MsgEvent arrives. Only the type healthFinish is acted on,
     * closing this screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        String type = event.getType();
        switch (type) {
            case "healthFinish":
                finish();
                break;
        }
    }


}
