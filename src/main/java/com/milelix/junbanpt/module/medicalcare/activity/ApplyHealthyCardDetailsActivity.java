/*
 * A screen that sets its title through BaseActivity's initView hook and sends back and image
 * clicks to one handler. Back closes the screen. The image opens ApplyCardSuccessActivity and then
 * finishes this screen, so it is not on the back stack behind the success page.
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
 * 申请电子健康卡信息页
 */
public class ApplyHealthyCardDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivClick)
    ImageView ivClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_healthy_card_details;
    }

    @Override
    public void initView() {
        title.setText("申请电子健康卡");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack,R.id.ivClick})
    public void onClick(View view){
        // Branches on the id of the view that the binding's listener forwards.
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick:
                // The success screen is started before finish, so the user lands on it instead of
                // the previous screen.
                startActivity(new Intent(context,ApplyCardSuccessActivity.class));
                finish();
                break;
        }
    }
}
