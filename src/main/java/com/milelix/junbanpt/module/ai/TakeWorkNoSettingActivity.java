/*
 * Lets the user set up a commute reminder: a start place and an end place picked in
 * SetPoiLocationActivity, one of four travel modes, and an arrival time, then posts them to
 * CommonService.setCommute. Place picks arrive through onActivityResult and times through the
 * picker callback. Each of these posts a message to handler, so setCommit re-checks every field
 * and unlocks submit by setting isCommit. onViewClicked calls submit only once isCommit is true.
 * submit reads the shown texts plus the coordinates and adcodes kept from the picks, and on a
 * success code caches both coordinates, may open TakeWorkeActivity, and closes.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.ai.map.SetPoiLocationActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TakeWorkNoSettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl11)
    RelativeLayout rl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et)
    TextView et;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_end)
    TextView etEnd;
    @BindView(R.id.iv_close_end)
    ImageView ivCloseEnd;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tv_color2)
    TextView tvColor2;
    @BindView(R.id.ll_bus)
    LinearLayout llBus;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.tv_color3)
    TextView tvColor3;
    @BindView(R.id.ll_walk)
    LinearLayout llWalk;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv_color4)
    TextView tvColor4;
    @BindView(R.id.ll_ride)
    LinearLayout llRide;
    @BindView(R.id.radioGroup)
    LinearLayout radioGroup;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Rebuilt on every tap of the time field; the previous instance is simply replaced.
     */
    private TimePickerView pvTime;

    TDialog tDialog;
    /**
     * Filled only from the start pick's adcode and sent as weatherCityCode; stays empty until a
     * start is chosen.
     */
    String weatherCityCode = "";

    /**
     * Raw lat extras from the end and start picks, sent as endLocation and startLocation and
     * cached after a successful save; null until the matching place is picked.
     */
    private String endLat;
    private String startLat;
    /**
     * Mode code sent as styleCode: the car, bus, walk and ride cases in onViewClicked set 1, 2, 3
     * and 4. It starts at 1, matching the row highlighted in initView.
     */
    private String type = "1";
    /**
     * Label sent as styleName; every mode case sets it together with type.
     */
    private String typeName = "驾车";
    /**
     * Gate for submit. Only setCommit assigns it, and nothing shown sets it back to false.
     */
    private boolean isCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_work_no_setting;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {

        tvName.setText("通勤提醒");
        // Highlights the car row so the screen matches the default type of 1 before any mode is
        // tapped.
        rl.setBackgroundResource(R.drawable.bg_ai_remain);
        tvMoreTitle.setText("更多");
        tvMoreTitle.setVisibility(View.GONE);
        // Pre-fills the arrival time in the HH:mm form that submit splits on the colon, so the
        // user only has to pick the two places before setCommit can unlock submit.
        tvTime.setText("08:00");
    }

    @OnClick({R.id.et, R.id.ll_car, R.id.ll_walk, R.id.ll_ride, R.id.tv_time, R.id.tv_submit, R.id.ll_bus, R.id.et_end, R.id.iv_back, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_more_title:
                startActivity(new Intent(TakeWorkNoSettingActivity.this, TakeWorkMoreActivity.class));
                break;
            case R.id.et:
                // Both place fields open the same picker with the same extra. Only the request
                // code, 1001 here and 1002 for the end, tells onActivityResult which field the
                // result fills.
                startActivityForResult(new Intent(TakeWorkNoSettingActivity.this, SetPoiLocationActivity.class).putExtra("take","take"), 1001);
                break;
            case R.id.et_end:
                startActivityForResult(new Intent(TakeWorkNoSettingActivity.this, SetPoiLocationActivity.class).putExtra("take","take"), 1002);
                break;
            case R.id.tv_submit:
                // Taps made before every field is filled do nothing and show no message.
                if (isCommit) {
                    submit();
                }

                break;
            // Each mode case stores its code and label, then restyles all four rows: the chosen
            // row gets the bg_ai_remain background, the accent text colour and its active icon,
            // and the other three are reset, so exactly one row looks selected.
            case R.id.ll_car:
                type = "1";
                typeName = "驾车";
                rl.setBackgroundResource(R.drawable.bg_ai_remain);
                rl2.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                r3.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                rl4.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                tvColor.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_7F8CE1));
                tvColor2.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor3.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor4.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));

                iv.setBackgroundResource(R.mipmap.icon_ai_car);
                iv2.setBackgroundResource(R.mipmap.icon_ai_bus_normal);
                iv3.setBackgroundResource(R.mipmap.icon_ai_walk_normal);
                iv4.setBackgroundResource(R.mipmap.icon_ai_ride_ride);
                break;
            case R.id.ll_walk:
                type = "3";
                typeName = "步行";
                r3.setBackgroundResource(R.drawable.bg_ai_remain);
                rl.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                rl2.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                rl4.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                tvColor3.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_7F8CE1));
                tvColor.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor2.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor4.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));

                iv.setBackgroundResource(R.mipmap.icon_ai_car_normal);
                iv2.setBackgroundResource(R.mipmap.icon_ai_bus_normal);
                iv3.setBackgroundResource(R.mipmap.icon_ai_walk);
                iv4.setBackgroundResource(R.mipmap.icon_ai_ride_ride);
                break;
            case R.id.ll_ride:
                type = "4";
                typeName = "骑行";
                rl4.setBackgroundResource(R.drawable.bg_ai_remain);
                rl.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                rl2.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                r3.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                tvColor4.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_7F8CE1));
                tvColor.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor2.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor3.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));

                iv.setBackgroundResource(R.mipmap.icon_ai_car_normal);
                iv2.setBackgroundResource(R.mipmap.icon_ai_bus_normal);
                iv3.setBackgroundResource(R.mipmap.icon_ai_walk_normal);
                iv4.setBackgroundResource(R.mipmap.icon_ai_ride);
                break;
            case R.id.ll_bus:
                type = "2";
                typeName = "公交/地铁";
                rl2.setBackgroundResource(R.drawable.bg_ai_remain);
                rl.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                r3.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                rl4.setBackgroundResource(R.drawable.bg_color_f3f5fa_10);
                tvColor2.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_7F8CE1));
                tvColor.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor3.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));
                tvColor4.setTextColor(ContextCompat.getColor(TakeWorkNoSettingActivity.this, R.color.color_6));

                iv.setBackgroundResource(R.mipmap.icon_ai_car_normal);
                iv2.setBackgroundResource(R.mipmap.icon_ai_bus);
                iv3.setBackgroundResource(R.mipmap.icon_ai_walk_normal);
                iv4.setBackgroundResource(R.mipmap.icon_ai_ride_ride);
                break;
            case R.id.tv_time:
                //时间选择器

                Calendar selectedDate = Calendar.getInstance();
               // Only the hour and minute of this preset matter, because the picker shows only
               // hour and minute columns; 000 is an octal literal equal to 0. The picker therefore
               // always opens at 08:00, whatever tvTime currently shows.
               selectedDate.set(2021, 4, 10, 8, 000);

                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // getTime yields two-digit 24-hour text, e.g. 7:05 pm becomes 19:05, which
                        // submit later parses.
                        tvTime.setText(getTime(date));
                        // Going through handler still ends in setCommit, which re-checks all
                        // fields now that the new time is shown.
                        handler.sendEmptyMessage(1);
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(24)//滚轮文字大小
                        .setOutSideCancelable(false)
                        //点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动

                        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                        .setSubmitColor(-13421773)//确定按钮文字颜色
                        .setCancelColor(-13421773)//取消按钮文字颜色
                        .setBgColor(0xFFFFFFFF)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();

                pvTime.show();


                break;
        }
    }

    /**
     * Any message, whatever its what value, just triggers setCommit; both callers send 1. The
     * no-argument Handler uses the looper of the thread that creates the activity, which is the
     * main thread, so setCommit runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCommit();
        }
    };

    /**
     * Sets isCommit and swaps the submit background to its pressed image only when both place
     * texts, the time text and type are non-empty after trimming. When a check fails it changes
     * nothing, so an earlier unlock stays in force.
     */
    private void setCommit() {
        if (!TextUtils.isEmpty(et.getText().toString().trim()) && !TextUtils.isEmpty(etEnd.getText().toString().trim()) && !TextUtils.isEmpty(tvTime.getText().toString().trim()) && !TextUtils.isEmpty(type)) {
            tvSubmit.setBackgroundResource(R.mipmap.bg_take_work_press);
            isCommit = true;
        }
    }

    /**
     * Builds the JSON body from the shown texts plus the coordinates and adcodes kept from
     * onActivityResult. Both city fields read the same city preference, defaulting to empty.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("endAddress", etEnd.getText().toString());
        map.put("endCity", SpUtils.get(this, "city", ""));
        map.put("endLocation", endLat);
        // With tvTime at 08:30 the split gives 08 and 30, so arriveHour is 8 and arriveMinute is
        // 30. This relies on the HH:mm form written by initView and getTime.
        String[] time = tvTime.getText().toString().split(":");
        map.put("arriveHour", Integer.parseInt(time[0]));
        map.put("arriveMinute", Integer.parseInt(time[1]));
        map.put("startAddress", et.getText().toString());
        map.put("startCity", SpUtils.get(this, "city", ""));
        map.put("startLocation", startLat);
        map.put("styleCode", type);
        map.put("styleName", typeName);
        // The weather code is the start place's adcode, the same value sent as startCityCode.
        map.put("weatherCityCode", weatherCityCode);
        map.put("endCityCode", eCode);
        map.put("startCityCode", sCode);

        // Only onResult reacts. The before and after-failure hooks are empty, so a failed request
        // leaves the screen as it was, with submit still unlocked.
        RetrofitManager.sendPostRequestJson(CommonService.setCommute, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(TakeWorkNoSettingActivity.this) {
            @Override
            public void onResult(SuccessBean bean) {
                // Any code other than 1 is ignored without feedback.
                if (bean.getCode() == 1) {
                    ToastUtils.show(TakeWorkNoSettingActivity.this, "设置成功");
                    // The coordinates are cached under startLat and endLat only after the server
                    // accepts them.
                    SpUtils.put(TakeWorkNoSettingActivity.this, "startLat", startLat);
                    SpUtils.put(TakeWorkNoSettingActivity.this, "endLat", endLat);
                    // When the screen was opened with a type extra it just finishes; otherwise it
                    // opens TakeWorkeActivity first.
                    if (!getIntent().hasExtra("type")){
                        startActivity(new Intent(TakeWorkNoSettingActivity.this,TakeWorkeActivity.class));
                    }
                    finish();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private String getTime(Date date) {

        // Creates a new formatter on each call, in the default locale. HH runs from 00 to 23, so
        // midnight shows as 00:00.
        return new SimpleDateFormat("HH:mm").format(date);
    }
    //起始点设置code eCode
    String eCode = "";
    /**
     * Adcodes of the end and start picks, sent as endCityCode and startCityCode; both stay empty
     * until picked.
     */
    String sCode = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker closes without setting a result, is ignored and
        // nothing changes.
        if (data != null) {
            // Request code 1001 fills the start; every other code is treated as the end.
            if (requestCode == 1001) {
                // While the end is still empty there is nothing to clash with, so the start
                // address is taken as is.
                if (etEnd.getText().toString().equals("")) {
                    et.setText(data.getStringExtra("address"));
                }else{
                    if (etEnd.getText().toString().equals(data.getStringExtra("address"))){
                        ToastUtils.showShort(this,"起点与终点不能相同");
                        // Returning here keeps the previous start text, coordinates and adcode,
                        // and skips the setCommit message.
                        return;
                    }else{
                        et.setText(data.getStringExtra("address"));
                    }

                }
                // The adcode and lat are stored only when the address above was not rejected as
                // equal to the end.
                weatherCityCode = data.getStringExtra("adcode");
                startLat = data.getStringExtra("lat");
                sCode = data.getStringExtra("adcode");

                Log.e("event", "sCode is" + data.getStringExtra("adcode"));
            } else {
                if (et.getText().toString().equals("")) {
                    etEnd.setText(data.getStringExtra("address"));
                } else {

                    // Same clash check for the end, compared against the start text: an end equal
                    // to the start is rejected the same way and keeps the old end values.
                    if (data.getStringExtra("address").equals(et.getText().toString())){
                        ToastUtils.showShort(this,"起点与终点不能相同");
                        return;
                    }else{
                        etEnd.setText(data.getStringExtra("address"));

                    }
                }
                // Unlike the start branch, this branch never touches weatherCityCode.
                endLat = data.getStringExtra("lat");
                eCode = data.getStringExtra("adcode");
                Log.e("event", "eCode is" + data.getStringExtra("adcode"));
            }
            // Reached after every accepted pick, so setCommit re-checks once both places are set.
            handler.sendEmptyMessage(1);

        }
    }


}
