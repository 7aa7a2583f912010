/*
 * Shows the activity_jkti_zhong_add layout; initView and initLoad are empty, so the screen binds
 * no views and loads no data.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class JKTiZhongAddActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jkti_zhong_add;
    }

    @Override
    public void initLoad() {

    }

}
