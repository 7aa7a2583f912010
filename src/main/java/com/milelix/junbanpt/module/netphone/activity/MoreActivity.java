/*
 * Shows a page titled 更多 with back, settings and delete rows. The binding class routes taps on
 * those rows to onViewClicked. Back finishes the activity and settings opens
 * PermissionSettingActivity.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;

    @Override
    public void initView() {
        title.setText("更多");
    }

    @Override
    public void initLoad() {

    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_more;
    }

    @OnClick({R.id.rlBack, R.id.rlSetting, R.id.rlDelete})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id without a case leads to no action.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.rlSetting:
                startActivity(new Intent(context, PermissionSettingActivity.class));
                break;
        }
    }
}
