/*
 * Shows the withdrawal screen with a title and three tap targets. Back closes the screen, the
 * rlYuyan row opens RealNameActivity, and tvClick opens BalanceSuccessActivity with a title extra.
 * initLoad loads nothing.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlYuyan)
    RelativeLayout rlYuyan;
    @BindView(R.id.tvClick)
    TextView tvClick;

    @Override
    public void initView() {
        title.setText("提现");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.rlYuyan,R.id.tvClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYuyan:
                startActivity(new Intent(context, RealNameActivity.class));
                break;
            case R.id.tvClick:
                // This screen finishes after starting the result screen, so going back from there
                // does not return here. The rlYuyan path leaves this screen on the stack.
                startActivity(new Intent(context, BalanceSuccessActivity.class).putExtra("title", "提现成功"));
                finish();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

}
