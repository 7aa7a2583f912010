/*
 * Shows a store's business days, opening hours and services. initView reads the companyId extra
 * and requests the store detail, and the response callback fills the title, time and service text
 * views. The day and service fields arrive as strings of digit codes. They become labels through
 * substring checks, so the labels follow the order of the checks, not the order of the string. The
 * back view closes the screen, and the remark view opens ShopQualityActivity with the same
 * companyId.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class HoursDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.title)
    TextView tv_title;
    /**
     * Set from the intent in initView, used in the detail request URL, and passed on under the
     * "id" extra when the remark view is tapped.
     */
    private String companyId = "";
    private StoreDetailBean storeBean;

    @Override
    public void initView() {
        companyId = getIntent().getStringExtra("companyId");
        requestDetailInfo();
    }

    private void requestDetailInfo() {
        // The user's position comes from the SpUtils keys "latitude" and "longitude", with empty
        // strings as defaults, so the request is still sent with blank coordinates when none are
        // stored.
        String url = CommonService.getBusiDetailInfo + "?companyId=" + companyId + "&userLatitude=" + SpUtils.getString(context, "latitude", "") + "&userLongitude=" + SpUtils.getString(context, "longitude", "");
        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<StoreDetailBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                // Only code 1 updates the views; any other code leaves them unchanged and shows
                // nothing.
                if (1 == result.code) {
                    storeBean = result.data;
                    tv_title.setText(storeBean.getStoreName());
                    String weeks = storeBean.getWeeks();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer1 = new StringBuffer();
                    // Each digit found in weeks adds one day label with no separator. The checks
                    // run from "2" (周一) through "7" (周六), with "1" (周日) last. For example, weeks
                    // "712" gives 周一周六周日.
                    if (weeks.contains("2")) {
                        buffer.append("周一");
                    }
                    if (weeks.contains("3")) {
                        buffer.append("周二");

                    }
                    if (weeks.contains("4")) {

                        buffer.append("周三");
                    }
                    if (weeks.contains("5")) {

                        buffer.append("周四");
                    }
                    if (weeks.contains("6")) {

                        buffer.append("周五");
                    }
                    if (weeks.contains("7")) {

                        buffer.append("周六");
                    }
                    if (weeks.contains("1")) {

                        buffer.append("周日");
                    }
                    // Service codes are matched the same way, and every label is followed by two
                    // spaces, so the shown text ends in two spaces. For example, "31" yields
                    // 免费wifi then 手机充电, because the check for 1 runs before the check for 3.
                    String serviceSetting = storeBean.getServiceSetting();
                    //1=wifi,2=停车,3=充电,4=生日,5=免费茶点，6=寄存柜,0：免费餐食

                    //0：免费餐食  ,1：免费wifi    ,2：免费停车    ,3：手机充电   ,4：生日优惠    ,5：免费茶点    ,6：寄存柜
                    if (serviceSetting.contains("0")) {
                        buffer1.append("免费餐食");
                        buffer1.append("  ");
                    }
                    if (serviceSetting.contains("1")) {
                        buffer1.append("免费wifi");
                        buffer1.append("  ");

                    }
                    if (serviceSetting.contains("2")) {

                        buffer1.append("免费停车");
                        buffer1.append("  ");
                    }

                    if (serviceSetting.contains("3")) {

                        buffer1.append("手机充电");
                        buffer1.append("  ");

                    }
                    if (serviceSetting.contains("4")) {

                        buffer1.append("生日优惠");
                        buffer1.append("  ");
                    }


                    if (serviceSetting.contains("5")) {

                        buffer1.append("免费茶点");
                        buffer1.append("  ");
                    }
                    if (serviceSetting.contains("6")) {

                        buffer1.append("寄存柜");
                        buffer1.append("  ");
                    }

                    String time ="";
                    // The first five characters of each time are cut only when both times exist
                    // and are longer than 5 characters (e.g. "09:30" from "09:30:00"). Otherwise
                    // time stays empty and only the day labels are shown.
                    if(storeBean.getStartTime() != null && storeBean.getEndTime() != null
                            && storeBean.getStartTime().length() > 5 && storeBean.getEndTime().length() > 5){
                        // End type 1 marks an end on the next day and prefixes the end time with
                        // 次日, e.g. 22:00~次日02:00.
                        if (storeBean.getEndTimeType() == 1) {
                             time = storeBean.getStartTime().substring(0, 5) + "~" + "次日" + storeBean.getEndTime().substring(0, 5);
                        } else {
                             time = storeBean.getStartTime().substring(0, 5) + "~" + storeBean.getEndTime().substring(0, 5);
                        }
                    }



                    String weekValue = buffer.toString();
                    // When all seven labels are present, the list collapses to the single range
                    // 周一至周日.
                    if (weekValue.contains("周一") && weekValue.contains("周二") && weekValue.contains("周三") && weekValue.contains("周四") && weekValue.contains("周五") && weekValue.contains("周六") && weekValue.contains("周日")) {
                        weekValue = "周一至周日";
                    } else {
                        weekValue = buffer.toString();
                    }
                    // Only an auto setting status of 1 shows the parsed days and times. Any other
                    // value shows a fixed all-week 00:00~24:00 text whatever the parsed fields
                    // hold.
                    if (storeBean.getAutoSettingStatus() == 1) {
                        tv_time.setText(weekValue + " " + time);
                    } else {
                        tv_time.setText("周一至周日" + " " + "00:00" + "~" + "24:00");
                    }


                    tv_service.setText(buffer1.toString());
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Maps one service code to its label by exact string match; any value other than "0" to "3",
     * including null, falls through to 生日优惠.
     */
    private String translateServerSetting(String serverSetting) {
        String msg = "";
        if ("0".equals(serverSetting)) {
            msg = "免费餐食";
        } else if ("1".equals(serverSetting)) {
            msg = "免费wifi";
        } else if ("2".equals(serverSetting)) {
            msg = "免费停车";
        } else if ("3".equals(serverSetting)) {
            msg = "手机充电";
        } else {
            msg = "生日优惠";
        }
        return msg;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Both ids route through this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.rlBack, R.id.tv_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_remark:
                startActivity(new Intent(context, ShopQualityActivity.class).putExtra("id", companyId));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hours_detail;
    }
}
