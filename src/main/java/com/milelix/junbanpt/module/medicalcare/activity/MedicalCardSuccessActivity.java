/*
 * Shows the card success page. rlBack closes it. ivClick opens ActivationMedicalCardActivity and
 * closes this page, so going back does not return here.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 描述：电子医保卡
 */

public class MedicalCardSuccessActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivClick)
    ImageView ivClick;


    @Override
    public void initView() {
        title.setText("电子医保卡");
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_card_success;
    }


    /**
     * Only these two ids reach this method; each id branches to its own case.
     */
    @OnClick({R.id.rlBack, R.id.ivClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick:
                //点击跳转
                startActivity(new Intent(context,ActivationMedicalCardActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
