/*
 * Hosts a BusiCollectFragment in containerFrameLayout, reusing the order-list layout, and closes
 * when a MsgEvent of type "changeSelect0" is delivered on the main thread. The fragment is added
 * under the tag "content" only when no fragment with that tag exists, so a restored instance does
 * not get a second copy.
 */
package com.milelix.junbanpt.module.business.activity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.fragment.BusiCollectFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity {


    @Override
    public void initView() {
        afterViews();

    }

    @Override
    public void initLoad() {

    }

    protected void afterViews() {

        if (getSupportFragmentManager().findFragmentByTag("content") == null) {
            BusiCollectFragment home1Fragment = new BusiCollectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, home1Fragment, "content").commit();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "changeSelect0":
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
