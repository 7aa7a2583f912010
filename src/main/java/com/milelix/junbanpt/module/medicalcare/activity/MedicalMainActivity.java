/*
 * Serves as the medical insurance home page. tvBack closes it. Three image entries each open
 * another screen without finishing this one, so pressing back returns here. The location text,
 * search field and icons are bound for layout access; only the four views listed in the click
 * annotation react to taps.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 描述：医保首页
 */

public class MedicalMainActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ivZhitong)
    ImageView ivZhitong;
    @BindView(R.id.ivMedicalCard)
    ImageView ivMedicalCard;
    @BindView(R.id.ivHealthCard)
    ImageView ivHealthCard;


    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_main;
    }


    /**
     * Any id added here also needs a case below; otherwise its taps hit default and do nothing.
     */
    @OnClick({R.id.tvBack, R.id.ivZhitong, R.id.ivMedicalCard, R.id.ivHealthCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivZhitong:
                // The ivZhitong entry opens ToHospitalActivity.
                startActivity(new Intent(context, ToHospitalActivity.class));
                break;
            case R.id.ivMedicalCard:
                //电子医保卡
                startActivity(new Intent(context, MedicalCardActivity.class));
                break;
            case R.id.ivHealthCard:
                //健康卡
                startActivity(new Intent(context, HealthyCardActivity.class));
                break;
            default:
                break;
        }
    }
}
