/*
 * A screen that sets its title through BaseActivity's initView hook and sends back and image
 * clicks to one handler. Back closes it. The image starts ApplyHealthyCardActivity and finishes
 * this screen. That step opens a chain of screens that runs through the details page to the
 * success page, with each screen closing itself as it starts the next.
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
 * 电子健康卡-立即激活
 */
public class HealthyCardActivity  extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivJihuo)
    ImageView ivJihuo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_card;
    }

    @Override
    public void initView() {
        title.setText("电子健康卡");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack,R.id.ivJihuo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivJihuo:
                // Finishing after startActivity takes this screen off the back stack, so pressing
                // back from the next screen does not return here.
                startActivity(new Intent(context,ApplyHealthyCardActivity.class));
                finish();
                break;
        }
    }
}
