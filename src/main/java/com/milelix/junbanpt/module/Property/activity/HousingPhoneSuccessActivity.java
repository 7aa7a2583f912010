/*
 * Shows a closing screen with the shared title text. Both the back area and tvFinish simply finish
 * the activity.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class HousingPhoneSuccessActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_phone_success;
    }

    @Override
    public void initView() {
        title.setText("房屋认证");
    }




    @Override
    public void initLoad() {

    }

    /**
     * Both ids lead to finish(), so either one closes this screen and returns to the activity
     * beneath it in the back stack.
     */
    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                finish();
                break;
        }
    }
}
