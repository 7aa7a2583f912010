/*
 * Shows the property maintenance fund screen, with a title and a "历史投票" right button. Its click
 * handler finishes on back, opens VoteHistoryActivity from the right button and VoteActivity from
 * tvToupiao, with no extras in either intent.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class PropertyMaintenanceActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvToupiao)
    TextView tvToupiao;

    @Override
    public void initView() {
        title.setText("物业维修基金");
        rightBtn.setText("历史投票");
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_maintenance;
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tvToupiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // This activity is not finished here, so it stays underneath and returns when the
                // opened screen closes.
                startActivity(new Intent(context, VoteHistoryActivity.class));
                break;
            case R.id.tvToupiao:
                Intent intent = new Intent(context, VoteActivity.class);
                startActivity(intent);
                break;
        }
    }

}
