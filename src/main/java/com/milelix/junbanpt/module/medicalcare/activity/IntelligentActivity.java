/*
 * Shows a screen with three tappable views, each handled in onClick. Back closes the screen. The
 * finish button opens IntelligentIconActivity, and the row opens AddInquiryActivity. Both of those
 * leave this screen on the back stack.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class IntelligentActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.llClick)
    LinearLayout llClick;


    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }


    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.llClick})
    public void onClick(View view) {
        // Each id here must also appear in the @OnClick list above, or a tap on that view never
        // reaches this switch.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                startActivity(new Intent(context,IntelligentIconActivity.class));
                break;
            case R.id.llClick:
                startActivity(new Intent(context,AddInquiryActivity.class));
                break;
        }
    }
}
