/*
 * Detail screen with a back button and two bound actions. Tapping tvXiadan opens
 * SecondOrderActivity. tvShoucang is bound to onClick but has no case, so its taps fall through to
 * default and do nothing.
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

public class SecondDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvXiadan)
    TextView tvXiadan;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;

    @Override
    public void initView() {
        title.setText("详情");
    }

    @OnClick({R.id.rlBack, R.id.tvShoucang, R.id.tvXiadan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvXiadan:
                // No extras are added, so SecondOrderActivity receives no data about the item
                // shown here.
                startActivity(new Intent(context,SecondOrderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_details;
    }
}
