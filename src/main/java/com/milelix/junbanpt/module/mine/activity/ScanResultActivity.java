/*
 * Shows the scan text passed in the intent extra "sacnResult" (senders must use this exact key
 * spelling) and closes on a tap of the back row.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class ScanResultActivity extends BaseActivity {
    private LinearLayout llBack;
    private TextView tv_scan_result;
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }
    @Override
    public void initView() {
        llBack =findViewById(R.id.llBack);
        tv_scan_result =findViewById(R.id.tv_scan_result);
    }
    @Override
    public void initLoad() {

        // A missing extra gives null, which TextView.setText displays as empty text.
        String result= getIntent().getStringExtra("sacnResult");
        tv_scan_result.setText(result);
        llBack.setOnClickListener(v -> {
            finish();
        });
    }
}
