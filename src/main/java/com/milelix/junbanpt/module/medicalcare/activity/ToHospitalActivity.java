package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 直通医院 of the medical home: what the service offers. Like the other medical screens it loads
 * nothing.
 */
public class ToHospitalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_to_hospital;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("直通医院");
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initLoad() {

    }
}
