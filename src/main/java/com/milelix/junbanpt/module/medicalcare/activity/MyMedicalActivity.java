/*
 * Shows the 我的医保 screen: initView sets the title and a back control that finishes the activity,
 * and initLoad fills in the holder's name from the "nickName" preference.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.SpUtils;

/**
 * 我的医保: the medical insurance voucher just activated (ActivationMedicalCardActivity), with its
 * holder, the signed-in user.
 */
public class MyMedicalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_medical;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的医保");
        // The back control only finishes this activity; it passes nothing back to the screen that
        // opened it.
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The holder name is read from the stored "nickName" preference, not from the server.
     */
    @Override
    public void initLoad() {
        ((TextView) findViewById(R.id.tvName)).setText(SpUtils.getString(context, "nickName", ""));
    }
}
