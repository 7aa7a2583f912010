/*
 * Back and tvFinish share one case in onClick, so either one just finishes the screen. initLoad
 * does nothing.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 确认订单 for a door-to-door service (去下单 on DoorServiceDetailsActivity). Like ConfirmOrderActivity it
 * submits nothing: tvFinish closes the screen.
 */
public class SureOrderActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("确认订单");
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvFinish).setOnClickListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fall-through: both ids close the screen the same way, with no result set.
            case R.id.rlBack:
            case R.id.tvFinish:
                finish();
                break;
        }
    }
}
