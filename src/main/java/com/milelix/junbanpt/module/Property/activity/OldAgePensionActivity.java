/*
 * Supplies only a layout to BaseActivity; both setup hooks are empty, so the screen adds no
 * behavior.
 */
package com.milelix.junbanpt.module.Property.activity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class OldAgePensionActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_old_age_pension;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }

}
