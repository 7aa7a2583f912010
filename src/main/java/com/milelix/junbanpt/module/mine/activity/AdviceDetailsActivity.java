/*
 * Shows the consultation-details screen with its title and a back control that finishes it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * One legal consultation of "my consultations". Like that list, it has no data behind it yet.
 */
public class AdviceDetailsActivity extends BaseActivity {

    RelativeLayout rlBack;
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_details;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        title.setText("咨询详情");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Nothing is loaded, so the screen shows only what its layout contains.
     */
    @Override
    public void initLoad() {
    }
}
