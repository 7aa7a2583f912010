/*
 * Shows a fixed instructions page whose content comes entirely from the layout; the code only
 * binds the title bar, sets its title and makes back close the screen, and initLoad has nothing to
 * fetch.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * How coupons are used (text only).
 */
public class CouponInstructionsActivity extends BaseActivity {

    RelativeLayout rlBack;
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_instructions;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        title.setText("使用说明");
        // Back only calls finish, which returns to the previous screen.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initLoad() {
    }
}
