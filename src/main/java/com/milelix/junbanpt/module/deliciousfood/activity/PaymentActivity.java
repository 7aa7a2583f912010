/*
 * Shows the activity_payment2 layout and nothing more: initView and initLoad do no work, so no
 * views are looked up or wired.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class PaymentActivity  extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_payment2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }
}
