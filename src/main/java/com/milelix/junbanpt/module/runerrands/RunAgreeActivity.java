/*
 * Shows the errand-order cancellation and fee rules, titled from the "title" intent extra or a
 * fixed default. initLoad sends a GET for CommonService.getSetting through RetrofitManager, which
 * parses the reply into RunSetBean. When the reply code is 1, the time thresholds and fees in
 * result.data are written into six text views. The back row closes the activity.
 */
package com.milelix.junbanpt.module.runerrands;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.runerrands.bean.RunSetBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class RunAgreeActivity extends BaseActivity  {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_six)
    TextView tv_six;


    @Override
    public void initView() {

        rlBack.setOnClickListener(view -> finish());
        // Null and empty extras both fall back to the default title, so RunOrderCancleDialog's
        // deduction link, which passes no extra, gets the default, while its rule link supplies
        // its own title.
        if (getIntent().getStringExtra("title")!=null&&!getIntent().getStringExtra("title").isEmpty()){
            tv_title.setText(getIntent().getStringExtra("title"));
        }else{
            tv_title.setText("保价协议");
        }
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.getSetting, RunSetBean.class, new RetrofitManager.AbstractResultHandler<RunSetBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RunSetBean result) {
                // Only code 1 fills the views; any other code, like the empty failure hook, leaves
                // the layout's own texts in place.
                if(result.code==1){
                    // Values are concatenated unformatted, e.g. firstTime 5 and
                    // firstDeductionUserAmount 2 put 5 and 2 into the sentence as written.
                    tv_one.setText("即时单：骑手接单后大于" + result.data.firstTime + "分钟您取消，您需承担" + result.data.firstDeductionUserAmount + "元取消费");
                    tv_two.setText("预约单：距预约取货时间小于" + result.data.secondTime + "分钟您取消，您需承担" + result.data.secondDeductionUserAmount + "元取消费");
                    tv_three.setText("骑手取货后小于" + result.data.thirdTime + "分钟您取消，您需承担" + result.data.thirdDeductionAmount + "元取消费");
                    // These reuse firstTime and secondTime from tv_one and tv_two as the opposite
                    // boundary, so each pair always shows the same threshold.
                    tv_four.setText("2. 骑手接单后 （即时单）：骑手接单后小于等于"+result.data.firstTime+"分钟且骑手末到取货处时取消");
                    tv_five.setText("3.骑手接单后（预约单）：距离预约取货时间大于等于"+result.data.secondTime+"分钟且骑手末到取货处时取消");
                    tv_six.setText("*若是您填错订单信息导致骑手无法配送，不算骑手主观原因（如实际重量与填写差距2公斤以上）");

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_run_agree;
    }
}
