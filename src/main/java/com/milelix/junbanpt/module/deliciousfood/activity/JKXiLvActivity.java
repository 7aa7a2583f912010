/*
 * Shows the activity_jkxi_lv layout; initView and initLoad are empty, so the screen binds no views
 * and loads no data.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class JKXiLvActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jkxi_lv;
    }

    @Override
    public void initLoad() {

    }

}
