/*
 * Asks the user to choose a sex before moving on to the birth-date step. Tapping an option stores
 * a code in sex, "1" for the boy row and "2" for the girl row, and swaps text colours and images
 * so that only the chosen row is highlighted. The finish button will not continue while sex is
 * empty; otherwise it starts HealthBornDateActivity with the code as the sex extra. A delivered
 * MsgEvent of type healthFinish closes the screen.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthSexActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rl1;
    private TextView tv1, tvBoy, tvGirl;
    private TextView tvData;
    private TextView tvFinish;
    /**
     * showSelectDate builds this picker the first time it runs and reuses it on later calls.
     */
    TimePickerView pickerView;

    private LinearLayout llgirl;
    private LinearLayout llBoy;
    private ImageView iv_boy;
    private ImageView iv_girl;
    /**
     * sex starts empty and stays empty until an option is tapped; the check on the finish button
     * depends on this.
     */
    private String sex = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sex;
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
        tvBoy = (TextView) findViewById(R.id.tvBoy);
        tvGirl = (TextView) findViewById(R.id.tvGirl);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        llgirl = (LinearLayout) findViewById(R.id.llgirl);
        llBoy = (LinearLayout) findViewById(R.id.llBoy);
        iv_boy = (ImageView) findViewById(R.id.iv_boy);
        iv_girl = (ImageView) findViewById(R.id.iv_girl);
        llgirl.setOnClickListener(this);
        llBoy.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }


    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llgirl:
                // The chosen row turns color_00AD72 and the other row goes back to color_3, and
                // the two images swap the same way.
                sex = "2";
                tvGirl.setTextColor(getResources().getColor(R.color.color_00AD72));
                tvBoy.setTextColor(getResources().getColor(R.color.color_3));
                iv_boy.setImageResource(R.mipmap.health2);
                iv_girl.setImageResource(R.mipmap.health_girl);
                break;
            case R.id.llBoy:
                sex = "1";
                tvBoy.setTextColor(getResources().getColor(R.color.color_00AD72));
                tvGirl.setTextColor(getResources().getColor(R.color.color_3));
                iv_boy.setImageResource(R.mipmap.health_boy);
                iv_girl.setImageResource(R.mipmap.health3);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:

                // An empty sex is never sent on: the toast asks for a choice, and return skips the
                // navigation.
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.show(context, "请选择性别");
                    return;
                }
                startActivity(new Intent(context, HealthBornDateActivity.class).putExtra("sex", sex));
                break;


        }
    }

    /**
     * Builds a date-only picker the first time it is called and only shows it on later calls. The
     * picker inflates activity_health_data as its custom layout. The layout callback stores that
     * layout's tvData and stretches llHeight to the display height. Every wheel change rewrites
     * tvData through getDate. The type array turns on year, month and day and turns off hour,
     * minute and second. The confirm callback is empty, so the change listener is the only place a
     * choice ends up.
     */
    private void showSelectDate() {
        if (pickerView == null) {
            pickerView = new TimePickerBuilder(context, (date, v) -> {
            }).setTimeSelectChangeListener(date -> {
                        tvData.setText(getDate(date));
                    }).setLayoutRes(R.layout.activity_health_data, v -> {
                        tvData = v.findViewById(R.id.tvData);
                        LinearLayout llHeight = v.findViewById(R.id.llHeight);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight());
                        llHeight.setLayoutParams(params);
                    })

                    .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                    .setOutSideCancelable(false).setDividerColor(0)
                    .build();
        }
        pickerView.show();
    }

    private String getDate(Date date) {
        // The pattern puts the year, month and day numbers before the unit characters 年, 月 and 日,
        // with month and day zero-padded, for example 2024年03月05日.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Runs on the main thread, so finish is called on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        // Any event type other than healthFinish is ignored.
        switch (msgEvent.getType()) {
            case "healthFinish":
                finish();
                break;
        }
    }

}
