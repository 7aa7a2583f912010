/*
 * Shows a success screen whose title and message both come from the "title" extra. Both the back
 * control and the finish button close it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * Result of a wallet operation. The "title" extra (e.g. "提现成功") names what succeeded; it is
 * both the page title and the message.
 */
public class BalanceSuccessActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;
    TextView tvMsg;
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_success;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvMsg = findViewById(R.id.tvMsg);
        tvFinish = findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        String text = getIntent().getStringExtra("title");
        // A missing extra falls back to "操作成功", so the screen is never blank.
        if (text == null) {
            text = "操作成功";
        }
        title.setText(text);
        tvMsg.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
            // Both controls only finish this activity; no result is passed back.
            case R.id.tvFinish:
                finish();
                break;
        }
    }
}
