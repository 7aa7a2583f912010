/*
 * Shows and edits one commute reminder: a start point, an end point, an arrival time and a travel
 * mode. Initial values come from one of two sources: a GET to the commute endpoint in load(), or a
 * sticky ModifyBean event. The start and end points come back from SetPoiLocationActivity through
 * onActivityResult, the mode comes from a bottom list dialog, and the time comes from a wheel
 * picker. Each of these sources writes the TextViews and the shared location, city-code and style
 * fields, then asks setCommit() to re-check completeness. setCommit() sets isCommit, which gates
 * submit(). submit() reads the same fields back into a JSON POST.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.CommuteListBean;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.bean.ModifyBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设置通勤信息（起点、终点、到达时间、通勤方式）的界面
public class TakeWorkMoreActivity extends BaseActivity {

    private static final String TAG ="TakeWorkMoreActivity" ;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Sent as the "status" value by setStatus(); nothing in this class assigns it after
     * initialisation.
     */
    private String state = "";
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Rebuilt on every tap of the time field, so each picker opens preset from the current text.
     */
    private TimePickerView pvTime;
    /**
     * Adcodes from the picker result or the server, sent unchanged by submit().
     */
    private String endCityCode="";
    private String weatherCityCode="";
    private String startCityCode="";
    private boolean isClick;
    /**
     * Becomes true once all four required fields have text, and no code here sets it back to
     * false.
     */
    private boolean isCommit;
    /**
     * Server id of the commute loaded or passed in, so the POST updates that record; it stays ""
     * until one arrives.
     */
    private String id="";
    /**
     * Kept in a field so the item click listeners, created before the dialog exists, can dismiss
     * it.
     */
    TDialog tDialog;
    /**
     * Each message runs setCommit() on the looper this handler was created on. Posting the check
     * lets the current click or result callback finish writing the text before completeness is
     * tested.
     */
    private Handler handler=new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCommit();

        };
    };
    /**
     * Style code sent as "styleCode": the dialog maps driving to "1", bus/subway to "2", walking
     * to "3" and cycling to "4".
     */
    private String type="";
    /**
     * Location strings from the server or the picker, sent as-is; load() and the bus/subway choice
     * also copy them into SpUtils.
     */
    private String startLat="";
    private String endLat="";

    @Override
    public void initLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvName.setText("通勤提醒");
        // With a "type" extra the server fetch is skipped, and the fields are left to other
        // sources such as onMessageEvent.
        if (!getIntent().hasExtra("type")) {
            load();
        }



    }

    //把设置好的闹钟置为可用或者不可用的状态
    private void setStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", state);
        // The POST carries only the status, so other commute fields are not sent by this call.
        RetrofitManager.sendPostRequestJson(CommonService.updateCommuteStatus, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
            @Override
            public void onResult(SuccessBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(TakeWorkMoreActivity.this, "设置成功");
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    //获取通勤信息
    private void load() {
        // The response fills the screen only when code is 1 and an end address exists; otherwise
        // the fields stay empty and submitting stays disabled.
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(this) {
            @Override
            public void onResult(GetTakeBean bean) {
                if (bean.getCode() == 1) {
                    if (!TextUtils.isEmpty(bean.getData().getEndAddress())) {
                        tvEnd.setText(bean.getData().getEndAddress());
                        tvStart.setText(bean.getData().getStartAddress());
                        // Only the minute is zero-padded: hour 8 and minute 5 give "8:05", which
                        // still splits into two parts on ":".
                        if (bean.getData().getArriveMinute() < 10) {
                            tvTime.setText(bean.getData().getArriveHour() + ":0" + bean.getData().getArriveMinute());
                        } else {
                            tvTime.setText(bean.getData().getArriveHour() + ":" + bean.getData().getArriveMinute());
                        }

                        id = bean.getData().getId();
                        tvType.setText(bean.getData().getStyleName());
                        startLat = bean.getData().getStartLocation();
                        Log.e(TAG,"startLat is"+startLat);
                        endLat = bean.getData().getEndLocation();
                        type = bean.getData().getStyleCode();
                        weatherCityCode = bean.getData().getWeatherCityCode();
                        Log.e(TAG,"weatherCityCode is"+weatherCityCode);
                        startCityCode = bean.getData().getStartCityCode();
                        endCityCode  = bean.getData().getEndCityCode();
                        // SpUtils stores the locations and the style code under fixed keys, making
                        // them readable outside this activity.
                        SpUtils.put(TakeWorkMoreActivity.this,"startLat",startLat);
                        SpUtils.put(TakeWorkMoreActivity.this,"endLat",endLat);
                        SpUtils.put(TakeWorkMoreActivity.this,"styleName",type);
                        // Called directly rather than through the handler, because the texts are
                        // already set at this point.
                        setCommit();
                    }

                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }


    //如果四个必填项都有值，那么就把按钮的状态置为可用
    private void setCommit() {
        // All four labels must hold non-blank text after trimming. Any empty label leaves the
        // background and isCommit unchanged.
        if (!TextUtils.isEmpty(tvEnd.getText().toString().trim()) && !TextUtils.isEmpty(tvStart.getText().toString().trim()) && !TextUtils.isEmpty(tvTime.getText().toString().trim()) && !TextUtils.isEmpty(tvType.getText().toString().trim())) {
            tvSubmit.setBackgroundResource(R.mipmap.bg_take_work_press);
            isCommit = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_work_more;
    }


    //点击事件
    @OnClick({R.id.iv_back, R.id.tv_start, R.id.tv_end, R.id.tv_type, R.id.tv_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                // Request codes 1001 (start) and 1002 (end) tell onActivityResult which side the
                // chosen place belongs to.
                startActivityForResult(new Intent(TakeWorkMoreActivity.this, SetPoiLocationActivity.class).putExtra("take", "take"), 1001);
                break;
            case R.id.tv_end:
                startActivityForResult(new Intent(TakeWorkMoreActivity.this, SetPoiLocationActivity.class).putExtra("take", "take"), 1002);
                break;
            // Each row of the bottom list sets the label and the style code, queues a completeness
            // check and closes the dialog. Cancel only closes it.
            case R.id.tv_type:
                //弹框展示通勤方式的选项
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.layout_ai_takework_pop)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tv_car).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvType.setText("驾车");
                                        type = "1";
                                        handler.sendEmptyMessage(1);
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_bus).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvType.setText("公交/地铁");
                                        type = "2";
                                        // Only the bus/subway choice re-saves the current
                                        // locations to SpUtils.
                                        SpUtils.put(TakeWorkMoreActivity.this,"startLat",startLat);
                                        SpUtils.put(TakeWorkMoreActivity.this,"endLat",endLat);
                                        handler.sendEmptyMessage(1);
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_ride).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvType.setText("骑行");
                                        type = "4";
                                        handler.sendEmptyMessage(1);
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_walk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvType.setText("步行");
                                        type = "3";
                                        handler.sendEmptyMessage(1);
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.tv_time:
                //设置时间的控件
                String[] s = tvTime.getText().toString().split(":");

                // When the label splits into at least two parts, the hour and minute from it
                // preset the wheel; with "07:30" it opens at 7 and 30. Otherwise the calendar
                // keeps the current time.
                Calendar c = Calendar.getInstance();
                if (s.length > 1) {
                    c.set(2021,4,10,Integer.parseInt(s[0]),Integer.parseInt(s[1]));
                }
                pvTime = new TimePickerBuilder(TakeWorkMoreActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label always gets zero-padded "HH:mm" from getTime(), so submit()
                        // can split it.
                        tvTime.setText(getTime(date));
                        handler.sendEmptyMessage(1);
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(24)//滚轮文字大小
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setDate(c)//如果不设置的话，默认是系统时间
                        .setSubmitColor(0xff333333)
                        .setCancelColor(0xff333333)
                        .setBgColor(Color.WHITE)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.tv_submit:
                // Taps arrive here before setCommit() has found all fields filled; they are
                // ignored.
                if (isCommit) {
                    submit();
                }
                break;
        }
    }

    //提交通勤信息
    private void submit() {
        Log.e(TAG,"weatherCityCode is"+weatherCityCode);
        // Both "startCity" and "endCity" take the same SpUtils "city" value, not a value tied to
        // the chosen points.
        Map<String, Object> map = new HashMap<>();
        map.put("endAddress", tvEnd.getText().toString());//终点的地址
        map.put("id", id);
        map.put("endCity", SpUtils.get(TakeWorkMoreActivity.this,"city",""));//城市
        map.put("endLocation", endLat);//终点经纬度
        // Expects "H:mm" text. An empty tvTime throws here.
        String[] s = tvTime.getText().toString().split(":");

        // "8:05" gives arriveHour 8 and arriveMinute 5, because parseInt drops the leading zero.
        map.put("arriveHour", Integer.parseInt(s[0]));//小时
        map.put("arriveMinute", Integer.parseInt(s[1]));//分钟
        map.put("startAddress", tvStart.getText().toString());//起点的地址
        map.put("startCity", SpUtils.get(TakeWorkMoreActivity.this,"city",""));//起点的城市
        map.put("startLocation", startLat);//起点的经纬度
        map.put("weatherCityCode", weatherCityCode);//天气城市的编码
        map.put("startCityCode", startCityCode);//起点城市的编码
        map.put("endCityCode", endCityCode);//终点城市的编码
        map.put("styleCode", type);//类型的编码
        map.put("styleName", tvType.getText().toString());//类型（驾车，公交，步行，骑行）
        RetrofitManager.sendPostRequestJson(CommonService.updateCommuteStatus, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
            @Override
            public void onResult(SuccessBean bean) {
                // Only code 1 closes the screen. Any other code shows the server message and keeps
                // the user's input on screen.
                if (bean.getCode() == 1) {
                    ToastUtils.show(TakeWorkMoreActivity.this, "设置成功");
                    Intent intent = new Intent();
                    // The caller receives an empty intent.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(TakeWorkMoreActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                // A network or parse failure keeps the screen open with a generic toast.
                ToastUtils.show(TakeWorkMoreActivity.this, "设置失败");
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats with the default locale and timezone, so 7:05 becomes "07:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned intent is applied, and a back press that returns
        // no data changes nothing.
        if (null != data) {
            Log.e("sfdasdfasfsdf","comehere+requestCode"+requestCode);
            if (requestCode == 1001) {//从选点页面返回来的结果，1001是起点，其他是终点
                // The equality check only warns; the duplicate address is still written below.
                if (!tvEnd.getText().toString().equals("")) {
                    if (data.getStringExtra("address").equals(tvEnd.getText().toString())) {
                        ToastUtils.showShort(TakeWorkMoreActivity.this, "起点与终点不能相同");
                    }
                }
                tvStart.setText(data.getStringExtra("address"));
                startLat = data.getStringExtra("lat");
                // Only a new start point updates weatherCityCode, so the weather city follows the
                // start, not the end.
                weatherCityCode = data.getStringExtra("adcode");
                startCityCode = data.getStringExtra("adcode");
            } else {
                // Every request code other than 1001 is treated as the end point.
                if (!tvStart.getText().toString().equals("")) {
                    if (data.getStringExtra("address").equals(tvStart.getText().toString())) {
                        ToastUtils.showShort(TakeWorkMoreActivity.this, "起点与终点不能相同");
                    }
                }
                tvEnd.setText(data.getStringExtra("address"));
                endLat = data.getStringExtra("lat");
                endCityCode = data.getStringExtra("adcode");
            }
            // Queued so the completeness check runs after both labels and fields are updated.
            handler.sendEmptyMessage(1);
        }
    }

    //接收上一个界面传过来的参数，实时更改当前界面的内容
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessageEvent(ModifyBean bean){
        Log.e("event","event==="+bean.getType());
        // Events of any other type are logged and ignored. Being sticky, an event posted before
        // this activity subscribes is still delivered, on the main thread.
        if(bean.getType().equals("modify")){
            CommuteListBean.DataBean bans=bean.getBean();
            tvEnd.setText(bans.getEndAddress());
            tvStart.setText(bans.getStartAddress());
            if (bans.getArriveMinute() < 10) {
                tvTime.setText(bans.getArriveHour() + ":0" + bans.getArriveMinute());
            } else {
                tvTime.setText(bans.getArriveHour() + ":" + bans.getArriveMinute());
            }
            id = bans.getId();
            tvType.setText(bans.getStyleName());
            startLat = bans.getStartLocation();
            endLat = bans.getEndLocation();
            type = bans.getStyleCode();
            weatherCityCode = bans.getWeatherCityCode();
            startCityCode = bans.getStartCityCode();
            // An empty start or end city code falls back to the weather city code, so submit()
            // never sends "" for them when a weather code exists.
            if(startCityCode.equals("")){
                startCityCode=weatherCityCode;
            }
            endCityCode = bans.getEndCityCode();
            if(endCityCode.equals("")){
                endCityCode=weatherCityCode;
            }
            Log.e("event","startCityCode==="+bans.getStartCityCode()+"endCityCode==="+bans.getEndCityCode());
            setCommit();
        }
    }
}
