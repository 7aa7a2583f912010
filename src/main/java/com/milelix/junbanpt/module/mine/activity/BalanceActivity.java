/*
 * Shows the balance screen: the back control finishes it, and tvClick opens WithdrawalActivity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * The wallet balance, with the way to withdraw it. Like the wallet itself, it loads nothing.
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;
    TextView tvClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvClick = findViewById(R.id.tvClick);
        title.setText("余额");
        rlBack.setOnClickListener(this);
        tvClick.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here, so the balance shown comes only from the layout.
     */
    @Override
    public void initLoad() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick:
                // This opens the withdrawal screen without passing any extras.
                startActivity(new Intent(context, WithdrawalActivity.class));
                break;
        }
    }
}
