/*
 * Shows the online repair screen, sets its title and right-hand button text, and turns taps into
 * navigation: rlBack finishes the activity, while rlClick, right_btn and tvFinish each start a
 * different activity. Views are bound and clicks routed by OnlineReportActivity_ViewBinding.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 功能描述：在线报修
 */

public class OnlineReportActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvXiang1)
    TextView tvXiang1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvXiang2)
    TextView tvXiang2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_report;
    }

    @Override
    public void initView() {
        title.setText("在线报修");
        // right_btn is bound as a TextView, so its label is set here as text.
        rightBtn.setText("报修记录");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.tvXiang1, R.id.tvXiang2, R.id.tvFinish, R.id.rlClick, R.id.right_btn})
    public void onClick(View view) {
        // Started activities open on top of this one, which stays in the back stack because only
        // rlBack calls finish.
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.rlClick://选择地址
                startActivity(new Intent(context, ChooseAddressActivity.class));
                break;
            case R.id.tvXiang1://选择房屋

                break;
            case R.id.tvXiang2://选择事件

                break;
            case R.id.right_btn:
                //跳到报修记录
                startActivity(new Intent(context, MaintenanceActivity.class));
                break;
            case R.id.tvFinish://完成
                //报修填写
                startActivity(new Intent(context, QuickReportActivity.class));
                break;
        }
    }
}
