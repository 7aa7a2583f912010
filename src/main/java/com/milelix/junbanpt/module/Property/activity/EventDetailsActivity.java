/*
 * Shows a fixed event-detail screen: initView sets the title, initLoad loads nothing, and onClick
 * either closes the screen from the back area or opens SignUpActivity from the ivClick image.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class EventDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivClick)
    ImageView ivClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    public void initView() {
        title.setText("活动详情");
    }

    @Override
    public void initLoad() {

    }

    /**
     * Both ids reach this one handler, which routes taps by view id; any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.rlBack, R.id.ivClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick:
                startActivity(new Intent(context, SignUpActivity.class));
                break;
        }
    }

}
