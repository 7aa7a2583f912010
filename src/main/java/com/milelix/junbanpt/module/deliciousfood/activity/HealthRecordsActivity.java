/*
 * Opens the health records screen titled 健康档案. The back control closes it, and the finish button
 * starts HealthSexActivity, which leads on to the birth-date step.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class HealthRecordsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_records;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // The title is set in initLoad, after initView has bound the views.
        title.setText("健康档案");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // No extras are sent here; the sex is chosen on the next screen and carried
                // forward from there as an extra.
                startActivity(new Intent(context, HealthSexActivity.class));
                break;
        }
    }
}
