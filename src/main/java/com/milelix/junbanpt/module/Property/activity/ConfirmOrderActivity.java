/*
 * Order-confirmation screen that only sets its title; initLoad does no work, and both the back
 * area and tvFinish simply close it.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @Override
    public void initView() {
        title.setText("确认订单");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            // Finishing here returns to the previous screen without sending anything.
            case R.id.tvFinish:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order2;
    }
}
