/*
 * Screen shown after an evaluation is published. It sets its title, loads no data, and offers two
 * actions: back, which simply closes it, and confirm, which opens the user's evaluation list and
 * then closes this screen.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class EvaluatePublishSuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;

    @Override
    public void initView() {
        tv_title.setText("评价成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_publish_success;
    }

    /**
     * There is no data to fetch for this screen.
     */
    @Override
    public void initLoad() {
    }

    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                //进入我的评价列表页
                startActivity(new Intent(context, EvaluateMyselfActivity.class));
                // Closing right after starting the list keeps this success screen off the back
                // stack, so pressing back from the list does not return here.
                finish();
                break;
        }
    }
}
