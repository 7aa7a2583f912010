/*
 * A screen that sets its header title through BaseActivity's initView hook and closes itself when
 * the back area is tapped. Its bound image and text views get no click handling in this class.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 添加问诊人
 */
public class AddInquiryActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvClick)
    TextView tvClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_inquiry;
    }

    @Override
    public void initView() {
        title.setText("添加问诊人");
    }

    @Override
    public void initLoad() {

    }


    /**
     * Takes no View parameter because only the single rlBack id is bound to it.
     */
    @OnClick(R.id.rlBack)
    public void onClick(){
        finish();
    }
}
