/*
 * A screen built on BaseActivity's getLayoutId, initView and initLoad hooks that sets its header
 * title and sends clicks on three bound views to one handler. The back area closes the screen. The
 * main image opens MyMedicalActivity and then closes this one. The right-hand image swaps between
 * two pictures on each tap, driven by the type flag.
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
 * 激活医保电子凭证
 */
public class ActivationMedicalCardActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivClick)
    ImageView ivClick;

    /**
     * Picks which picture the next tap on ivRight shows: true means activation_medical_card3 comes
     * next. Starting from true, taps 1, 2 and 3 show card3, card4 and card3.
     */
    private boolean type=true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_medical_card;
    }

    @Override
    public void initView() {
        title.setText("医保电子凭证");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack,R.id.ivRight,R.id.ivClick})
    public void onClick(View view){
        // Branches on the id of the view that the binding's click listener passes in.
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick:
                // Finishing right after starting MyMedicalActivity takes this screen off the back
                // stack, so pressing back from there does not return here.
                startActivity(new Intent(context,MyMedicalActivity.class));
                finish();
                break;
            case R.id.ivRight:
                if(type){
                    type=false;
                    ivRight.setImageResource(R.mipmap.activation_medical_card3);
                }else{
                    type=true;
                    ivRight.setImageResource(R.mipmap.activation_medical_card4);
                }
                break;
        }
    }
}
