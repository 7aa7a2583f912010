package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * 投票 on the use of the maintenance fund (PropertyMaintenanceActivity): agree or disagree. No
 * service of the app takes votes, so like ConfirmOrderActivity nothing is submitted: a vote with a
 * choice closes the screen.
 */
public class VoteActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup rg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("投票");
        rg = findViewById(R.id.rg);
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSubmit:
                if (rg.getCheckedRadioButtonId() == -1) {
                    ToastUtils.show(context, "请选择同意或不同意");
                    return;
                }
                finish();
                break;
        }
    }
}
