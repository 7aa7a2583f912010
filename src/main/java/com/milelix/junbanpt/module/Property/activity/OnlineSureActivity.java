/*
 * Confirms an order: the back row closes the screen, the location row opens the address screen,
 * and the time field opens a wheel picker whose choice is written back as text. Each tap goes
 * through the single onClick switch, and the picker is rebuilt on every tap of tv2.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OnlineSureActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_sure;
    }

    @Override
    public void initView() {
        title.setText("确认订单");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.rl1, R.id.tv2, R.id.iv1, R.id.tvFinish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl1:
                //地点
                Intent intent = new Intent(context, MyAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv2:
                //时间
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Selectable range runs from the current moment to the last day of 2069; earlier
                // times cannot be picked.
                endDate.set(2069, Calendar.DECEMBER, 31);
                TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen moment is formatted and shown in tv2, replacing any earlier
                        // choice.
                        String s = getTime(date);
                        tv2.setText(s);
                    }
                });
                // The six flags turn on the year, month, day, hour, minute and second wheels,
                // matching the six labels below.
                boolean[] type2 = {true, true, true, true, true, true};
                TimePickerBuilder startYear = pvTime.setType(type2)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒");
                TimePickerView build = startYear.build();
                build.show();
                break;
            case R.id.iv1:
                break;
            case R.id.tvFinish:
                break;
        }
    }

    /**
     * Formats with a fresh formatter in the device's default time zone, giving a 19-character
     * string: year, month and day joined by hyphens, a space, then 24-hour time with seconds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
