/*
 * A screen that sets its title through BaseActivity's initView hook and sends clicks on three
 * bound views to one handler. The back area closes it. ivClick1 opens MyHealthyCardActivity and
 * then finishes this screen, so pressing back from there does not return here.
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
 * 申请电子健康卡成功
 */
public class ApplyCardSuccessActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_card_success;
    }

    @Override
    public void initView() {
        title.setText("申请电子健康卡");
    }

    @Override
    public void initLoad() {

    }


    @OnClick({R.id.rlBack,R.id.ivClick1,R.id.ivClick})
    public void onClick(View view){
        // Branches on the id of the view passed in by the binding's debounced listener.
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick1:
                startActivity(new Intent(context,MyHealthyCardActivity.class));
                finish();
                break;
        }
    }
}
